/*
 * Lists every resource package found on disk (stickers, frames, patterns and filters, in that
 * group order) and lets the user delete one. The constructor scans the four resource folders
 * through ResourceHelper once, so packages added later appear only when a new adapter is built.
 * Each row shows the package icon, its name, its folder type and its size. The delete button asks
 * for confirmation, then removes the folder from disk and drops the entry from the list. It also
 * toggles the notFound view passed in by the caller, which is shown whenever the list is empty.
 */
package live.face.beauty.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import live.face.beauty.R;
import live.face.beauty.helpers.FileManagerHelper;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.objects.ResFilterObject;
import live.face.beauty.objects.ResFrameObject;
import live.face.beauty.objects.ResPatternObject;
import live.face.beauty.objects.ResStickerObject;

public class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.ViewHolder> {
    ArrayList<File> materialsFiles;
    Context context;
    View notFound;

    public MaterialsAdapter(Context context, View notFound){
        this.context = context;
        this.notFound = notFound;
        /*Get all files*/
        ArrayList<File> stickersFiles = ResourceHelper.getResFiles(ResourceHelper.getResourcePath(context, ResStickerObject.getTypeNameStatic()).getPath());
        ArrayList<File> framesFiles = ResourceHelper.getResFiles(ResourceHelper.getResourcePath(context, ResFrameObject.getTypeNameStatic()).getPath());
        ArrayList<File> patternFiles = ResourceHelper.getResFiles(ResourceHelper.getResourcePath(context, ResPatternObject.getTypeNameStatic()).getPath());
        ArrayList<File> filterFiles = ResourceHelper.getResFiles(ResourceHelper.getResourcePath(context, ResFilterObject.getTypeNameStatic()).getPath());

        // Groups are appended in a fixed order, so the rows show all stickers first, then frames,
        // patterns and filters. Within a group, the order is whatever getResFiles returns.
        materialsFiles = new ArrayList<>();
        materialsFiles.addAll(stickersFiles);
        materialsFiles.addAll(framesFiles);
        materialsFiles.addAll(patternFiles);
        materialsFiles.addAll(filterFiles);

        // The notFound view is shown only when all four scans return nothing. A list size is never
        // negative, so <= 0 acts as == 0.
        if(materialsFiles.size() <= 0) {
            notFound.setVisibility(View.VISIBLE);
        } else {
            notFound.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialsAdapter.ViewHolder holder, int position) {
        holder.render(materialsFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return materialsFiles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView type;
        TextView size;
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            type = itemView.findViewById(R.id.type);
            delete = itemView.findViewById(R.id.delete);
            size = itemView.findViewById(R.id.size);
        }

        public void render (final File materialFile) {
            //Load icon
            File iconFile = new File(materialFile.getPath() + "/icon");
            // Each package is a folder holding a file named icon, loaded from disk by Picasso. The
            // label replaces underscores with spaces, and the type shown is the name of the parent
            // folder.
            Picasso.with(context).load(iconFile).into(icon);
            //Set name
            name.setText(materialFile.getName().replace('_', ' '));
            //Set type
            type.setText(materialFile.getParentFile().getName());
            //Set size
            float kSize = (float)FileManagerHelper.getFileSize(materialFile)/1024;
            // The size is divided by 1024 twice before being shown in Mb: 3,145,728 gives 3072 and
            // then 3.00. String.format uses the default locale, so the decimal separator may be a
            // comma.
            size.setText(String.format("%.2f", kSize/1024) + " Mb");

            // The dialog can be dismissed with back or an outside touch, and CLOSE does nothing,
            // so only REMOVE changes anything.
            delete.setOnClickListener((View v) -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The title names the package's parent folder, which is its resource type.
                builder.setTitle("Remove " + materialFile.getParentFile().getName());
                builder.setMessage("Would you like to remove this package: " + materialFile.getName())
                        .setCancelable(true)
                        .setNegativeButton("CLOSE", (DialogInterface dialog, int which) -> {

                        })
                        .setPositiveButton("REMOVE", (DialogInterface dialog, int which) -> {
                            //Delete folder
                            FileManagerHelper.deleteRecursive(materialFile);
                            //Delete on materialsFiles
                            materialsFiles.remove(materialFile);
                            // The folder is deleted first, then the entry is removed from the list
                            // by File equality, which compares paths. notifyDataSetChanged rebinds
                            // all rows because the removed position is not tracked.
                            notifyDataSetChanged();
                            // Checks again for an empty list, so the notFound view appears once
                            // the last package is removed.
                            if(materialsFiles.size() <= 0) {
                                notFound.setVisibility(View.VISIBLE);
                            } else {
                                notFound.setVisibility(View.GONE);
                            }
                        }).show();
            });
        }
    }
}
