/*
 * Gives typed access to the views of the editor_activity layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each factory without a
 * component argument fetches DataBindingUtil's default component and forwards to the overload that
 * takes one. Those overloads pass R.layout.editor_activity to ViewDataBinding, which builds the
 * concrete binding, such as EditorActivityBindingImpl. That class fills the final view fields
 * through the protected constructor here, so each reference is set once and never reassigned.
 */
package live.face.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import live.face.beauty.R;
import live.face.beauty.utils.CustomViewFlipper;

public abstract class EditorActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonCutSelectionPhoto;

  @NonNull
  public final FrameLayout collageEffectFragmentContainer;

  @NonNull
  public final RelativeLayout collageMainLayout;

  @NonNull
  public final RelativeLayout collageTextViewFragmentContainer;

  @NonNull
  public final CustomViewFlipper collageViewFlipper;

  @NonNull
  public final FrameLayout flFull;

  @NonNull
  public final ImageView hideSelectImageWarning;

  @NonNull
  public final ImageView hideSelectImageWarningFilter;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View iclSaveHeader;

  @NonNull
  public final LinearLayout linearAds;

  @NonNull
  public final LinearLayout llContainerCollageContextMenu;

  @NonNull
  public final LinearLayout llContainerCollageFooter;

  @NonNull
  public final SeekBar seekbarTransparent;

  @NonNull
  public final LinearLayout selectImageFilter;

  @NonNull
  public final TextView selectImageFilterText;

  @NonNull
  public final LinearLayout selectImageSwap;

  @NonNull
  public final TextView selectImageSwapText;

  @NonNull
  public final RelativeLayout viewEditorContainer;

  @NonNull
  public final LinearLayout viewStickerTools;

  /**
   * Parameters follow the field order, and a subclass must pass each view in its exact slot. Seven
   * of them are LinearLayouts, so a swap would still compile but point a field at the wrong view.
   * _localFieldCount is the number of observed local fields the base class tracks.
   */
  protected EditorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonCutSelectionPhoto, FrameLayout collageEffectFragmentContainer,
      RelativeLayout collageMainLayout, RelativeLayout collageTextViewFragmentContainer,
      CustomViewFlipper collageViewFlipper, FrameLayout flFull, ImageView hideSelectImageWarning,
      ImageView hideSelectImageWarningFilter, View iclSaveHeader, LinearLayout linearAds,
      LinearLayout llContainerCollageContextMenu, LinearLayout llContainerCollageFooter,
      SeekBar seekbarTransparent, LinearLayout selectImageFilter, TextView selectImageFilterText,
      LinearLayout selectImageSwap, TextView selectImageSwapText, RelativeLayout viewEditorContainer,
      LinearLayout viewStickerTools) {
    // The base class must store the component, root view and observed-field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCutSelectionPhoto = buttonCutSelectionPhoto;
    this.collageEffectFragmentContainer = collageEffectFragmentContainer;
    this.collageMainLayout = collageMainLayout;
    this.collageTextViewFragmentContainer = collageTextViewFragmentContainer;
    this.collageViewFlipper = collageViewFlipper;
    this.flFull = flFull;
    this.hideSelectImageWarning = hideSelectImageWarning;
    this.hideSelectImageWarningFilter = hideSelectImageWarningFilter;
    this.iclSaveHeader = iclSaveHeader;
    this.linearAds = linearAds;
    this.llContainerCollageContextMenu = llContainerCollageContextMenu;
    this.llContainerCollageFooter = llContainerCollageFooter;
    this.seekbarTransparent = seekbarTransparent;
    this.selectImageFilter = selectImageFilter;
    this.selectImageFilterText = selectImageFilterText;
    this.selectImageSwap = selectImageSwap;
    this.selectImageSwapText = selectImageSwapText;
    this.viewEditorContainer = viewEditorContainer;
    this.viewStickerTools = viewStickerTools;
  }

  /**
   * Inflates into an optional parent. attachToRoot decides whether the new view is added to root,
   * and when root is null the layout's top-level layout params have no parent to be built from.
   */
  @NonNull
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the caller's component instead of the default one; it is marked deprecated, which
    // points callers to the three-argument overload.
    return ViewDataBinding.<EditorActivityBinding>inflateInternal(inflater, R.layout.editor_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached and its top-level layout
    // params are not built from any parent.
    return ViewDataBinding.<EditorActivityBinding>inflateInternal(inflater, R.layout.editor_activity, null, false, component);
  }

  /**
   * Attaches to a view that already holds the editor_activity hierarchy; nothing is inflated.
   */
  public static EditorActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for this view, and the
    // cast narrows the general result to this type.
    return (EditorActivityBinding)bind(component, view, R.layout.editor_activity);
  }
}
