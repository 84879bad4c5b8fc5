/*
 * Builds one square tile that shows either a promoted collection item, a downloadable filter
 * resource or a sticker demo image. Which one it shows depends on which public field the creator
 * filled in before the view is made. A collection item opens its link in a browser or the Play
 * Store. A filter resource is handed to a dialog activity through the shared singleton. The
 * sticker demo only shows an image.
 */
package live.face.beauty.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import live.face.beauty.R;
import live.face.beauty.activities.ResDialogActivity;
import live.face.beauty.helpers.AndroidHelper;
import live.face.beauty.helpers.PlayStoresHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.CollectionObject;
import live.face.beauty.objects.ResFilterObject;

public class EditorChoiceFragment extends Fragment {
    /**
     * Checked first; when it is set, resFilterObject and pos are ignored.
     */
    public CollectionObject collectionObject;
    public ResFilterObject resFilterObject;
    /**
     * Index into the singleton's sticker demo list, used only when both objects above are null.
     */
    public int pos;

    public EditorChoiceFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor_choice, container, false);

        View rootView = view.findViewById(R.id.rootView);
        ImageView ivStickerDemo = view.findViewById(R.id.ivStickerDemo);
        ImageView ivForeground = view.findViewById(R.id.ivForeground);
        TextView tvContent = view.findViewById(R.id.tvContent);
        View viewAdWatermark = view.findViewById(R.id.viewAdWatermark);

        // The tile is half the screen width, so two fit side by side; for example, a 1080 px wide
        // screen gives 540.
        rootView.getLayoutParams().width = AndroidHelper.getScreenWidth(getActivity()) / 2;
        rootView.getLayoutParams().height = view.getLayoutParams().width;

        if (collectionObject != null) {
            Picasso.with(getContext()).load(collectionObject.getPhotoUrl()).into(ivStickerDemo);
            tvContent.setText(collectionObject.getText());

            // The ad label is set here only for collection items, and only when the online config
            // turns it on.
            if (SingletonHelper.getInstance().getOnlineConfig().isShowAdLabel()) {
                viewAdWatermark.setVisibility(View.VISIBLE);
            } else {
                viewAdWatermark.setVisibility(View.GONE);
            }

            ivForeground.setOnClickListener(v -> {
                // A link containing any slash is opened as a full URL; a value with no slash goes
                // to the Play Store helper instead.
                if (collectionObject.getLinkUrl().contains("/")) { //Direct Link
                    PlayStoresHelper.openUrl(getContext(), collectionObject.getLinkUrl());
                } else { //PlayStores link
                    PlayStoresHelper.openPlayApp(getContext(), collectionObject.getLinkUrl());
                }
            });
        } else if (resFilterObject != null) {
            Picasso.with(getContext()).load(resFilterObject.getCover()).into(ivStickerDemo);
            tvContent.setText(resFilterObject.getDisplayName());

            ivForeground.setOnClickListener(v -> {
                // The chosen filter travels through the singleton rather than intent extras, so
                // ResDialogActivity must read selectedResObject from there.
                SingletonHelper.getInstance().selectedResObject = resFilterObject;
                startActivity(new Intent(getActivity(), ResDialogActivity.class));
            });
        } else {
            // If pos is out of range or the list is missing, the exception is dropped and the tile
            // is left without an image.
            try {
                Picasso.with(getContext()).load(SingletonHelper.getInstance().listStickerDemo.get(pos)).into(ivStickerDemo);
                tvContent.setText("");
            } catch (Exception ignored) {

            }

        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
