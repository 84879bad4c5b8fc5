/*
 * Shows image files as square, center-cropped Picasso thumbnails sized to the screen width, each
 * with an optional delete badge. Taps on the photo, on the delete view or on the row itself all go
 * to one AdapterView.OnItemClickListener. That listener gets the adapter position and the tapped
 * view's id, so the caller can tell the three apart. The public deleteMode flag decides whether
 * the badge shows, and a change takes effect only on rows bound afterwards.
 */
package live.face.beauty.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import live.face.beauty.R;
import live.face.beauty.helpers.AndroidHelper;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private List<File> mDataSet;
    AdapterView.OnItemClickListener listener;
    Context context;
    int maxWidth;
    public boolean deleteMode;

    public GalleryAdapter(List<File> dataSet, AdapterView.OnItemClickListener listener, Context context) {
        mDataSet = dataSet;
        this.listener = listener;
        this.context = context;
        // The context must be an Activity for this cast. The screen width becomes both target
        // sides of every thumbnail.
        maxWidth = AndroidHelper.getScreenWidth((Activity) context);
        deleteMode = false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.ivPhoto);
            ivDelete = view.findViewById(R.id.viewDelete);
            view.findViewById(R.id.viewDelete).setOnClickListener(onClickListener);
            view.findViewById(R.id.ivPhoto).setOnClickListener(onClickListener);
            // The parent argument is null because this is a RecyclerView, not an AdapterView.
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no
            // current position.
            view.setOnClickListener((View v) -> {
                listener.onItemClick(null, v, getAdapterPosition(), v.getId());
            });
        }

        public void render(File file) {
            if (deleteMode) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }

            // resize then centerCrop scales each photo to a maxWidth by maxWidth square, for
            // example 1080 x 1080 on a 1080 px screen, cropping the longer side.
            Picasso.with(context).load(file).resize(maxWidth, maxWidth).centerCrop().into(ivPhoto);
        }

        /**
         * Field initializers run after super and before the rest of the constructor body, so this
         * listener already exists when the constructor attaches it to both child views.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(null, view, getAdapterPosition(), view.getId());
            }
        };
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.render(mDataSet.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

}
