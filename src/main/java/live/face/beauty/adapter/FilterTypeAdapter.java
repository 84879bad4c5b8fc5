/*
 * Merges two sources of filter categories into one list: folders on disk (Files) first, then asset
 * paths (Strings). Each row shows a name and an icon taken from that category's "icon" entry,
 * branching on the item's type. A tap passes the same File or String back to
 * EffectFragment.onFilterClick. Calling update swaps both sources, rebuilds the merged list and
 * refreshes every row.
 */
package live.face.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import live.face.beauty.R;
import live.face.beauty.fragments.EffectFragment;

public class FilterTypeAdapter extends RecyclerView.Adapter<FilterTypeAdapter.ViewHolder> {
    Context context;
    ArrayList<File> filterFiles;
    ArrayList<String> offlineFilter;
    ArrayList<Object> data;
    EffectFragment effectFragment;

    public FilterTypeAdapter(Context context, EffectFragment effectFragment, ArrayList<File> filterFiles, ArrayList<String> offlineFilter) {
        this.context = context;
        this.effectFragment = effectFragment;
        this.filterFiles = filterFiles;
        this.offlineFilter = offlineFilter;
        // data holds its own list of the same references, so later changes to the lists passed in
        // are not shown until update is called; both arguments must be non-null because addAll on
        // null throws.
        data = new ArrayList<>();
        data.addAll(this.filterFiles);
        data.addAll(this.offlineFilter);
    }
    public void update(ArrayList<File> filterFiles, ArrayList<String> offlineFilter) {
        this.filterFiles = filterFiles;
        this.offlineFilter = offlineFilter;
        data = new ArrayList<>();
        data.addAll(this.filterFiles);
        data.addAll(this.offlineFilter);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_type, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterTypeAdapter.ViewHolder holder, int position) {
        holder.render(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View viewItemShopFilter;
        TextView filterName;
        ImageView filterIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            viewItemShopFilter = itemView.findViewById(R.id.viewItemShopFilter);
            filterIcon = itemView.findViewById(R.id.filterIcon);
            filterName = itemView.findViewById(R.id.filterName);
        }

        public void render(Object item) {
            // Any item that is not a File is cast to String, so data may only hold these two
            // types.
            if (item instanceof File) {
                File file = (File) item;
                 filterName.setText(file.getName());
                // The icon is read from a file named "icon" inside the category folder.
                File folderIcon = new File(file.getPath() + "/icon");
                Picasso.with(context).load(folderIcon).into(filterIcon);
                viewItemShopFilter.setOnClickListener(view -> {
                    effectFragment.onFilterClick(file);
                });
            } else {
                String path = (String) item;
                // Only the "filters/" prefix is removed for display, so "filters/vintage" is shown
                // as "vintage".
                filterName.setText(path.replace("filters/", ""));
                String iconUrl = "file:///android_asset/" + path + "/icon";
                Picasso.with(context).load(iconUrl).into(filterIcon);
                viewItemShopFilter.setOnClickListener(view -> {
                    effectFragment.onFilterClick(path);
                });
            }

        }
    }
}
