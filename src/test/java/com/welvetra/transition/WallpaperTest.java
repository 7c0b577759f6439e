/*
 * Covers the wallpaper grid tab, the ImageDetailsActivity viewer it opens, and the viewer's
 * download button, with stubs/server/data.json served before each test and the server stopped
 * after it. Helpers read the pager adapter's selected item by reflection and join the latest
 * dialog's texts into a tip. openViewer starts the viewer at a position and takes it from
 * AppRunner.next(). A download is judged by its tip text, the saved file's bytes and the paths
 * handed to the media scanner. The denied case is followed into the settings request and then into
 * a failed download with the server stopped.
 */
package com.welvetra.transition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.welvetra.transition.activty.ImageDetailsActivity;
import com.welvetra.transition.b.PhotoPagerAdapter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The wallpapers tab (Tab3Frament), the viewer ImageDetailsActivity and its download. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The one permission granted before a download. It is left ungranted to reach the denial
     * dialog.
     */
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    @Before
    public void start() throws Exception {
        AppRunner.reset(true, 0);
        AppRunner.serve("stubs/server/data.json");
    }

    @After
    public void stop() {
        AppRunner.stopServer();
    }

    /**
     * Reads the PhotoPagerAdapter from the viewer's private field named adapter and returns its
     * selected item, a string compared by its ending picture path.
     */
    private static String selected(ImageDetailsActivity viewer) {
        return ((PhotoPagerAdapter) ReflectionHelpers.getField(viewer, "adapter")).getSelectedItem();
    }

    /**
     * Joins every text in the latest dialog's view tree with "|", so a tip holding a single text
     * equals that text.
     */
    private static String tip() {
        List<String> texts = new ArrayList<>();
        AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return String.join("|", texts);
    }

    /**
     * Starts the viewer from the application context at the given position, takes the started
     * activity from AppRunner.next(), and idles 500 ms before returning it.
     */
    private static ImageDetailsActivity openViewer(int position) throws Exception {
        ImageDetailsActivity.launcher.start(RuntimeEnvironment.getApplication(), position);
        ImageDetailsActivity viewer = AppRunner.next();
        AppRunner.idle(500);
        return viewer;
    }

    @Test
    public void gridOpensTappedPictureInViewerWhichBlursTheSettledOne() {
        MainActivity main = AppRunner.openTab(2);
        RecyclerView grid = main.findViewById(R.id.list);
        // The grid shows six items in two columns. Adapter position 3, the fourth item, is the one
        // tapped below.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        RecyclerView.ViewHolder third = grid.findViewHolderForAdapterPosition(3);
        ImageView picture = third.itemView.findViewById(R.id.iv_item_icon);
        // Waits up to 5000 ms for the item's image to become a BitmapDrawable, which shows the
        // picture has been set before it is tapped.
        assertTrue(AppRunner.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable, 5000));

        third.itemView.performClick();
        AppRunner.idle(100);
        ImageDetailsActivity viewer = AppRunner.next();
        // The tapped adapter position reaches the viewer as its "position" extra.
        assertEquals(3, viewer.getIntent().getIntExtra("position", -1));
        ImageView background = viewer.findViewById(R.id.blurImage);
        // Polls up to 50 times at 100 ms for the background to get a drawable, without failing on
        // its own. The asserts below catch a missing one.
        for (int i = 0; i < 50 && background.getDrawable() == null; i++) AppRunner.idle(100);
        RecyclerView pager = viewer.findViewById(R.id.imageList);
        // The viewer opens scrolled to position 3, whose picture ends in cat4.png, and the
        // background bitmap is compared against that file.
        assertEquals(3, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(selected(viewer).endsWith("/wallpaper/cat4.png"));
        // RenderScript kernels are no-ops under Robolectric: the "blur" is an unchanged copy
        assertTrue(((BitmapDrawable) background.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeFile("stubs/server/wallpaper/cat4.png")));

        // Scrolling to 4 and idling 1500 ms lets the pager settle, which moves the selection to
        // cat5.png.
        pager.smoothScrollToPosition(4);
        AppRunner.idle(1500);
        assertTrue(selected(viewer).endsWith("/wallpaper/cat5.png"));
        viewer.findViewById(R.id.backButton).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void downloadSavesSelectedPictureAndScansIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ImageDetailsActivity viewer = openViewer(1);
        // Right after the click the tip shows the downloading text.
        viewer.findViewById(R.id.downloadButton).performClick();
        assertEquals("正在下载...", tip());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty()); // nothing is scanned before it is written
        AppRunner.idleUntil(() -> tip().equals("下载成功~"), 5000);
        assertEquals("下载成功~", tip());
        // Once the success tip shows, the save path holds exactly one file. It is byte-identical
        // to cat2.png, the picture at position 1, and its path was passed to the media scanner.
        File[] saved = new File(App.getInstance().getSavePath()).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/wallpaper/cat2.png").toPath()), Files.readAllBytes(saved[0].toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
    }

    @Test
    public void twoQuickDownloadsLeaveNoTipShowing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ImageDetailsActivity viewer = openViewer(1);
        // Two clicks in a row. Each download shows a loading dialog and a result dialog, so four
        // dialogs must be shown within 5000 ms.
        viewer.findViewById(R.id.downloadButton).performClick();
        viewer.findViewById(R.id.downloadButton).performClick();
        assertTrue(AppRunner.idleUntil(() -> ShadowDialog.getShownDialogs().size() == 4, 5000)); // two loading, two done
        // After another 1100 ms none of the four dialogs may still be showing.
        AppRunner.idle(1100);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadDeniedOffersSettingsAndFailedDownloadSaysSo() throws Exception {
        ImageDetailsActivity viewer = openViewer(0);
        // Without the storage grant the click requests permission, which the test answers with a
        // single denial.
        viewer.findViewById(R.id.downloadButton).performClick();
        ShadowActivity.PermissionsRequest r = shadowOf(viewer).getLastRequestedPermission();
        viewer.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppRunner.idle(100);
        assertTrue(tip().contains("未授予相关权限，功能无法正常使用，是否去授权？"));
        // Clicking the dialog's "是" button must start the app-details settings screen for a
        // result, with request code 1025.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        ShadowActivity.IntentForResult settings = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(1025, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        // With the permission granted but the server stopped, a new download must end on the
        // failure tip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        AppRunner.stopServer();
        viewer.findViewById(R.id.downloadButton).performClick();
        AppRunner.idleUntil(() -> tip().equals("下载失败！"), 5000);
        assertEquals("下载失败！", tip());
    }

    /**
     * Depth-first search from view for the first TextView whose text equals text; it clicks that
     * view and returns performClick's result. Children are visited only for ViewGroups. A false
     * result from one match lets the search go on to later siblings, and the method returns false
     * when nothing is clicked.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
