/*
 * Shows the pattern resources from the singleton's online config as a vertical scrolling list. The
 * list goes straight to PatternShopAdapter, which builds and binds each row, so this fragment only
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
import live.face.beauty.adapter.PatternShopAdapter;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResPatternObject;

public class PatternShopFragment extends Fragment {
    private RecyclerView recyclerViewPatternShop;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads from it.
     */
    public static PatternShopFragment newInstance() {
        PatternShopFragment fragment = new PatternShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PatternShopFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pattern_shop, container, false);

        recyclerViewPatternShop = view.findViewById(R.id.recyclerViewPatternShop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewPatternShop.setLayoutManager(layoutManager);
        // The config list is fetched each time the view is created, so a recreated view shows
        // whatever the config holds at that moment.
        ArrayList<ResPatternObject> listResPatternObject = SingletonHelper.getInstance().getOnlineConfig().getResPatternObjects();
        PatternShopAdapter adapter = new PatternShopAdapter(getContext(), listResPatternObject);
        recyclerViewPatternShop.setAdapter(adapter);

        return view;
    }
}
