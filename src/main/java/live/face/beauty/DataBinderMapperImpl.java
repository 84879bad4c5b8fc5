/*
 * Maps layout resource IDs and root-view tags to the generated binding classes for seven layouts.
 * A layout ID is first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The
 * single-view getDataBinder then checks the root view's tag against the one string expected for
 * that layout before building the binding. getLayoutId goes the other way, from tag string to
 * layout ID, and convertBrIdToString turns variable IDs back into names. collectDependencies adds
 * the library's base adapters mapper so its bindings are searched too.
 */
package live.face.beauty;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.face.beauty.databinding.ActivityGalleryBindingImpl;
import live.face.beauty.databinding.ActivityMainBindingImpl;
import live.face.beauty.databinding.ActivityPhotoCutBindingImpl;
import live.face.beauty.databinding.ActivityResDialogBindingImpl;
import live.face.beauty.databinding.ActivityTextBindingImpl;
import live.face.beauty.databinding.EditorActivityBindingImpl;
import live.face.beauty.databinding.MirrorImageActivityBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYGALLERY = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPHOTOCUT = 3;

  private static final int LAYOUT_ACTIVITYRESDIALOG = 4;

  private static final int LAYOUT_ACTIVITYTEXT = 5;

  private static final int LAYOUT_EDITORACTIVITY = 6;

  private static final int LAYOUT_MIRRORIMAGEACTIVITY = 7;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * the layout is not one of these seven.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_cut, LAYOUT_ACTIVITYPHOTOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_res_dialog, LAYOUT_ACTIVITYRESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text, LAYOUT_ACTIVITYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_activity, LAYOUT_EDITORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_image_activity, LAYOUT_MIRRORIMAGEACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout ID gives 0, skips the switch and reaches the null return, which leaves the
    // layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant the view was inflated from, and the binding class cannot
      // be chosen without it. A missing tag is therefore an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGALLERY: {
          // Each layout has only the _0 variant, so any other tag, such as one for a different
          // layout, throws instead of building the wrong binding.
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOCUT: {
          if ("layout/activity_photo_cut_0".equals(tag)) {
            return new ActivityPhotoCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESDIALOG: {
          if ("layout/activity_res_dialog_0".equals(tag)) {
            return new ActivityResDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_res_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXT: {
          if ("layout/activity_text_0".equals(tag)) {
            return new ActivityTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORACTIVITY: {
          if ("layout/editor_activity_0".equals(tag)) {
            return new EditorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORIMAGEACTIVITY: {
          if ("layout/mirror_image_activity_0".equals(tag)) {
            return new MirrorImageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_image_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before index 0 is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here binds several root views, so the switch has no cases and a known layout
      // with a tag still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets, so callers see a single not-found
    // result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown ID returns null, since only ID 0 has a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable-ID-to-name table, holding only the _all entry that matches BR._all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Its keys are the same seven tags the single-view
   * getDataBinder compares against, so both directions agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_gallery_0", live.face.beauty.R.layout.activity_gallery);
      sKeys.put("layout/activity_main_0", live.face.beauty.R.layout.activity_main);
      sKeys.put("layout/activity_photo_cut_0", live.face.beauty.R.layout.activity_photo_cut);
      sKeys.put("layout/activity_res_dialog_0", live.face.beauty.R.layout.activity_res_dialog);
      sKeys.put("layout/activity_text_0", live.face.beauty.R.layout.activity_text);
      sKeys.put("layout/editor_activity_0", live.face.beauty.R.layout.editor_activity);
      sKeys.put("layout/mirror_image_activity_0", live.face.beauty.R.layout.mirror_image_activity);
    }
  }
}
