/*
 * Robolectric tests that drive the home screen by clicking its views and reading each intent it
 * starts from the shadow activity's queue. The helper click presses a view, answer sends back a
 * picker result holding one or more URIs, and use puts a pack on disk and presses USE in the
 * resource dialog; each returns the next intent home started. The screens pass state through
 * SingletonHelper (the registered home activity, shop and frame flags, pack paths, held photos),
 * so the steps inside a test depend on the ones before. backToHome is expected to clear that
 * state.
 */
package live.face.beauty.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import live.face.beauty.BuildConfig;
import live.face.beauty.R;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.helpers.SettingHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResFilterObject;
import live.face.beauty.objects.ResFrameObject;
import live.face.beauty.objects.ResObject;
import live.face.beauty.objects.ResPatternObject;
import live.face.beauty.objects.ResStickerObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsEnabledModesAndReachesEachScreen() {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before they are checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // isShown is true only when the view and all its ancestors are visible, so each mode
        // button must be shown exactly when its build flag is on.
        assertEquals(BuildConfig.ENABLE_MODE_COLLAGE, main.findViewById(R.id.btCollage).isShown());
        assertEquals(BuildConfig.ENABLE_MODE_MIRROR, main.findViewById(R.id.btMirror).isShown());
        assertEquals(BuildConfig.ENABLE_MODE_SCAPBOOK, main.findViewById(R.id.btScrapbook).isShown());
        assertEquals(BuildConfig.ENABLE_MODE_CUT, main.findViewById(R.id.btCut).isShown());
        // Home registers itself here; the dialog and save screens used further down reach home
        // through this reference.
        assertEquals(main, SingletonHelper.getInstance().activityMain);

        // Each click takes one intent off the shadow's queue, so every assertion sees only the
        // intent started by its own click.
        assertScreen(GalleryActivity.class, click(main, R.id.btMyPhotos));
        assertScreen(SettingActivity.class, click(main, R.id.btSettings));
        assertScreen(MaterialsActivity.class, click(main, R.id.btMaterials));
        assertScreen(ShopActivity.class, click(main, R.id.viewShop));
        Intent cut = click(main, R.id.btCut);
        assertScreen(PhotoCutActivity.class, cut);
        assertTrue(cut.getBooleanExtra(PhotoCutActivity.EXTRA_FROM_STAND_ALONE, false));
        // The rate link is built from the running package name, so it holds under any application
        // id.
        assertEquals("market://details?id=" + main.getPackageName(), click(main, R.id.tvRateApp).getDataString());
        assertEquals("market://search?q=pub:Live+Face+Beauty", click(main, R.id.sl_more).getDataString());

        // The mirror mode takes a single photo through ACTION_PICK, and the chosen URI reaches the
        // mirror screen unchanged as a string extra.
        Intent pick = click(main, R.id.btMirror);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent mirror = answer(main, pick, "content://p/1");
        assertScreen(MirrorImageActivity.class, mirror);
        assertEquals("content://p/1", mirror.getStringExtra(MirrorImageActivity.EXTRA_PHOTO));

        // Three URIs arrive as clip data and all three must reach the scrapbook editor.
        Intent scrapbook = answer(main, click(main, R.id.btScrapbook), "content://p/1", "content://p/2", "content://p/3");
        assertScreen(EditorActivity.class, scrapbook);
        assertEquals(EditorActivity.MODE_SCRAPBOOK, scrapbook.getIntExtra(EditorActivity.EXTRA_MODE, -1));
        assertEquals(3, scrapbook.getStringArrayListExtra(EditorActivity.EXTRA_PHOTOS).size());
    }

    @Test
    public void twoPickedPhotosOpenTheCollageEditor() {
        // With this setting off, the collage picker is expected to be ACTION_GET_CONTENT with
        // multiple selection allowed.
        SettingHelper.setLoadFromGallery(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = click(main, R.id.btCollage);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // one photo asks for the other; a cancelled pick drops it and starts nothing
        Intent again = answer(main, pick, "content://p/a");
        // A single photo is held and a second picker is started for the other.
        assertEquals(Intent.ACTION_GET_CONTENT, again.getAction());
        shadowOf(main).receiveResult(again, Activity.RESULT_CANCELED, null);
        // After the cancel no screen starts, and the held photo must be dropped: the next pick of
        // two yields exactly b and c, without a.
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent editor = answer(main, click(main, R.id.btCollage), "content://p/b", "content://p/c");
        assertScreen(EditorActivity.class, editor);
        assertEquals(EditorActivity.MODE_COLLAGE, editor.getIntExtra(EditorActivity.EXTRA_MODE, -1));
        // answer puts the first URI both in the data and as the first clip item, so a two-entry
        // list shows it is not counted twice and that order is kept.
        assertEquals(Arrays.asList("content://p/b", "content://p/c"), editor.getStringArrayListExtra(EditorActivity.EXTRA_PHOTOS));
        assertFalse(SingletonHelper.getInstance().isFramesMode);
    }

    @Test
    public void packDialogUseOpensTheEditorOnThePack() throws Exception {
        SingletonHelper helper = SingletonHelper.getInstance();
        // Set before the shop starts; the shop opened from home is still expected on its first
        // page.
        helper.isShopStickerAction = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop is built from the intent home started, so it runs as if launched by the shop
        // view.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, click(main, R.id.viewShop)).setup().get();
        assertEquals(0, ((ViewPager) shop.findViewById(R.id.viewPagerShop)).getCurrentItem());

        ResObject res = new ResStickerObject();
        // USE on a sticker pack goes through home to a picker, and the one photo chosen opens the
        // editor with the pack folder path.
        Intent editor = answer(main, use(main, res), "content://p/1");
        assertEquals(ResourceHelper.getResourcePath(main, res).getPath(), editor.getStringExtra(EditorActivity.EXTRA_STICKER_PACK));
        assertEquals(1, editor.getStringArrayListExtra(EditorActivity.EXTRA_PHOTOS).size());
        // The shop must close once a pack is used.
        assertTrue(shop.isFinishing());

        res = new ResFilterObject();
        editor = answer(main, use(main, res), "content://p/1");
        assertEquals(ResourceHelper.getResourcePath(main, res).getPath(), editor.getStringExtra(EditorActivity.EXTRA_FILTER_PACK));

        res = new ResFrameObject();
        editor = answer(main, use(main, res), "content://p/1");
        assertEquals(EditorActivity.MODE_FRAMES, editor.getIntExtra(EditorActivity.EXTRA_MODE, -1));
        // The default 0 is passed so the assertion proves the extra is present and holds -1.
        assertEquals(-1, editor.getIntExtra(EditorActivity.EXTRA_FRAME_INDEX, 0));
        assertTrue(helper.isFramesMode && helper.isShopFrameAction);
        assertEquals(ResourceHelper.getResourcePath(main, res).getPath(), helper.frameMode);

        res = new ResPatternObject();
        // A pattern pack needs two photos, since it opens the collage editor.
        editor = answer(main, use(main, res), "content://p/1", "content://p/2");
        assertEquals(EditorActivity.MODE_COLLAGE, editor.getIntExtra(EditorActivity.EXTRA_MODE, -1));
        assertTrue(helper.isShopPatternAction);
        assertEquals(ResourceHelper.getResourcePath(main, res).getPath(), helper.patternMode);
        // The pattern path clears the frames flag that the frame step just above left set.
        assertFalse(helper.isFramesMode);

        // from an editor's panel the shop opens on that kind's tab, and USE only stores the path
        main.backToHome();
        helper.isShopPatternAction = true;
        shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // With the pattern flag set, the shop opens on page 2 rather than 0.
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.viewPagerShop)).getCurrentItem());
        // null means nothing was started through home: the path is only stored for the open
        // editor.
        assertNull(use(main, res));
        assertEquals(ResourceHelper.getResourcePath(main, res).getPath(), helper.patternMode);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void backToHomeClearsTheState() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SingletonHelper helper = SingletonHelper.getInstance();
        // Every flag and path is set and one collage photo is held, so the checks below show each
        // one being cleared.
        helper.isFramesMode = helper.isShopFrameAction = helper.isShopPatternAction = true;
        helper.frameMode = helper.patternMode = "pack";
        answer(main, click(main, R.id.btCollage), "content://p/a");

        File saved = File.createTempFile("saved", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        SaveShareImageActivity save = Robolectric.buildActivity(SaveShareImageActivity.class,
                new Intent().putExtra("imagePath", saved.getPath())).setup().get();
        // Pressing home on the save screen must finish it and reset the shared state.
        save.findViewById(R.id.button_home).performClick();
        assertTrue(save.isFinishing());
        assertFalse(helper.isFramesMode || helper.isShopFrameAction || helper.isShopPatternAction);
        assertNull(helper.frameMode);
        assertNull(helper.patternMode);

        // the photo picked before is gone: a new collage asks for two again
        Intent next = answer(main, click(main, R.id.btCollage), "content://p/b");
        // With the earlier photo gone, one photo again leads to a second picker instead of the
        // editor.
        assertEquals(Intent.ACTION_PICK, next.getAction());
    }

    /**
     * Returns null when the click started nothing.
     */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The first URI always goes in the data; with more than one, all of them also go in clip data.
     * For three URIs the data is p/1 and the clip items are p/1, p/2, p/3.
     */
    private static Intent answer(MainActivity main, Intent pick, String... uris) {
        Intent data = new Intent().setData(Uri.parse(uris[0]));
        if (uris.length > 1) {
            ClipData clip = ClipData.newRawUri(null, Uri.parse(uris[0]));
            for (int i = 1; i < uris.length; i++) {
                clip.addItem(new ClipData.Item(Uri.parse(uris[i])));
            }
            data.setClipData(clip);
        }
        // receiveResult matches the pick intent to its request code and calls home's
        // onActivityResult with RESULT_OK.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, data);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Makes the pack available, presses USE in its dialog and gives what home started. */
    private static Intent use(MainActivity main, ResObject res) throws Exception {
        // Loading the JSON gives the pack a name, so getResourcePath below points at the pack's
        // own folder.
        res.loadDataFromJson("{\"name\":\"pack\",\"size\":1}");
        // A data and a demo folder, each holding one image, are written so the pack is on disk.
        for (String folder : new String[]{"data", "demo"}) {
            File files = new File(ResourceHelper.getResourcePath(main, res), folder);
            files.mkdirs();
            new File(files, "1.png").createNewFile();
        }
        // The dialog reads the chosen pack from the singleton, so it has to be set before the
        // dialog is built.
        SingletonHelper.getInstance().selectedResObject = res;
        ResDialogActivity dialog = Robolectric.buildActivity(ResDialogActivity.class).setup().get();
        dialog.findViewById(R.id.btAction).performClick();
        assertTrue(dialog.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        // Screens are compared by class name, as the shadow records the intent's component and not
        // an instance.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
