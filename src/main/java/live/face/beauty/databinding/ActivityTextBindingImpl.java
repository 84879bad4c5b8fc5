/*
 * Binds the text editing layout to its view fields. The static table assigns 13 identified views
 * to slots 1 to 13, and mapBindings fills a 14-slot array with the root at slot 0. The private
 * constructor reorders those slots into the base constructor's arguments and holds the root
 * RelativeLayout itself. With no variables or observed fields, the binding cycle only sets and
 * clears a dirty flag.
 */
package live.face.beauty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.face.beauty.R;

public class ActivityTextBindingImpl extends ActivityTextBinding  {

    /**
     * Null: no included layout bindings are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry ties a view id to its slot in the mapped array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.ivBold, 3);
        sViewsWithIds.put(R.id.ivItalic, 4);
        sViewsWithIds.put(R.id.ivUnderline, 5);
        sViewsWithIds.put(R.id.ivColor, 6);
        // Slot 7 is read back as an ImageButton and passed first, because the base constructor
        // lists this view first.
        sViewsWithIds.put(R.id.AviaryAppCompatButtonDone, 7);
        sViewsWithIds.put(R.id.relativeLayout2, 8);
        sViewsWithIds.put(R.id.editText, 9);
        sViewsWithIds.put(R.id.lltooltext, 10);
        sViewsWithIds.put(R.id.textView, 11);
        sViewsWithIds.put(R.id.textSeekBar, 12);
        sViewsWithIds.put(R.id.spinner, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 to 13, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, so slots are read out of sequence, such as 7,
        // 9, 3, 6. A mismatched view class throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            );
        // Slot 0 is the root, which has no field in the base class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's binding tag once mapping has used it.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the single dirty bit; it replaces the field's all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Defers the actual pass to executeBindings.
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
            // Reports success for any id, although nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
