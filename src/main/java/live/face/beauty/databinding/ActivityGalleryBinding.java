/*
 * Binds the views of the activity_gallery layout to typed final fields, so callers reach the list,
 * the empty-state panel, the title, the icons and the ad banner without looking them up by id.
 * Every static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_gallery. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent().
 */
package live.face.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import live.face.beauty.R;
import live.face.beauty.widget.ad.AdBanner;

public abstract class ActivityGalleryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerAdBanner;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AdBanner viewBanner;

  /**
   * _localFieldCount goes to the superclass. Each view argument is stored once in a final field,
   * so the binding never points at a different view later.
   */
  protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerAdBanner, ImageView ivAction, ImageView ivChange, ImageView ivDelete,
      RelativeLayout rlEmpty, RecyclerView rv, TextView tvTitle, AdBanner viewBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerAdBanner = containerAdBanner;
    this.ivAction = ivAction;
    this.ivChange = ivChange;
    this.ivDelete = ivDelete;
    this.rlEmpty = rlEmpty;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.viewBanner = viewBanner;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned binding's root view itself.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout's root view is created detached and its
    // XML layout parameters are not applied.
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_gallery instead of inflating a new one.
   */
  public static ActivityGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for R.layout.activity_gallery being of this type.
    return (ActivityGalleryBinding)bind(component, view, R.layout.activity_gallery);
  }
}
