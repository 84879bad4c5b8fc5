/*
 * Feeds a RecyclerView of pattern shop tiles, one per ResPatternObject in the list passed in. Each
 * bound holder shows the item's display name in an asset font and its cover through Picasso. It
 * sizes the tile from the screen width read once in the constructor. On tap it stores the item in
 * the SingletonHelper slot and opens ResDialogActivity.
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
import live.face.beauty.objects.ResPatternObject;

public class PatternShopAdapter extends RecyclerView.Adapter<PatternShopAdapter.ViewHolder> {

    ArrayList<ResPatternObject> resPatternObjects;
    Context context;
    int screenWidth;
    public PatternShopAdapter(Context context, ArrayList<ResPatternObject> resPatternObjects) {
        this.context = context;
        this.resPatternObjects = resPatternObjects;

        // The context must be an Activity or this cast throws; the width is read only here, so
        // every tile height later derives from this one value.
        screenWidth = AndroidHelper.getScreenWidth((Activity)context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.render(resPatternObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return resPatternObjects.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        View container;

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);

            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }

        public void render(final ResPatternObject resPatternObject){
            try {
                // The font is decoded again on every bind; if the asset cannot be read the
                // exception is swallowed and the name keeps its layout typeface.
                Typeface typefaceFont = Typeface.createFromAsset(context.getAssets(), "fonts/aqua.ttf");
                name.setTypeface(typefaceFont);
            }catch (Exception e){

            }
            name.setText(resPatternObject.getDisplayName());
            Picasso.with(context).load(resPatternObject.getCover()).into(icon);

            // A 16:9 box for the full screen width plus 3 dp: with screenWidth 1080, 1080 * 9 /
            // 16f is 607.5, the 3 dp in pixels is added and the sum truncated to int.
            container.getLayoutParams().height = (int)(screenWidth * 9 / 16f + AndroidHelper.convertDpToPixel(3, context));
            container.setOnClickListener((v)->{

                // Stored before startActivity, because the Intent carries no extras and the chosen
                // item is passed only through this shared field.
                SingletonHelper.getInstance().selectedResObject = resPatternObject;
                Intent intent = new Intent(context, ResDialogActivity.class);
                context.startActivity(intent);

            });
        }

    }
}
