/*
 * Shows background images in a RecyclerView, where each item is either an asset path string or a
 * File loaded with Picasso. Tapping an item marks it selected and rebinds every row, so only that
 * row gets the highlight. The tapped position and item are then reported to the listener.
 */
package live.face.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import live.face.beauty.R;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {

    /**
     * Items must be String (a path relative to the assets root) or File; anything else fails the
     * cast in render.
     */
    private ArrayList<Object> files;
    private Context context;
    /**
     * These hold color resource ids rather than color values, because they are passed to
     * setBackgroundResource.
     */
    private int colorDefault;
    private int colorSelected;
    /**
     * -1 means nothing is highlighted, so all rows start in the default color.
     */
    private int selectedIndex;
    private RecyclerView recycleView;
    private BackgroundObjectChangedListener backgroundObjectChangedListener;

    public BackgroundAdapter(Context context, ArrayList<Object> files, BackgroundObjectChangedListener backgroundObjectChangedListener) {
        this.context = context;
        this.files = files;
        this.backgroundObjectChangedListener = backgroundObjectChangedListener;
        colorDefault = R.color.d_while;
        colorSelected = R.color.primary;
        selectedIndex = -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recycleView = recyclerView;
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
        if (selectedIndex == position) {
            holder.view.setBackgroundResource(colorSelected);
        } else {
            holder.view.setBackgroundResource(colorDefault);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.image_view_collage_icon);
            view = itemView.findViewById(R.id.viewBackgroundType);
        }

        public void render(int position) {
            Object file = files.get(position);
            if (file instanceof String) {
                String iconpath = "file:///android_asset/" + file;
                Picasso.with(context).load(iconpath).into(bgImage);
            } else {
                Picasso.with(context).load((File) file).into(bgImage);
            }

            itemView.setOnClickListener(v -> {
                // position is the one captured at bind time. notifyDataSetChanged rebinds all
                // rows, so the previous highlight is cleared before the listener runs.
                selectedIndex = position;
                BackgroundAdapter.this.notifyDataSetChanged();
                backgroundObjectChangedListener.onIndexChanged(position, file);
            });
        }
    }

    public interface BackgroundObjectChangedListener {
        void onIndexChanged(int position, Object file);
    }

}
