/*
 * Shows the frame resources from the singleton's online config as a vertical scrolling list. The
 * list goes straight to FrameShopAdapter, which builds and binds each row, so this fragment only
 * wires the recycler view.
 */
package live.face.beauty.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import live.face.beauty.R;
import live.face.beauty.adapter.FrameShopAdapter;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResFrameObject;

public class FrameShopFragment extends Fragment {
    private RecyclerView recyclerViewFrameShop;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads from it.
     */
    public static FrameShopFragment newInstance() {
        FrameShopFragment fragment = new FrameShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public FrameShopFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame_shop, container, false);

        recyclerViewFrameShop = view.findViewById(R.id.recyclerViewFrameShop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewFrameShop.setLayoutManager(layoutManager);
        // The config list is fetched each time the view is created, so a recreated view shows
        // whatever the config holds at that moment.
        ArrayList<ResFrameObject> listResFrameObject = SingletonHelper.getInstance().getOnlineConfig().getResFrameObjects();
        FrameShopAdapter frameShopAdapter = new FrameShopAdapter(getContext(), listResFrameObject);
        recyclerViewFrameShop.setAdapter(frameShopAdapter);

        return view;
    }
}
