/*
 * Shows frame packages as shop tiles, each with a name, a cover image loaded by Picasso, and a
 * height tied to the screen width. The screen width is read once in the constructor and reused for
 * every tile. Tapping a tile puts its ResFrameObject into the SingletonHelper instance and then
 * starts ResDialogActivity. The chosen item therefore travels through that shared field and not
 * through the Intent.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import live.face.beauty.R;
import live.face.beauty.activities.ResDialogActivity;
import live.face.beauty.helpers.AndroidHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResFrameObject;

public class FrameShopAdapter extends RecyclerView.Adapter<FrameShopAdapter.ViewHolder> {
    ArrayList<ResFrameObject> resFrameObjects;
    Context context;
    int screenWidth;

    public FrameShopAdapter(Context context, ArrayList<ResFrameObject> resFrameObjects){
        this.context = context;
        this.resFrameObjects = resFrameObjects;
        // The cast means the context passed in must be an Activity, or construction throws
        // ClassCastException. The width is cached here so it is not read again on every bind.
        screenWidth = AndroidHelper.getScreenWidth((Activity) context);
    }

    @NonNull
    @Override
    public FrameShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        return new FrameShopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameShopAdapter.ViewHolder holder, int position) {
        holder.render(resFrameObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return resFrameObjects.size();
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

        public void render (final ResFrameObject resFrameObject) {
            // If the font asset cannot be loaded, the exception is caught and the name keeps its
            // default typeface. The font is created again on every bind.
            try {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/aqua.ttf");
                name.setTypeface(font);
            }catch (Exception ex){}
            name.setText(resFrameObject.getDisplayName());
            Picasso.with(context).load(resFrameObject.getCover()).into(icon);
            // The height is a 16:9 box over the full screen width plus 3dp. For a 1080 px wide
            // screen that is 1080 * 9 / 16 = 607.5 px plus the converted 3dp, truncated to int. It
            // is set on every bind because holders are reused.
            container.getLayoutParams().height = (int)(screenWidth * 9.0f/16 + AndroidHelper.convertDpToPixel(3,context));

            container.setOnClickListener((View v) -> {
                // The field is set before startActivity, so it already holds this item when the
                // dialog activity is launched.
                SingletonHelper.getInstance().selectedResObject = resFrameObject;
                Intent intent = new Intent(context, ResDialogActivity.class);
                context.startActivity(intent);
            });
        }
    }
}
