/*
 * Shows one page of a sticker pager as a four-column grid of the stickers in one group. The group
 * is the entry at `position` in the pager adapter's `dataSticker` list. `update` turns that entry
 * into a folder name and fills `dataObject` with sticker sources, either from `ResourceHelper` or
 * from the `stickers/` asset folder. `StickerAdapter` reads the same `dataObject` list to draw the
 * cells. A tapped cell comes back to this fragment's `onItemClick`, which passes the sticker's
 * path to the host activity; `onAttach` checks that the host implements the callback.
 */
package live.face.beauty.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import live.face.beauty.R;
import live.face.beauty.adapter.StickerPagerAdapter;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.objects.ResStickerObject;

public class StickerFragment extends Fragment implements AdapterView.OnItemClickListener {
    private OnFragmentInteractionListener mListener;
    RecyclerView rv;
    StickerAdapter stickerAdapter;
    StickerPagerAdapter stickerPagerAdapter;
    ArrayList<Object> dataObject;
    int position;
    String name;

    /**
     * For the framework, which makes the pages again after a restart; onCreateView then joins
     * such a page to its pager.
     */
    public StickerFragment() {
    }

    /**
     * Takes the owning pager adapter and this page's index, and stores the index in the arguments
     * bundle so a page the framework builds again can recover it. The `update(false)` call fills
     * the list without notifying, because no view or adapter exists yet.
     */
    public StickerFragment(StickerPagerAdapter stickerPagerAdapter, int position) {
        this.stickerPagerAdapter = stickerPagerAdapter;
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
        update(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a page built through the no-argument constructor reaches here without a pager
        // adapter. It takes the adapter from the `ViewPager` container and the index from the
        // saved arguments.
        if (stickerPagerAdapter == null) {
            stickerPagerAdapter = (StickerPagerAdapter) ((ViewPager) container).getAdapter();
            position = getArguments().getInt("position");
        }
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv = view.findViewById(R.id.rv);
        // Four sticker cells per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The fragment itself is the click listener, so taps end in `onItemClick` below.
        stickerAdapter = new StickerAdapter(this, getActivity());
        rv.setAdapter(stickerAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mListener.onFragmentInteraction(dataObject.get(position) instanceof File ? ((File) dataObject.get(position)).getPath() : (String) dataObject.get(position));
    }

    /**
     * Binds each entry of the fragment's `dataObject` list to a cell, reading that list directly
     * instead of keeping its own copy.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
        AdapterView.OnItemClickListener listener;
        Context context;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iv_sticker;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener((v) -> {
                    // The holder's adapter position is used as the index, none while the list is
                    // laid out again. parent is null because no AdapterView is involved.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(null, v, getAdapterPosition(), v.getId());
                    }
                });
                iv_sticker = itemView.findViewById(R.id.iv_sticker);
            }
        }

        public StickerAdapter(AdapterView.OnItemClickListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // `File` entries load through Picasso. Any other entry is treated as an asset path and
            // decoded here on the calling thread. If opening or decoding fails, the recycled
            // holder keeps whatever image it showed last.
            Object o = dataObject.get(position);
            if (o instanceof File) {
                Picasso.with(context).load((File) o).into(holder.iv_sticker);
            } else {
                try {
                    InputStream ims = context.getAssets().open((String) o);
                    Bitmap bitmap = BitmapFactory.decodeStream(ims);
                    ims.close();
                    holder.iv_sticker.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        }

        @Override
        public int getItemCount() {
            return dataObject.size();
        }


    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the callback; any other host makes attaching throw.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void update(boolean notify) {
        // An index outside the group list leaves `name` and `dataObject` as they were.
        if (position >= 0 && position < stickerPagerAdapter.dataSticker.size()) {
            Object o = stickerPagerAdapter.dataSticker.get(position);

            if (o instanceof File) {
                name = ((File) o).getPath();
            } else {
                name = (String) o;
            }

            // A new list replaces the old one. If listing fails below, the page ends up with no
            // stickers.
            dataObject = new ArrayList<>();

            // A name containing the res sticker type name followed by `/` is loaded from its
            // `data` subfolder through `ResourceHelper`. Any other name is treated as a folder
            // under the `stickers` assets.
            if (name.contains(ResStickerObject.getTypeNameStatic() + "/")) {
                dataObject.addAll(ResourceHelper.getResFiles(name + "/data"));
            } else {
                try {
                    String[] list = getActivity().getAssets().list("stickers/" + name);
                    if (list != null) {
                        // Each listed file name is prefixed with its folder. For example, group
                        // `cute` with files `a.png` and `b.png` gives `stickers/cute/a.png` and
                        // `stickers/cute/b.png`.
                        String[] arr = new String[list.length];
                        for (int i = 0; i < list.length; i++) {
                            arr[i] = "stickers/" + name + "/" + list[i];
                        }
                        dataObject.addAll(Arrays.asList(arr));
                    }
                } catch (Exception e) {

                }
            }

            // Only calls made after the view exists pass true, since `stickerAdapter` is created
            // in `onViewCreated`.
            if (notify) {
                stickerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The group is reread each time the page resumes, so changes to its files since it was
        // last shown reach the grid.
        update(true);
    }
}
