/*
 * Shows the sticker packs from the online configuration as a vertical list. The list held by
 * `SingletonHelper` is handed as it is to a `StickerShopAdapter`, so this fragment keeps no state
 * beyond its `RecyclerView`. `newInstance` attaches an empty arguments bundle because the screen
 * takes no parameters.
 */
package live.face.beauty.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import live.face.beauty.R;
import live.face.beauty.adapter.StickerShopAdapter;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResStickerObject;

public class StickerShopFragment extends Fragment {
    private RecyclerView recyclerViewStickerShop;

    public static StickerShopFragment newInstance() {
        StickerShopFragment fragment = new StickerShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_shop, container, false);
        recyclerViewStickerShop = view.findViewById(R.id.recyclerViewStickerShop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewStickerShop.setLayoutManager(layoutManager);
        // The pack list comes from the configuration already held by the singleton; nothing is
        // fetched here.
        ArrayList<ResStickerObject> resStickerObjects = SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects();
        StickerShopAdapter stickerShopAdapter = new StickerShopAdapter(getContext(), resStickerObjects);
        recyclerViewStickerShop.setAdapter(stickerShopAdapter);
        return view;
    }
}
