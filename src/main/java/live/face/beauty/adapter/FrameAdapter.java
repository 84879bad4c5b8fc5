package live.face.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import live.face.beauty.R;

/**
 * Shows frame thumbnails from a list that mixes asset path Strings and Files, and highlights the
 * frame the user taps. A tap updates selectedIndex, redraws every row, and then reports the
 * position and raw item to FrameObjectChangedListener. selectedIndex starts at -1, so no row is
 * highlighted until the first tap.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    Context context;
    ArrayList<Object> files;
    RecyclerView recycleView;
    private int selectedIndex;
    private int colorDefault;
    private int colorSelected;
    FrameObjectChangedListener frameObjectChangedListener;

    public FrameAdapter(Context context, ArrayList<Object> files, FrameAdapter.FrameObjectChangedListener frameObjectChangedListener) {
        this.context = context;
        this.files = files;
        this.frameObjectChangedListener = frameObjectChangedListener;
        this.colorDefault = R.color.d_while;
        this.colorSelected = R.color.primary;
        selectedIndex = -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recycleView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(FrameAdapter.ViewHolder holder, int position) {
        holder.render(position);
        // The highlight goes on the inner frameView found by id, not on the whole row, while the
        // click listener sits on itemView.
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
        ImageView frameImage;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frameImage);
            view = itemView.findViewById(R.id.frameView);
        }

        public void render(int position) {
            Object item = files.get(position);
            // Strings are treated as asset-relative paths and prefixed for Picasso; any other item
            // is cast to File.
            if (item instanceof String) {
                String url = "file:///android_asset/" + item;
                Picasso.with(context).load(url).into(frameImage);
            } else {
                File file = (File) item;
                Picasso.with(context).load(file).into(frameImage);
            }
            // The lambda captures the position it was bound with, and the rebind after each
            // notifyDataSetChanged gives it a current value.
            itemView.setOnClickListener(view -> {
                selectedIndex = position;
                notifyDataSetChanged();
                frameObjectChangedListener.onIndexChanged(position, item);
            });

        }
    }

    /**
     * Receives the tapped position together with the item itself, which is either an asset path
     * String or a File.
     */
    public interface FrameObjectChangedListener {
        public void onIndexChanged(int position, Object item);
    }
}
