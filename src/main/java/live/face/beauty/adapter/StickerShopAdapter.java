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
import live.face.beauty.objects.ResStickerObject;

public class StickerShopAdapter extends RecyclerView.Adapter<StickerShopAdapter.ViewHolder> {

    ArrayList<ResStickerObject> resStickerObjects;
    Context context;
    int screenWidth;
    public StickerShopAdapter(Context context, ArrayList<ResStickerObject> resStickerObjects) {
        this.context = context;
        this.resStickerObjects = resStickerObjects;

        screenWidth = AndroidHelper.getScreenWidth((Activity)context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView name;
        View container;

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);

            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }

        public void render(final ResStickerObject resStickerObject){

            try {
                Typeface typefaceFont = Typeface.createFromAsset(context.getAssets(), "fonts/aqua.ttf");
                name.setTypeface(typefaceFont);
            }catch (Exception e){

            }
            name.setText(resStickerObject.getDisplayName());
            Picasso.with(context).load(resStickerObject.getCover()).into(icon);

            container.getLayoutParams().height = (int)(screenWidth * 9 / 16f + AndroidHelper.convertDpToPixel(3, context));
            container.setOnClickListener( (v)->{

                SingletonHelper.getInstance().selectedResObject = resStickerObject;
                Intent intent = new Intent(context, ResDialogActivity.class);
                context.startActivity(intent);

            });
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.render(resStickerObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return resStickerObjects.size();
    }
}
