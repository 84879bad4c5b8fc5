/*
 * Binds the twenty-five views of the activity_main layout to typed final fields. These cover
 * image, text, layout and container views, including the AdRectangle and SquareLayout widgets.
 * Callers get an instance through the static inflate or bind methods, which resolve
 * R.layout.activity_main through ViewDataBinding. When no component is given, they use
 * DataBindingUtil.getDefaultComponent(). Each field is set once in the protected constructor and
 * never reassigned, so it keeps pointing at the same view for the life of the binding.
 */
package live.face.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import live.face.beauty.R;
import live.face.beauty.widget.SquareLayout;
import live.face.beauty.widget.ad.AdRectangle;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adLogo;

  @NonNull
  public final ImageView adWatermark;

  @NonNull
  public final AdRectangle bannerRec;

  @NonNull
  public final ImageView cameraView;

  @NonNull
  public final LinearLayout containerCustomAd;

  @NonNull
  public final RelativeLayout containerNativeCustom;

  @NonNull
  public final RelativeLayout containerNativeHomeAd;

  @NonNull
  public final FrameLayout galleryFragmentContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final LinearLayout llWhatNew;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout rlDetailCustom;

  @NonNull
  public final RelativeLayout rlTopContent;

  @NonNull
  public final SquareLayout slMore;

  @NonNull
  public final TextView tvActionCall;

  @NonNull
  public final TextView tvAdvertiser;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvRateApp;

  @NonNull
  public final TextView tvSponsored;

  @NonNull
  public final LinearLayout viewContainerMainAction;

  @NonNull
  public final RelativeLayout viewMyAd;

  @NonNull
  public final ImageView viewShop;

  @NonNull
  public final LinearLayout viewSponsored;

  @NonNull
  public final LinearLayout viewWhatMoreAll;

  /**
   * Views arrive as positional arguments in the same order as the fields, so exactly twenty-five
   * must be passed in that order. Swapping two arguments of the same type would still compile but
   * bind the wrong view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adLogo, ImageView adWatermark, AdRectangle bannerRec, ImageView cameraView,
      LinearLayout containerCustomAd, RelativeLayout containerNativeCustom,
      RelativeLayout containerNativeHomeAd, FrameLayout galleryFragmentContainer, ImageView ivLogo,
      ImageView ivPromotion, LinearLayout llWhatNew, RelativeLayout mainLayout,
      RelativeLayout rlDetailCustom, RelativeLayout rlTopContent, SquareLayout slMore,
      TextView tvActionCall, TextView tvAdvertiser, TextView tvHeadline, TextView tvRateApp,
      TextView tvSponsored, LinearLayout viewContainerMainAction, RelativeLayout viewMyAd,
      ImageView viewShop, LinearLayout viewSponsored, LinearLayout viewWhatMoreAll) {
    // The parent is set up with the component, the root and the local field count before any view
    // field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLogo = adLogo;
    this.adWatermark = adWatermark;
    this.bannerRec = bannerRec;
    this.cameraView = cameraView;
    this.containerCustomAd = containerCustomAd;
    this.containerNativeCustom = containerNativeCustom;
    this.containerNativeHomeAd = containerNativeHomeAd;
    this.galleryFragmentContainer = galleryFragmentContainer;
    this.ivLogo = ivLogo;
    this.ivPromotion = ivPromotion;
    this.llWhatNew = llWhatNew;
    this.mainLayout = mainLayout;
    this.rlDetailCustom = rlDetailCustom;
    this.rlTopContent = rlTopContent;
    this.slMore = slMore;
    this.tvActionCall = tvActionCall;
    this.tvAdvertiser = tvAdvertiser;
    this.tvHeadline = tvHeadline;
    this.tvRateApp = tvRateApp;
    this.tvSponsored = tvSponsored;
    this.viewContainerMainAction = viewContainerMainAction;
    this.viewMyAd = viewMyAd;
    this.viewShop = viewShop;
    this.viewSponsored = viewSponsored;
    this.viewWhatMoreAll = viewWhatMoreAll;
  }

  /**
   * The tree is attached to root only when attachToRoot is true; otherwise root just supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts a caller-supplied binding component; the three-argument overload reaches it with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and the caller must add its root view to a
    // view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Gives typed fields for a view tree already inflated from activity_main, without inflating it
   * again.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever the superclass bind produces for R.layout.activity_main, cast to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
