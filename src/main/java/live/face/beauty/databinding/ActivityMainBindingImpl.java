/*
 * Binds the main screen layout to its view fields. A static table gives each identified view a
 * slot number, and mapBindings walks the inflated tree into a 25-slot array. The private
 * constructor then passes those slots to the base class in the base constructor's parameter order.
 * The root sits in slot 0 and becomes mainLayout. There are no variables or observed fields, so a
 * rebind only clears a single dirty flag.
 */
package live.face.beauty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import live.face.beauty.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null because no included layout with its own binding is mapped into this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 1 to 24 are used
     * here, and slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must agree with the casts in the private constructor. For example,
        // containerNativeHomeAd gets slot 1, and bindings[1] is read there as a RelativeLayout.
        sViewsWithIds.put(R.id.containerNativeHomeAd, 1);
        sViewsWithIds.put(R.id.viewContainerMainAction, 2);
        sViewsWithIds.put(R.id.viewWhatMoreAll, 3);
        sViewsWithIds.put(R.id.llWhatNew, 4);
        sViewsWithIds.put(R.id.sl_more, 5);
        sViewsWithIds.put(R.id.adLogo, 6);
        sViewsWithIds.put(R.id.adWatermark, 7);
        sViewsWithIds.put(R.id.tvRateApp, 8);
        sViewsWithIds.put(R.id.viewSponsored, 9);
        sViewsWithIds.put(R.id.tvSponsored, 10);
        sViewsWithIds.put(R.id.bannerRec, 11);
        sViewsWithIds.put(R.id.viewMyAd, 12);
        sViewsWithIds.put(R.id.containerCustomAd, 13);
        sViewsWithIds.put(R.id.rlDetailCustom, 14);
        sViewsWithIds.put(R.id.ivLogo, 15);
        sViewsWithIds.put(R.id.tvHeadline, 16);
        sViewsWithIds.put(R.id.rlTopContent, 17);
        sViewsWithIds.put(R.id.containerNativeCustom, 18);
        sViewsWithIds.put(R.id.ivPromotion, 19);
        sViewsWithIds.put(R.id.tvAdvertiser, 20);
        sViewsWithIds.put(R.id.tvActionCall, 21);
        sViewsWithIds.put(R.id.viewShop, 22);
        sViewsWithIds.put(R.id.cameraView, 23);
        sViewsWithIds.put(R.id.gallery_fragment_container, 24);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: 24 id entries plus the root at 0. It must stay one more than the
        // largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. Each cast
        // must match the view's real class or construction throws ClassCastException. The 0 means
        // no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (live.face.beauty.widget.ad.AdRectangle) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (live.face.beauty.widget.SquareLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the binding tag on the root view once mapping has read it.
        this.mainLayout.setTag(null);
        // Stores this binding on the root so the library can look it up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings call instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; only executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing, since this class has no variable fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so the pass only clears the flag and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
