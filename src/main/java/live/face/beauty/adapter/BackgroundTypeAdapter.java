/*
 * Lists background categories in a RecyclerView and reports which one was tapped. Strings in the
 * first three slots hold drawable resource ids shown with a fixed label. Later strings name asset
 * folders, and File entries are folders on storage; for both folder kinds the row shows the file
 * named "icon" inside. update swaps in a new list and rebinds every row.
 */
package live.face.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import live.face.beauty.R;

public class BackgroundTypeAdapter extends RecyclerView.Adapter<BackgroundTypeAdapter.ViewHolder> {
    /**
     * Replaced wholesale by update; items must be String or File.
     */
    ArrayList<Object> file;
    Context context;
    BackgroundTypeObjectChangedListener backgroundTypeObjectChangedListener;

    public BackgroundTypeAdapter(Context context, ArrayList<Object> file, BackgroundTypeObjectChangedListener backgroundTypeObjectChangedListener) {
        this.context = context;
        this.file = file;
        this.backgroundTypeObjectChangedListener = backgroundTypeObjectChangedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View viewHolder = layoutInflater.inflate(R.layout.recycler_view_item, parent, false);
        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.render(position);
    }

    @Override
    public int getItemCount() {
        return file.size();
    }

    public void update(ArrayList<Object> file) {
        this.file = file;
        notifyDataSetChanged();
    }

    public interface BackgroundTypeObjectChangedListener {
        void onIndexChanged(int position, Object file);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View viewBackgroundType;
        View itemType;
        ImageView backgroundIcon;
        ImageView icon;
        TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewBackgroundType = itemView.findViewById(R.id.viewBackgroundType);
            itemType = itemView.findViewById(R.id.itemType);
            backgroundIcon = itemView.findViewById(R.id.image_view_collage_icon);
            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
        }

        public void render(int position) {
            // Rows are recycled, so the label overlay is hidden first and turned back on only for
            // positions 0 to 2; otherwise a reused row would keep an old label.
            itemType.setVisibility(View.GONE);
            Object file = BackgroundTypeAdapter.this.file.get(position);
            if (file instanceof String) {
                String folder = file.toString();
                // At positions 0 to 2 the string must be a decimal integer, because it is parsed
                // as a drawable resource id; a non-numeric string there throws
                // NumberFormatException.
                if (position < 3) {
                    itemType.setVisibility(View.VISIBLE);
                    icon.setImageResource(Integer.parseInt(folder));
                    // Labels follow the position, not the content: slot 0 is Empty, 1 is Color and
                    // 2 is Photo.
                    switch (position) {
                        case 0: {
                            text.setText("Empty");
                            break;
                        }
                        case 1: {
                            text.setText("Color");
                            break;
                        }
                        case 2: {
                            text.setText("Photo");
                            break;
                        }
                    }
                } else {
                    String iconpath = "file:///android_asset/" + folder + "/icon";
                    Picasso.with(context).load(iconpath).into(backgroundIcon);
                }

            } else {
                File folder = (File) file;
                // Storage folders use the same layout, with the icon as a file named icon directly
                // inside the folder.
                File iconFile = new File(folder.getPath() + "/icon");
                Picasso.with(context).load(iconFile).into(backgroundIcon);
            }

            // Passes the raw item, so the listener receives the String or File and has to tell
            // them apart.
            viewBackgroundType.setOnClickListener(v -> backgroundTypeObjectChangedListener.onIndexChanged(position, file));
        }
    }
}
