package live.face.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import live.face.beauty.R;

/**
 * This class holds all of your views with ids in your layout file and bind them for easy access.
 */
public abstract class ActivityPhotoCutBinding extends androidx.databinding.ViewDataBinding {

    /* Views */

    // view: @+id/btCropPhoto
    @NonNull
    public final android.widget.Button btCropPhoto;

    // view: @+id/btMoreCut
    @NonNull
    public final android.widget.Button btMoreCut;

    // view: @+id/btReset
    @NonNull
    public final android.widget.Button btReset;

    // view: @+id/btReset2
    @NonNull
    public final android.widget.Button btReset2;

    // view: @+id/button_apply
    @NonNull
    public final android.widget.TextView buttonApply;

    // view: @+id/button_cancel
    @NonNull
    public final android.widget.ImageView buttonCancel;

    // view: @+id/checkBoxNoneCrop
    @NonNull
    public final android.widget.CheckBox checkBoxNoneCrop;

    // view: @+id/collage_header
    @NonNull
    public final android.widget.RelativeLayout collageHeader;

    // view: @+id/discreteSeekBarAlpha
    @NonNull
    public final android.widget.SeekBar discreteSeekBarAlpha;

    // view: @+id/ivImageModifier
    @NonNull
    public final live.face.beauty.widget.MergerImageView ivImageModifier;

    // view: @+id/llAds
    @NonNull
    public final android.widget.LinearLayout llAds;

    // view: @+id/llRootCrop
    @NonNull
    public final android.widget.LinearLayout llRootCrop;

    // view: @+id/llSubToolCrop
    @NonNull
    public final android.widget.LinearLayout llSubToolCrop;

    // view: @+id/llSubToolCropEdit
    @NonNull
    public final android.widget.LinearLayout llSubToolCropEdit;

    // view: @+id/rlMainScreen
    @NonNull
    public final android.widget.RelativeLayout rlMainScreen;

    // view: @+id/rlToolbox
    @NonNull
    public final android.widget.LinearLayout rlToolbox;

    // view: @+id/textView2
    @NonNull
    public final android.widget.TextView textView2;

    // view: @+id/topTip
    @NonNull
    public final android.widget.LinearLayout topTip;

    // view: @+id/viewBottom
    @NonNull
    public final android.widget.RelativeLayout viewBottom;

    // view: @+id/viewHeaderDone
    @NonNull
    public final android.widget.RelativeLayout viewHeaderDone;

    // view: @+id/viewLoading
    @NonNull
    public final android.widget.RelativeLayout viewLoading;


    /**
     * This constructor will initialize all of views
     */
    protected ActivityPhotoCutBinding(
            @Nullable Object dataBindingComponent, @NonNull View root, int localFieldCount,
            @NonNull android.widget.Button btCropPhoto,
            @NonNull android.widget.Button btMoreCut,
            @NonNull android.widget.Button btReset,
            @NonNull android.widget.Button btReset2,
            @NonNull android.widget.TextView buttonApply,
            @NonNull android.widget.ImageView buttonCancel,
            @NonNull android.widget.CheckBox checkBoxNoneCrop,
            @NonNull android.widget.RelativeLayout collageHeader,
            @NonNull android.widget.SeekBar discreteSeekBarAlpha,
            @NonNull live.face.beauty.widget.MergerImageView ivImageModifier,
            @NonNull android.widget.LinearLayout llAds,
            @NonNull android.widget.LinearLayout llRootCrop,
            @NonNull android.widget.LinearLayout llSubToolCrop,
            @NonNull android.widget.LinearLayout llSubToolCropEdit,
            @NonNull android.widget.RelativeLayout rlMainScreen,
            @NonNull android.widget.LinearLayout rlToolbox,
            @NonNull android.widget.TextView textView2,
            @NonNull android.widget.LinearLayout topTip,
            @NonNull android.widget.RelativeLayout viewBottom,
            @NonNull android.widget.RelativeLayout viewHeaderDone,
            @NonNull android.widget.RelativeLayout viewLoading
            ) {

        // localFieldCount is the number of observed fields. The subclass passes 0.
        super(dataBindingComponent, root, localFieldCount);
        // Each view is assigned once to a final field. The @NonNull marks hold only while
        // activity_photo_cut still contains every one of these ids, because the values come from
        // the subclass's slot array.
        this.btCropPhoto = btCropPhoto;
        this.btMoreCut = btMoreCut;
        this.btReset = btReset;
        this.btReset2 = btReset2;
        this.buttonApply = buttonApply;
        this.buttonCancel = buttonCancel;
        this.checkBoxNoneCrop = checkBoxNoneCrop;
        this.collageHeader = collageHeader;
        this.discreteSeekBarAlpha = discreteSeekBarAlpha;
        this.ivImageModifier = ivImageModifier;
        this.llAds = llAds;
        this.llRootCrop = llRootCrop;
        this.llSubToolCrop = llSubToolCrop;
        this.llSubToolCropEdit = llSubToolCropEdit;
        this.rlMainScreen = rlMainScreen;
        this.rlToolbox = rlToolbox;
        this.textView2 = textView2;
        this.topTip = topTip;
        this.viewBottom = viewBottom;
        this.viewHeaderDone = viewHeaderDone;
        // The parameters must stay in the same order as the subclass's argument list. Several
        // neighbours share a type (four Buttons, five RelativeLayouts), so a swap would still
        // compile and bind the wrong view.
        this.viewLoading = viewLoading;

    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component. With no parent, the root is not attached, and its layout_
        // attributes have no parent to apply to.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @Deprecated
    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // The cast holds only because R.layout.activity_photo_cut maps to this binding type. This
        // overload is deprecated in favour of the one that uses the default component.
        return (ActivityPhotoCutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_photo_cut, null, false, dataBindingComponent);
    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the root is added to parent. parent also supplies the root's
        // layout params when it is not null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @Deprecated
    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent, @Nullable Object dataBindingComponent) {
        // All inflate and bind paths must name the same layout id. Changing it in one place would
        // give a binding of another type and a failed cast.
        return (ActivityPhotoCutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_photo_cut, parent, attachToParent, dataBindingComponent);
    }

    /**
     * This method will return an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @NonNull
    public static ActivityPhotoCutBinding bind(@NonNull View view) {
        // view must be the root of an inflated activity_photo_cut hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will return an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @Deprecated
    @NonNull
    public static ActivityPhotoCutBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The layout id tells the library which binding to build for this view. The cast fails if
        // the view belongs to another layout.
        return (ActivityPhotoCutBinding) bind(dataBindingComponent, view, R.layout.activity_photo_cut);
    }

}
