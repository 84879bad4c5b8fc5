/*
 * Shows overlay images from the app's assets in a single-selection list and highlights the chosen
 * row. selectedIndex starts at -1, so nothing is highlighted until the first tap. A tap stores the
 * position, redraws every row so the old highlight is cleared, and then gives the
 * FrameObjectChangedListener the position and asset name. Each row's background is decided in
 * onBindViewHolder, after render, from that shared index.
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

import java.util.ArrayList;

import live.face.beauty.R;

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.ViewHolder> {
    ArrayList<String> files;
    Context context;
    RecyclerView recycleView;
    FrameObjectChangedListener frameObjectChangedListener;
    private int colorDefault;
    private int colorSelected;
    private int selectedIndex;

    public OverlayAdapter(Context context, ArrayList<String> files, FrameObjectChangedListener frameObjectChangedListener) {
        this.context = context;
        this.files = files;
        this.frameObjectChangedListener = frameObjectChangedListener;
        // These hold color resource ids, not color values, which is why they are applied with
        // setBackgroundResource.
        colorDefault = R.color.d_while;
        colorSelected = R.color.primary;
        selectedIndex = -1;
    }

    public interface FrameObjectChangedListener{
        void onIndexChanged(int index, String item);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recycleView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OverlayAdapter.ViewHolder holder, int position) {
        holder.render(position);
        // Both branches set the background because holders are reused. Without the else branch, a
        // recycled row would keep a stale highlight.
        if(selectedIndex == position) {
            holder.view.setBackgroundResource(colorSelected);
        } else {
            holder.view.setBackgroundResource(colorDefault);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView frameImage;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frameImage);
            view = itemView.findViewById(R.id.frameView);
        }

        public void render(final int position) {
            String fileName = files.get(position);
            String frameFile = "file:///android_asset/" + fileName;
            Picasso.with(context).load(frameFile).into(frameImage);
            itemView.setOnClickListener((View v) -> {
                // The position is the one captured at bind time. notifyDataSetChanged runs before
                // the listener is called, so the highlight has already moved when the caller
                // reacts.
                selectedIndex = position;
                notifyDataSetChanged();
                frameObjectChangedListener.onIndexChanged(position, fileName);
            });
        }
    }
}
