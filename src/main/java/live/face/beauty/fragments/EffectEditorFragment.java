/*
 * Hosts a child EffectFragment that does the editing, shows its output in an image view and
 * reports the result through a FullBitmapReady listener. The host calls setBitmapWithParameter to
 * pass in a source bitmap, an optional Parameter and a photo slot. The child pushes each newly
 * rendered bitmap back into currentBitmap through its ready listener. Apply or cancel ends the
 * session by resetting the child and calling onBitmapReady or onCancel. Per-photo filter parameter
 * lists live in nine slots, snapshotted on each load so cancel in filter mode can restore them.
 * setFullBitmapReadyListener must run before apply or cancel, since both call the listener without
 * a null check.
 */
package live.face.beauty.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;
import java.util.ArrayList;

import live.face.beauty.R;
import live.face.beauty.objects.FilterParamObject;
import live.face.beauty.utils.Parameter;

public class EffectEditorFragment extends Fragment {
    private static final String TAG = EffectEditorFragment.class.getName();

    EffectFragment effectFragment;
    ImageView imageView;
    Context context;
    Activity activity;

    Bitmap sourceBitmap;
    /**
     * Latest bitmap rendered by the child; when it is still null, apply is handled as a cancel.
     */
    Bitmap currentBitmap;

    public boolean filterMode;
    /**
     * One list of filter parameters per photo slot, indexes 0 to 8; a slot stays null until that
     * photo is first loaded.
     */
    ArrayList<ArrayList<FilterParamObject>> listsFilterParamByPhoto;
    /**
     * Deep copy of the current slot's list, taken on load and put back on cancel in filter mode.
     */
    ArrayList<FilterParamObject> clone;
    int transparent;
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect_editor, container, false);

        view.findViewById(R.id.button_apply_filter).setOnClickListener(v -> onApply());

        imageView = view.findViewById(R.id.imageView1);
        Log.e(TAG, "imageView is null " + (imageView == null));
        // The child's fields are set right after creation; the add transaction commits later, but
        // the flags live on the object, so they are in place before it runs.
        addFragment();
        try {
            effectFragment.isFromEffectEditor = true;
            effectFragment.effectEditorFragment = this;
        } catch (Exception ignored) {

        }

        listsFilterParamByPhoto = new ArrayList<>();
        // There are nine fixed slots, so setBitmapWithParameter with an index above 8 throws.
        for (int i = 0; i < 9; i++) {
            listsFilterParamByPhoto.add(null);
        }

        return view;
    }

    public interface FullBitmapReady {
        void onCancel();

        void onBitmapReady(Bitmap bitmap, Parameter parameter);
    }

    public EffectEditorFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        this.activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If no bitmap has been handed over yet, sourceBitmap is null and the view is cleared.
        imageView.setImageBitmap(sourceBitmap);
    }

    /**
     * The child gets the very list object stored in the slot, so its edits change the stored list
     * directly while clone keeps the pre-edit copy. For example, loading slot 2 the first time
     * stores a new empty list there, clones it and passes it to the child.
     */
    public void setBitmapWithParameter(Bitmap bitmap, Parameter newParameter, int index) {
        this.index = index;
        ArrayList<FilterParamObject> fillData = listsFilterParamByPhoto.get(index);
        if (fillData == null) {
            fillData = new ArrayList<>();
        }
        clone = FilterParamObject.cloneList(fillData);
        listsFilterParamByPhoto.set(index, fillData);
        effectFragment.listFilterParam = fillData;

        setBitmapWithParameter(bitmap, newParameter);
    }

    public void setBitmapWithParameter(Bitmap bitmap, Parameter newParameter) {
        sourceBitmap = bitmap;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }

        if (effectFragment != null) {
            // A missing new parameter, no current global one, or a different id counts as a new
            // effect and resets the child's blur; the same id keeps the blur and only swaps the
            // bitmap.
            if (newParameter == null || effectFragment.parameterGlobal == null
                    || newParameter.getId() != effectFragment.parameterGlobal.id) {
                effectFragment.setBitmapAndResetBlur(sourceBitmap);
            } else {
                effectFragment.setBitmap(sourceBitmap);
            }

            if (newParameter != null) {
                effectFragment.setParameters(newParameter);
            }
        }
    }

    /**
     * Requires the view to exist, because the title is looked up through getView().
     */
    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
        effectFragment.setFilterMode(filterMode);

        TextView title = getView().findViewById(R.id.textView2);
        if (filterMode) {
            title.setText("Filter Editor");
        } else {
            title.setText("Effect Photo");
        }
    }

    void addFragment() {
        // Looks the child up by tag first so an existing one is reused instead of a second being
        // added; a new one receives this fragment's own arguments.
        if (effectFragment == null) {
            effectFragment = (EffectFragment) getChildFragmentManager().findFragmentByTag("MY_FRAGMENT");
            if (effectFragment == null) {
                effectFragment = new EffectFragment();
                Log.e(TAG, "EffectFragment == null");
                effectFragment.setArguments(getArguments());

                getChildFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, effectFragment, "MY_FRAGMENT").commit();
            }
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.show(effectFragment).commit();

            // Each bitmap the child renders updates both the preview and currentBitmap, which
            // onApply reads later.
            effectFragment.setBitmapReadyListener(currentBitmap -> {
                imageView.setImageBitmap(currentBitmap);
                EffectEditorFragment.this.currentBitmap = currentBitmap;
            });
        }
    }

    public void setFullBitmapReadyListener(FullBitmapReady fullBitmapReadyListener) {
        bitmapReadyListener = fullBitmapReadyListener;
    }

    FullBitmapReady bitmapReadyListener;

    private void onApply() {
        try {
            // Lets the child run its OK action first; any failure there is ignored and the result
            // is still reported.
            effectFragment.myClickHandler(R.id.buttonOk);
        } catch (Exception ignored) {
        }

        if (currentBitmap == null) {
            effectFragment.resetParametersWithoutChange();
            bitmapReadyListener.onCancel();
        } else {
            // The parameter is copied before the reset, so the listener receives the values as
            // they stood at apply time.
            Parameter parameter = new Parameter(effectFragment.parameterGlobal);
            effectFragment.resetParametersWithoutChange();
            bitmapReadyListener.onBitmapReady(currentBitmap, parameter);
        }
    }

    public void myClickHandler(View view) {
        int viewId = view.getId();
        if (viewId == R.id.button_apply_filter) {
            onApply();
        } else if (viewId == R.id.button_cancel_filter) {
            if (filterMode) {
                // Only filter mode puts the snapshot back, undoing the edits the child made to the
                // shared slot list.
                listsFilterParamByPhoto.set(index, clone);
            }
            effectFragment.resetParametersWithoutChange();
            bitmapReadyListener.onCancel();
        } else {
            // Any other button id is passed to the child unchanged.
            effectFragment.myClickHandler(viewId);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try
        {
            // Clears Fragment's private child manager field by reflection; if the field is missing
            // or not accessible, the error is rethrown as an unchecked exception.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");

            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        }
        catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is deliberately not saved.
    }

    public void onBackPressed() {
        try {
            // Back acts as cancel when the child reports its outer screen (isOutFilter in filter
            // mode, isOut otherwise); otherwise it steps back inside the child. Exceptions such as
            // a null view are ignored.
            if (filterMode) {
                if (effectFragment.isOutFilter) {
                    getView().findViewById(R.id.button_cancel_filter).performClick();
                } else {
                    effectFragment.getView().findViewById(R.id.buttonBackOK).performClick();
                }
            } else {
                if (effectFragment.isOut) {
                    getView().findViewById(R.id.button_cancel_filter).performClick();
                } else {
                    effectFragment.myClickHandler(R.id.buttonOk);
                }
            }
        } catch (Exception ignored) {

        }
    }

    public void updateFilterType() {
        effectFragment.updateFilterType();
    }
}
