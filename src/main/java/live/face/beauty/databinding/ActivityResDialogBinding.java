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
public abstract class ActivityResDialogBinding extends androidx.databinding.ViewDataBinding {

    /* Views */

    // view: @+id/btAction
    @NonNull
    public final live.face.beauty.widget.ButtonColorView btAction;

    // view: @+id/progress
    @NonNull
    public final android.widget.ProgressBar progress;

    // view: @+id/recyclerViewRes
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewRes;

    // view: @+id/rootContentView
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContentView;

    // view: @+id/tvCount
    @NonNull
    public final android.widget.TextView tvCount;

    // view: @+id/tvName
    @NonNull
    public final android.widget.TextView tvName;


    /**
     * This constructor will initialize all of views
     */
    protected ActivityResDialogBinding(
            @Nullable Object dataBindingComponent, @NonNull View root, int localFieldCount,
            @NonNull live.face.beauty.widget.ButtonColorView btAction,
            @NonNull android.widget.ProgressBar progress,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewRes,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootContentView,
            @NonNull android.widget.TextView tvCount,
            @NonNull android.widget.TextView tvName
            ) {

        // localFieldCount is the number of observed fields. The subclass passes 0 because nothing
        // is observed.
        super(dataBindingComponent, root, localFieldCount);
        // Six views are set once here. Each @NonNull mark depends on activity_res_dialog still
        // declaring that id with a matching view type.
        this.btAction = btAction;
        this.progress = progress;
        this.recyclerViewRes = recyclerViewRes;
        this.rootContentView = rootContentView;
        this.tvCount = tvCount;
        // tvCount and tvName are both TextViews, so swapping them in either constructor would
        // compile yet mix up the two labels.
        this.tvName = tvName;

    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component and no parent, so the root is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @Deprecated
    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // The cast relies on R.layout.activity_res_dialog mapping to this binding class. This
        // overload is deprecated, and the overload without a component is preferred.
        return (ActivityResDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_res_dialog, null, false, dataBindingComponent);
    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent lets the root's layout params resolve against it. The root joins that
        // parent only when attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the layout and create an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @Deprecated
    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent, @Nullable Object dataBindingComponent) {
        // Uses the same layout id as every other inflate or bind path here, so all of them return
        // the same type.
        return (ActivityResDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_res_dialog, parent, attachToParent, dataBindingComponent);
    }

    /**
     * This method will return an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @NonNull
    public static ActivityResDialogBinding bind(@NonNull View view) {
        // Uses the default component. The view must be the root of an activity_res_dialog
        // hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will return an instance of this ViewDataBinding class.
     *
     * @return the binding instance
     */
    @Deprecated
    @NonNull
    public static ActivityResDialogBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The library picks the binding by layout id. A view from another layout makes this cast
        // fail.
        return (ActivityResDialogBinding) bind(dataBindingComponent, view, R.layout.activity_res_dialog);
    }

}
