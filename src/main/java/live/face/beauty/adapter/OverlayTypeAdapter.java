/*
 * Lists overlay categories bundled in the app's assets, one row per path, where a null entry means
 * no overlay. Each row shows the category icon and name. A tap passes the position and the path,
 * which may be null, to the FrameShopObjectChangedListener given at construction. It reuses the
 * item_frame_shop row layout but holds only String paths.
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

import java.util.ArrayList;

import live.face.beauty.R;

public class OverlayTypeAdapter extends RecyclerView.Adapter<OverlayTypeAdapter.ViewHolder> {
    ArrayList<String> frameFiles;
    Context context;
    FrameShopObjectChangedListener frameShopObjectChangedListener;

    public OverlayTypeAdapter(Context context, ArrayList<String> frameFiles, OverlayTypeAdapter.FrameShopObjectChangedListener frameShopObjectChangedListener) {
        this.context = context;
        this.frameFiles = frameFiles;
        this.frameShopObjectChangedListener = frameShopObjectChangedListener;
    }

    public interface FrameShopObjectChangedListener{
        void onIndexChanged(int index, String path);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OverlayTypeAdapter.ViewHolder holder, int position) {
        holder.render(position);
    }

    @Override
    public int getItemCount() {
        return frameFiles.size();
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
            String path = frameFiles.get(index);
            // This string is built before the null check. For a null path, concatenation puts the
            // text null into it, but the null branch does not use it.
            String iconPath = "file:///android_asset/" + path + "/icon";

            if (path == null) {
                // Cancelling any pending Picasso load stops a recycled holder's earlier request
                // from replacing the placeholder.
                Picasso.with(context).cancelRequest(frameIcon);
                frameIcon.setImageResource(R.drawable.ic_none_photo);
                frameName.setText("Empty");
            } else {
                String frameNameText = path.replace("overlays/", "");
                Picasso.with(context).load(iconPath).into(frameIcon);
                frameName.setText(frameNameText);
            }
            viewItemShopFrame.setOnClickListener((View v) -> {
                // path is captured per bind, so the listener gets the same value this row
                // displays.
                frameShopObjectChangedListener.onIndexChanged(index, path);
            });
        }
    }
}
