/*
 * Gives typed access to the views of the mirror_image_activity layout, using the same factory
 * pattern as the editor binding. Overloads without a component use DataBindingUtil's default one.
 * The overloads that take a component pass R.layout.mirror_image_activity to ViewDataBinding,
 * which builds the concrete subclass that fills the final fields.
 */
package live.face.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import live.face.beauty.R;
import live.face.beauty.utils.CustomViewFlipper;

public abstract class MirrorImageActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flFull;

  @NonNull
  public final RelativeLayout layoutMirrorActivity;

  @NonNull
  public final LinearLayout linearAds;

  @NonNull
  public final RelativeLayout mirrorEffectFragmentContainer;

  /**
   * Held as a plain View; anything beyond View methods needs a cast.
   */
  @NonNull
  public final View mirrorHeader;

  @NonNull
  public final CustomViewFlipper mirrorViewFlipper;

  @NonNull
  public final SeekBar seekbarTransparent;

  @NonNull
  public final RelativeLayout textViewFragmentContainer;

  @NonNull
  public final RelativeLayout viewEditorContainer;

  @NonNull
  public final RelativeLayout viewStickerTools;

  /**
   * A subclass must pass views in this parameter order. Six are RelativeLayouts, so a swapped pair
   * still compiles but binds the wrong views.
   */
  protected MirrorImageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flFull, RelativeLayout layoutMirrorActivity, LinearLayout linearAds,
      RelativeLayout mirrorEffectFragmentContainer, View mirrorHeader,
      CustomViewFlipper mirrorViewFlipper, SeekBar seekbarTransparent,
      RelativeLayout textViewFragmentContainer, RelativeLayout viewEditorContainer,
      RelativeLayout viewStickerTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFull = flFull;
    this.layoutMirrorActivity = layoutMirrorActivity;
    this.linearAds = linearAds;
    this.mirrorEffectFragmentContainer = mirrorEffectFragmentContainer;
    this.mirrorHeader = mirrorHeader;
    this.mirrorViewFlipper = mirrorViewFlipper;
    this.seekbarTransparent = seekbarTransparent;
    this.textViewFragmentContainer = textViewFragmentContainer;
    this.viewEditorContainer = viewEditorContainer;
    this.viewStickerTools = viewStickerTools;
  }

  /**
   * attachToRoot only adds the view when root is non-null; the default component is used.
   */
  @NonNull
  public static MirrorImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload taking an explicit component; this is the one that actually inflates
    // mirror_image_activity.
    return ViewDataBinding.<MirrorImageActivityBinding>inflateInternal(inflater, R.layout.mirror_image_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MirrorImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MirrorImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the new view stays detached and gets no parent-built layout
    // params.
    return ViewDataBinding.<MirrorImageActivityBinding>inflateInternal(inflater, R.layout.mirror_image_activity, null, false, component);
  }

  /**
   * Binds to an existing view from mirror_image_activity without inflating anything.
   */
  public static MirrorImageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MirrorImageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast narrows the returned ViewDataBinding.
    return (MirrorImageActivityBinding)bind(component, view, R.layout.mirror_image_activity);
  }
}
