/*
 * Lists frame sources of three kinds in one list: null for an empty choice, a String asset path
 * for built-in frames, and any other entry treated as a File folder on disk. render picks the icon
 * and label according to that kind. Every tap passes the position and the raw entry to the
 * FrameShopObjectChangedListener given at construction. update swaps the whole list and redraws
 * all rows.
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

public class FrameTypeAdapter extends RecyclerView.Adapter<FrameTypeAdapter.ViewHolder> {
    ArrayList<Object> dataFrame;
    Context context;
    FrameShopObjectChangedListener frameShopObjectChangedListener;

    public FrameTypeAdapter(Context context, ArrayList<Object> dataFrame,  FrameShopObjectChangedListener frameShopObjectChangedListener) {
        this.context = context;
        this.dataFrame = dataFrame;
        this.frameShopObjectChangedListener = frameShopObjectChangedListener;
    }

    /**
     * Receives the tapped position and the entry itself, which may be null, a String or a File.
     */
    public interface FrameShopObjectChangedListener{
        void onIndexChanged(int index, Object object);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameTypeAdapter.ViewHolder holder, int position) {
        holder.render(position);
    }

    @Override
    public int getItemCount() {
        return dataFrame.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View viewItemShopFrame;
        ImageView frameIcon;
        TextView frameName;

        public ViewHolder(View itemView) {
            super(itemView);
            viewItemShopFrame = itemView.findViewById(R.id.viewItemShopFrame);
            frameIcon = itemView.findViewById(R.id.frameIcon);
            frameName = itemView.findViewById(R.id.frameName);
        }

        public void render(final int index) {
            String iconPath, frameNameText;
            Object object = dataFrame.get(index);

            if(object == null) {
                // Cancelling stops a load started for a recycled holder's previous row from
                // landing on this placeholder later.
                Picasso.with(context).cancelRequest(frameIcon);
                frameIcon.setImageResource(R.drawable.ic_none_photo);
                frameName.setText("Empty");
            } else if(object instanceof String) {
                String assetPath = (String) object;
                iconPath = "file:///android_asset/" + assetPath + "/icon";
                frameNameText = assetPath.replace("frames/", "");
                Picasso.with(context).load(iconPath).into(frameIcon);
                frameName.setText(frameNameText);
            } else {
                // Any entry that is neither null nor a String must be a File, otherwise this cast
                // throws ClassCastException.
                File file = (File) object;
                // A folder named my_frame is shown as my frame. Its icon is the file named icon
                // inside that folder.
                frameName.setText(file.getName().replace('_', ' '));
                file = new File(file.getPath() + "/icon");
                Picasso.with(context).load(file).into(frameIcon);
            }
            viewItemShopFrame.setOnClickListener((View v) -> {
                frameShopObjectChangedListener.onIndexChanged(index, object);
            });
        }
    }

    /**
     * Replaces the list reference instead of copying its contents. notifyDataSetChanged then
     * rebinds every row, since no finer change is reported.
     */
    public void update(ArrayList<Object> newData) {
        dataFrame = newData;
        notifyDataSetChanged();
    }
}
