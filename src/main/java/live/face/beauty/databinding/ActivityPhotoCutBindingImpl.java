/*
 * Binds the photo cut layout to its view fields. mapBindings fills a 22-slot array from the
 * id-to-slot table. The private constructor casts those slots into the base class fields and keeps
 * the root RelativeLayout from slot 0 privately. With no variables, invalidateAll and
 * executeBindings only set and clear one dirty flag.
 */
package live.face.beauty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.face.beauty.R;

public class ActivityPhotoCutBindingImpl extends ActivityPhotoCutBinding  {

    /**
     * Null because this layout maps no included sub-layout bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Key is a view id, value is its slot. The 21 entries use slots 1 to 21, and the root takes
     * slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewHeaderDone, 1);
        sViewsWithIds.put(R.id.collage_header, 2);
        sViewsWithIds.put(R.id.button_cancel, 3);
        sViewsWithIds.put(R.id.button_apply, 4);
        sViewsWithIds.put(R.id.viewLoading, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.rlMainScreen, 7);
        sViewsWithIds.put(R.id.ivImageModifier, 8);
        sViewsWithIds.put(R.id.llRootCrop, 9);
        sViewsWithIds.put(R.id.rlToolbox, 10);
        sViewsWithIds.put(R.id.llSubToolCrop, 11);
        // btCropPhoto's slot 12 is the slot the constructor reads, as a Button, for its first view
        // argument.
        sViewsWithIds.put(R.id.btCropPhoto, 12);
        sViewsWithIds.put(R.id.checkBoxNoneCrop, 13);
        sViewsWithIds.put(R.id.btReset, 14);
        sViewsWithIds.put(R.id.llSubToolCropEdit, 15);
        sViewsWithIds.put(R.id.topTip, 16);
        sViewsWithIds.put(R.id.discreteSeekBarAlpha, 17);
        sViewsWithIds.put(R.id.btMoreCut, 18);
        sViewsWithIds.put(R.id.btReset2, 19);
        sViewsWithIds.put(R.id.viewBottom, 20);
        sViewsWithIds.put(R.id.llAds, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPhotoCutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 equals the 21 mapped ids plus the root. Adding an id with a higher slot requires
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters. A cast that disagrees with the
        // view's class in the layout throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.SeekBar) bindings[17]
            , (live.face.beauty.widget.MergerImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // The root has no field in the base class, so it is held here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's binding tag after mapping so only setRootTag's association remains.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts pending with flag 1, which overwrites the field's all-ones initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id without storing it, as there are no variable fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered, so no field change ever leads to
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound expressions exist, so the pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
