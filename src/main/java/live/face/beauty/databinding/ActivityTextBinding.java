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
public abstract class ActivityTextBinding extends androidx.databinding.ViewDataBinding {

    /* Views */

    // view: @+id/AviaryAppCompatButtonDone
    @NonNull
    public final android.widget.ImageButton AviaryAppCompatButtonDone;

    // view: @+id/editText
    @NonNull
    public final android.widget.EditText editText;

    // view: @+id/ivBold
    @NonNull
    public final android.widget.ImageView ivBold;

    // view: @+id/ivColor
    @NonNull
    public final android.widget.ImageView ivColor;

    // view: @+id/ivItalic
    @NonNull
    public final android.widget.ImageView ivItalic;

    // view: @+id/ivUnderline
    @NonNull
    public final android.widget.ImageView ivUnderline;

    // view: @+id/lltooltext
    @NonNull
    public final android.widget.LinearLayout lltooltext;

    // view: @+id/relativeLayout
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;

    // view: @+id/relativeLayout2
    @NonNull
    public final android.widget.RelativeLayout relativeLayout2;

    // view: @+id/spinner
    @NonNull
    public final android.widget.Spinner spinner;

    // view: @+id/textSeekBar
    @NonNull
    public final android.widget.SeekBar textSeekBar;

    // view: @+id/textView
    @NonNull
    public final android.widget.TextView textView;

    // view: @+id/tvCancel
    @NonNull
    public final android.widget.ImageButton tvCancel;


    /**
     * This constructor will initialize all of views
     */
    protected ActivityTextBinding(
            @Nullable Object dataBindingComponent, @NonNull View root, int localFieldCount,
            @NonNull android.widget.ImageButton AviaryAppCompatButtonDone,
            @NonNull android.widget.EditText editText,
            @NonNull android.widget.ImageView ivBold,
            @NonNull android.widget.ImageView ivColor,
            @NonNull android.widget.ImageView ivItalic,
            @NonNull android.widget.ImageView ivUnderline,
            @NonNull android.widget.LinearLayout lltooltext,
            @NonNull android.widget.RelativeLayout relativeLayout,
            @NonNull android.widget.RelativeLayout relativeLayout2,
            @NonNull android.widget.Spinner spinner,
            @NonNull android.widget.SeekBar textSeekBar,
            @NonNull android.widget.TextView textView,
            @NonNull android.widget.ImageButton tvCancel
            ) {

        // localFieldCount is the number of observed fields. The subclass passes 0.
        super(dataBindingComponent, root, localFieldCount);
        // The field AviaryAppCompatButtonDone keeps the id's exact spelling, including the capital
        // first letter. Renaming the id in the layout renames this field.
        this.AviaryAppCompatButtonDone = AviaryAppCompatButtonDone;
        // Each assignment happens once. The @NonNull marks hold only while activity_text declares
        // every id with the expected view type.
        this.editText = editText;
        this.ivBold = ivBold;
        this.ivColor = ivColor;
        this.ivItalic = ivItalic;
        this.ivUnderline = ivUnderline;
        this.lltooltext = lltooltext;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.spinner = spinner;
        this.textSeekBar = textSeekBar;
        this.textView = textView;
        // Neighbours of the same type, such as the ImageViews ivBold through ivUnderline or the
        // two ImageButtons, would still compile if swapped in the constructor, but they would
        // point at the wrong views.
        this.tvCancel = tvCancel;

    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @NonNull
    public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component. The root is not attached, so its layout_ attributes have no
        // parent to apply to.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @Deprecated
    @NonNull
    public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // The cast holds only because R.layout.activity_text maps to this binding class. This
        // overload is deprecated, and the default-component form is preferred.
        return (ActivityTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_text, null, false, dataBindingComponent);
    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @NonNull
    public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is not null it supplies the root's layout params. The root joins parent only
        // if attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @Deprecated
    @NonNull
    public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent, @Nullable Object dataBindingComponent) {
        // Every path here must name R.layout.activity_text, or the returned binding will not be
        // this type.
        return (ActivityTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_text, parent, attachToParent, dataBindingComponent);
    }

    /**
     * This method will return an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @NonNull
    public static ActivityTextBinding bind(@NonNull View view) {
        // view must be the root of an activity_text hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will return an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @Deprecated
    @NonNull
    public static ActivityTextBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The library builds the binding by layout id. A view from any other layout makes the cast
        // fail.
        return (ActivityTextBinding) bind(dataBindingComponent, view, R.layout.activity_text);
    }

}
