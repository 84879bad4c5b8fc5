/*
 * Concrete editor_activity binding that locates every bound view once and hands each to the base
 * constructor. mapBindings walks the root hierarchy and fills a 20-slot array, placing views by
 * the id table below or by their tags. The private constructor then casts each slot to its field
 * type. The binding has no variables and no observed fields, so the dirty-flag methods only record
 * that a pass is pending, and executeBindings just clears that record.
 */
package live.face.beauty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.face.beauty.R;

public class EditorActivityBindingImpl extends EditorActivityBinding {

    /**
     * Null means no included layout is mapped to a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 4 are absent because
        // those views are found by tag, which is why the constructor clears their tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iclSaveHeader, 5);
        sViewsWithIds.put(R.id.linearAds, 6);
        sViewsWithIds.put(R.id.collage_text_view_fragment_container, 7);
        sViewsWithIds.put(R.id.select_image_swap, 8);
        sViewsWithIds.put(R.id.hide_select_image_warning, 9);
        sViewsWithIds.put(R.id.select_image_swap_text, 10);
        sViewsWithIds.put(R.id.select_image_filter, 11);
        sViewsWithIds.put(R.id.hide_select_image_warning_filter, 12);
        sViewsWithIds.put(R.id.select_image_filter_text, 13);
        sViewsWithIds.put(R.id.collage_effect_fragment_container, 14);
        sViewsWithIds.put(R.id.fl_full, 15);
        sViewsWithIds.put(R.id.viewEditorContainer, 16);
        sViewsWithIds.put(R.id.view_sticker_tools, 17);
        sViewsWithIds.put(R.id.seekbar_transparent, 18);
        sViewsWithIds.put(R.id.buttonCutSelectionPhoto, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public EditorActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one more than the highest index, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private EditorActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (live.face.beauty.utils.CustomViewFlipper) bindings[2]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            );
        // These five views were located through their tags; setting each tag to null frees it for
        // other code.
        this.collageMainLayout.setTag(null);
        this.collageViewFlipper.setTag(null);
        this.llContainerCollageContextMenu.setTag(null);
        this.llContainerCollageFooter.setTag(null);
        // Slot 1 has no public field, so this reference exists only inside the binding.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag there is. Setting it replaces the all-ones starting
                // value, so the state reads as exactly one pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the same lock as invalidateAll. There are no expressions to
            // evaluate, so no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
