/*
 * Builds a selectable row of filter variants from either a folder on disk (a File) or an asset
 * path (a String), keeping four parallel lists (data, data2, data3, demo) that share one index.
 * Every list gets a null entry at position 0, which acts as the "no variant" row. Each row shows
 * its demo thumbnail through Picasso. A click records the index, redraws all rows so the highlight
 * moves, and passes the three data entries at that index to EffectFragment.onFilterSelected
 * together with the mode from filterParamObject. The row count comes from the data list, so data2
 * and data3 are padded with nulls up to its length.
 */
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
import live.face.beauty.fragments.EffectFragment;
import live.face.beauty.helpers.AssetsHelper;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.objects.FilterParamObject;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    Context context;
    ArrayList<File> filterFiles;
    ArrayList<File> filterFiles2;
    ArrayList<File> filterFiles3;
    ArrayList<File> filterDemo;
    ArrayList<String> sfilterFiles;
    ArrayList<String> sfilterFiles2;
    ArrayList<String> sfilterFiles3;
    ArrayList<String> sfilterDemo;
    private int selectedIndex;
    RecyclerView recycleView;
    int colorDefault;
    int colorSelected;
    View selectedListItem;
    Object fileFilter;
    EffectFragment effectFragment;
    FilterParamObject filterParamObject;

    public FilterAdapter(Context context, EffectFragment effectFragment, Object fileFilter, FilterParamObject filterParamObject) {
        this.context = context;
        this.effectFragment = effectFragment;
        this.fileFilter = fileFilter;
        this.filterParamObject = filterParamObject;
        // The type of fileFilter decides which set of lists is filled and the other set stays
        // null; getItemCount and render test filterFiles != null to tell the sources apart, and
        // any non-File value is cast to String here.
        if (fileFilter instanceof File) {
            File folder = (File) fileFilter;
            filterFiles = ResourceHelper.getResFiles(folder.getPath() + "/data");
            filterFiles2 = ResourceHelper.getResFiles(folder.getPath() + "/data2");
            filterFiles3 = ResourceHelper.getResFiles(folder.getPath() + "/data3");
            filterDemo = ResourceHelper.getResFiles(folder.getPath() + "/demo");
            // Inserting null at the front shifts every real entry up by one, so row 0 means no
            // variant; for example, data holding a and b becomes [null, a, b] and the adapter
            // shows 3 rows.
            filterFiles.add(0, null);
            filterFiles2.add(0, null);
            filterFiles3.add(0, null);
            filterDemo.add(0, null);
            // Padding keeps click lookups in range: if data has size 4 after the null and data2
            // has size 2, two nulls are appended so data2 also reaches 4; a longer data2 is not
            // trimmed, and its extra entries are never reached.
            for (int i = filterFiles2.size(); i < filterFiles.size(); i++) {
                filterFiles2.add(null);
            }
            for (int i = filterFiles3.size(); i < filterFiles.size(); i++) {
                filterFiles3.add(null);
            }
        } else {
            String folder = (String) fileFilter;
            sfilterFiles = AssetsHelper.getListFilesAndFolders(context, folder + "/data");
            sfilterFiles2 = AssetsHelper.getListFilesAndFolders(context, folder + "/data2");
            sfilterFiles3 = AssetsHelper.getListFilesAndFolders(context, folder + "/data3");
            sfilterDemo = AssetsHelper.getListFilesAndFolders(context, folder + "/demo");
            sfilterFiles.add(0, null);
            sfilterFiles2.add(0, null);
            sfilterFiles3.add(0, null);
            sfilterDemo.add(0, null);
            for (int i = sfilterFiles2.size(); i < sfilterFiles.size(); i++) {
                sfilterFiles2.add(null);
            }
            for (int i = sfilterFiles3.size(); i < sfilterFiles.size(); i++) {
                sfilterFiles3.add(null);
            }
        }
        // These are color resource ids, not color values, because onBindViewHolder passes them to
        // setBackgroundResource.
        this.colorDefault = R.color.d_while;
        this.colorSelected = R.color.primary;
        // The first highlight comes from the position saved in filterParamObject, so a previously
        // chosen variant shows as selected when the list opens.
        selectedIndex = filterParamObject.getPosition();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recycleView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(FilterAdapter.ViewHolder holder, int position) {
        holder.render(position);
        // The highlight is decided at bind time, so each full rebind after a click repaints every
        // visible row.
        if (selectedIndex == position) {
            holder.itemView.setBackgroundResource(colorSelected);
        } else {
            holder.itemView.setBackgroundResource(colorDefault);
        }
    }

    @Override
    public int getItemCount() {
        // A non-null filterFiles means the File source is in use; otherwise the asset string lists
        // hold the rows.
        if (filterFiles != null) {
            return filterFiles.size();
        }
        return sfilterFiles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView filterImage;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            filterImage = itemView.findViewById(R.id.filterImage);
            view = itemView;
        }

        public void render(int index) {
            // The position is stored in the tag and read back by onClickListener, also for a
            // variant without a demo image.
            view.setTag(index);
            view.setOnClickListener(onClickListener);
            if (filterFiles != null) {
                try {
                    File imgFolder = filterDemo.get(index);
                    if (imgFolder == null) {
                        // Cancelling first stops a load started for this recycled view at an
                        // earlier position from replacing the placeholder when it finishes.
                        Picasso.with(context).cancelRequest(filterImage);
                        filterImage.setImageResource(R.drawable.ic_none_photo);
                    } else {
                        Picasso.with(context).load(imgFolder).into(filterImage);
                    }
                } catch (Exception ex) {
                    filterImage.setImageResource(R.drawable.ic_none_photo);
                }
            } else {
                try {
                    String imgFolder = sfilterDemo.get(index);
                    if (imgFolder == null) {
                        Picasso.with(context).cancelRequest(filterImage);
                        filterImage.setImageResource(R.drawable.ic_none_photo);
                    } else {
                        imgFolder = "file:///android_asset/" + imgFolder;
                        Picasso.with(context).load(imgFolder).into(filterImage);
                    }
                } catch (Exception ex) {
                    filterImage.setImageResource(R.drawable.ic_none_photo);
                }
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // render stored the position as an Integer tag; toString followed by parseInt turns it
            // back into an int.
            int idx = Integer.parseInt(v.getTag().toString());
            selectedIndex = idx;
            // A full refresh is needed so that the previously selected row also loses its
            // highlight.
            notifyDataSetChanged();
            selectedListItem = v;
            if (fileFilter instanceof File) {
                // In the File case each entry is turned into its path, with null staying null, and
                // the folder's name is passed. In the asset case the strings and the folder path
                // are passed as they are.
                effectFragment.onFilterSelected(((File) fileFilter).getName(),
                        filterFiles.get(idx) != null ? filterFiles.get(idx).getPath() : null,
                        filterFiles2.get(idx) != null ? filterFiles2.get(idx).getPath() : null,
                        filterFiles3.get(idx) != null ? filterFiles3.get(idx).getPath() : null, idx, filterParamObject.getMode());
            } else {
                effectFragment.onFilterSelected((String) fileFilter,
                        sfilterFiles.get(idx),
                        sfilterFiles2.get(idx),
                        sfilterFiles3.get(idx), idx, filterParamObject.getMode());
            }
        }
    };

}
