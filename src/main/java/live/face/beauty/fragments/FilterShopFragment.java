/*
 * Shows the filter resources from the singleton's online config as a vertical scrolling list. The
 * list goes straight to FilterShopAdapter, which builds and binds each row, so this fragment only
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
import live.face.beauty.adapter.FilterShopAdapter;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResFilterObject;

public class FilterShopFragment extends Fragment {
    private RecyclerView recyclerViewFilterShop;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads from it.
     */
    public static FilterShopFragment newInstance() {
        FilterShopFragment fragment = new FilterShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public FilterShopFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_shop, container, false);

        recyclerViewFilterShop = view.findViewById(R.id.recyclerViewFilterShop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewFilterShop.setLayoutManager(layoutManager);
        // The config list is fetched each time the view is created, so a recreated view shows
        // whatever the config holds at that moment.
        ArrayList<ResFilterObject> listResFilterObject = SingletonHelper.getInstance().getOnlineConfig().getResFilterObjects();
        FilterShopAdapter filterShopAdapter = new FilterShopAdapter(getContext(), listResFilterObject);
        recyclerViewFilterShop.setAdapter(filterShopAdapter);

        return view;
    }
}
