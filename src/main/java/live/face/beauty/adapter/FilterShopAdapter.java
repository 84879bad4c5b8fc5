/*
 * Lists downloadable filter packs, showing each pack's display name in a custom font and its cover
 * image at a 16:9 height. A tap stores the chosen ResFilterObject in SingletonHelper and then
 * starts ResDialogActivity. The Intent carries no extras, so the singleton field is the only route
 * by which the choice leaves this adapter.
 */
package live.face.beauty.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import live.face.beauty.R;
import live.face.beauty.activities.ResDialogActivity;
import live.face.beauty.helpers.AndroidHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResFilterObject;

public class FilterShopAdapter extends RecyclerView.Adapter<FilterShopAdapter.ViewHolder> {
    Context context;
    int screenWidth;
    ArrayList<ResFilterObject> resFilterObjects;

    public FilterShopAdapter(Context context, ArrayList<ResFilterObject> resFilterObjects) {
        this.context = context;
        this.resFilterObjects = resFilterObjects;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        screenWidth = AndroidHelper.getScreenWidth((Activity) context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(resFilterObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return resFilterObjects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }

        public void render(ResFilterObject resFilterObject) {
            try {
                // The font is loaded again on every bind; if that fails, the exception is
                // swallowed and the name keeps its default typeface.
                Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/aqua.ttf");
                name.setTypeface(type);
            } catch (Exception ex) {

            }
            name.setText(resFilterObject.getDisplayName());
            Picasso.with(context).load(resFilterObject.getCover()).into(icon);
            // The row is 16:9 relative to the screen width plus 3dp: with a width of 1080px, 1080
            // × 9 / 16 = 607.5, the 3dp in pixels is added, and the int cast truncates the
            // fraction.
            container.getLayoutParams().height = (int) (screenWidth * 9f / 16f + AndroidHelper.convertDpToPixel(3, context));
            container.setOnClickListener(view -> {
                // This field has to be set before startActivity because the new activity is given
                // no other reference to the pack.
                SingletonHelper.getInstance().selectedResObject = resFilterObject;
                Intent intent = new Intent(context, ResDialogActivity.class);
                context.startActivity(intent);
            });
        }
    }
}
