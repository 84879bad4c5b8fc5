/*
 * Drives the pack dialog end to end under Robolectric. Each test saves an online config holding
 * one pack, whose zip URL points at an in-process HTTP server. It then clears the SingletonHelper
 * singleton, opens ResDialogActivity with that pack selected and clicks its action button. The
 * button's label stands for the dialog's state, going from the download prompt through "LOADING.."
 * to "USE". Files under the resource path and the latest toast show what the download and
 * extraction left behind. AsyncTask work runs inline and the main looper is advanced by hand, so
 * every effect of a click can be checked synchronously.
 */
package live.face.beauty.activities;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import live.face.beauty.R;
import live.face.beauty.helpers.PreferenceHelper;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResObject;
import live.face.beauty.utils.Constants;
import live.face.beauty.widget.ButtonColorView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pack dialog as the shop opens it: the ad wait, the download from a loopback server, the
 * archive check and extraction, and USE.
 */
@RunWith(RobolectricTestRunner.class)
public class ResDialogActivityTest {
    /**
     * Both storage permissions, granted to the app up front or passed back as a simulated
     * permission answer.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    // null answers 404
    private volatile byte[] served;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so the base URL is built from the bound address
        // afterwards; binding to loopback keeps every download on the test machine.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's thread and reads the volatile field; only /pack.zip is
        // served, and any other path, the demo folder included, gets a 404 with no body (length
        // -1).
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/pack.zip") ? served : null;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                // The status line and the content length must go out before the body is written.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            // Closing the exchange ends the response, so the client's read finishes instead of
            // waiting for more bytes.
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // One pack with size 2, reused as both the sticker and the frame entry, so each test can
        // take it from either list.
        String pack = "{\"name\":\"pack1\",\"displayName\":\"Pack one\",\"size\":2,\"color\":\"#336699\","
                + "\"demo\":\"" + base + "demo/\",\"zip\":\"" + base + "pack.zip\"}";
        PreferenceHelper.saveString(app, Constants.TBA_ONLINE_SAVED, "{\"stickers\":[" + pack + "],\"frames\":[" + pack + "]}");
        // Clearing the private singleton through reflection makes the next getInstance build a new
        // instance, so no selected pack, flag or screen reference carries over from an earlier
        // test.
        Field instance = SingletonHelper.class.getDeclaredField("sSoleInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // AsyncTask bodies run on the calling thread, so download and extraction finish inside the
        // looper idles instead of on a background pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Stopping with zero delay frees the port at once between tests.
        server.stop(0);
    }

    @Test
    public void downloadsPackAfterAdWaitAndUsesIt() throws Exception {
        // Granting storage first means the click goes straight to the download with no permission
        // request.
        shadowOf(app).grantPermissions(STORAGE);
        // Two data files and one demo file, all under a folder named after the pack.
        served = zip("pack1/data/1.png", "pack1/data/2.png", "pack1/demo/1.png");
        ResObject pack = SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects().get(0);
        ResDialogActivity dialog = open(pack);
        ButtonColorView button = dialog.findViewById(R.id.btAction);
        // With nothing on disk, the button offers the ad-gated download.
        assertEquals("WHAT A VIDEO TO GET", title(button));

        button.performClick();
        // The label switches at the click itself, before the ad wait is over.
        assertEquals("LOADING..", title(button));
        // Three seconds of looper time cover the ad wait; the second idle drains whatever the
        // inline download, extraction and UI update posted after it.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("USE", title(button));
        // 1 means the whole pack is on disk; the other tests show 0 for a partial pack and -1 for
        // none.
        assertEquals(1, ResourceHelper.checkResourceAvailable(dialog, pack));
        // the archive is gone, only the pack folder is left
        assertEquals(1, ResourceHelper.getResourcePath(app, "stickers").list().length);

        // With this flag set, USE returns the sticker pack to the caller: stickerMode becomes the
        // pack name with a leading slash, and the dialog closes.
        SingletonHelper.getInstance().isShopStickerAction = true;
        button.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals("/pack1", SingletonHelper.getInstance().stickerMode);
    }

    @Test
    public void failedDownloadsExtractNothingAndKeepTheDownloadButton() throws Exception {
        // No permission is granted in this test, so the first click has to ask for it.
        ResObject pack = SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects().get(0);
        ResDialogActivity dialog = open(pack);
        ButtonColorView button = dialog.findViewById(R.id.btAction);

        // without storage permission the download waits for the answer
        button.performClick();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // Index 1 confirms that write access is the second of the two permissions requested.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(dialog).getLastRequestedPermission().requestedPermissions[1]);
        // While the permission answer is pending, the label stays on loading and no download
        // starts.
        assertEquals("LOADING..", title(button));
        shadowOf(app).grantPermissions(STORAGE);
        // Feeding the grant back resumes the download without another click.
        dialog.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        // served is still null at this point, so the server answers 404 and the toast carries the
        // HTTP error.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: Server returned HTTP 404"));

        // an entry that would land outside the pack folder refuses the whole archive
        served = zip("pack1/data/1.png", "pack1/data/2.png", "../evil.png");
        // The retry needs no permission round this time, since the app now holds both permissions.
        button.performClick();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid entry in archive: ../evil.png"));
        // Nothing from the refused archive is kept: neither the pack folder nor a file one level
        // above it.
        assertFalse(ResourceHelper.getResourcePath(app, pack).exists());
        assertFalse(new File(ResourceHelper.getResourcePath(app), "evil.png").exists());
        assertEquals(-1, ResourceHelper.checkResourceAvailable(app, pack));
        // A failed download leaves the dialog open so the user can try again.
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void packOnDiskOpensWithUseAndHandsFramesToHome() throws Exception {
        ResObject frames = SingletonHelper.getInstance().getOnlineConfig().getResFrameObjects().get(0);
        // Files are written straight into the pack's resource folder, standing in for an earlier
        // download without using the server.
        File data = new File(ResourceHelper.getResourcePath(app, frames), "data");
        data.mkdirs();
        new File(data, "1.png").createNewFile();
        // One of the two data files that size declares gives 0, a partial pack.
        assertEquals(0, ResourceHelper.checkResourceAvailable(app, frames));
        // A partial pack offers the download again, labelled as an update.
        assertEquals("WHAT A VIDEO & UPDATE", title(open(frames).findViewById(R.id.btAction)));

        new File(data, "2.png").createNewFile();
        // demo sits beside data inside the pack folder.
        File demo = new File(data.getParentFile(), "demo");
        demo.mkdirs();
        // one demo file of the two that the pack's size tells
        new File(demo, "1.png").createNewFile();
        // A one-element array lets the anonymous subclass record the index it receives.
        final int[] opened = {0};
        // The subclass is never started; it only stands in as the home screen so the call to
        // openFrames can be observed.
        SingletonHelper.getInstance().activityMain = new MainActivity() {
            @Override
            public void openFrames(int index) {
                opened[0] = index;
            }
        };
        ResDialogActivity dialog = open(frames);
        ButtonColorView button = dialog.findViewById(R.id.btAction);
        assertEquals("USE", title(button));
        // The list holds one item, matching the single demo file on disk rather than the size of
        // two.
        assertEquals(1, dialog.binding.recyclerViewRes.getChildCount());
        button.performClick();
        // openFrames gets -1, while the frame folder itself goes through frameMode and
        // isShopFrameAction.
        assertEquals(-1, opened[0]);
        assertTrue(SingletonHelper.getInstance().isShopFrameAction);
        assertEquals(ResourceHelper.getResourcePath(app, frames).getPath(), SingletonHelper.getInstance().frameMode);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void noSelectedPackClosesWithToast() {
        // setUp leaves a new singleton with no pack selected, so the dialog closes straight away
        // with a toast.
        ResDialogActivity dialog = Robolectric.buildActivity(ResDialogActivity.class).setup().get();
        assertTrue(dialog.isFinishing());
        assertEquals("The data content is currently unavailable!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the dialog the same way the shop does: selected pack first, then a fully set-up
     * activity.
     */
    private ResDialogActivity open(ResObject pack) {
        // as the shop adapters do
        SingletonHelper.getInstance().selectedResObject = pack;
        return Robolectric.buildActivity(ResDialogActivity.class).setup().get();
    }

    /**
     * The label is read from the button's first child, which the tests treat as a TextView.
     */
    private static String title(ButtonColorView button) {
        return ((TextView) button.getChildAt(0)).getText().toString();
    }

    /**
     * Builds an in-memory archive whose entries hold their own names as content; names are stored
     * exactly as given, so a "../" entry reaches the extraction step unchanged.
     */
    private static byte[] zip(String... names) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
