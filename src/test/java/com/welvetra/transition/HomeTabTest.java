/*
 * Checks the home tab of MainActivity and the screens it opens: the article list read from a
 * database file copied into the app's database directory, the article screen that cleans its HTML
 * off the main thread before loading it into a WebView, the flashlight, the training voices and
 * the sleep guide. Every test starts a fresh MainActivity on tab 0 with ads blocked, so no ad
 * prompt stands between a tap and the screen it opens.
 */
package com.welvetra.transition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetra.transition.activty.ArticleDetailActivity;
import com.welvetra.transition.activty.MmxlActivity;
import com.welvetra.transition.activty.ShouDianTongActivity;
import com.welvetra.transition.database.DataUtil;
import com.welvetra.transition.entity.SkillModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity main;

    @Before
    public void startMain() {
        AppRunner.reset(true, 0);
        main = AppRunner.openTab(0);
    }

    /**
     * Clicks, idles 200 ms, then starts and returns whatever activity the click launched, or null
     * if it launched none.
     */
    private <T extends Activity> T tap(View view) {
        view.performClick();
        AppRunner.idle(200);
        return AppRunner.next();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Waits up to 5 s for loadDataWithBaseURL, since cleaning runs on another thread, then returns
     * the HTML from the last such call.
     */
    private static String html(Activity article) {
        WebView webView = article.findViewById(R.id.webView);
        AppRunner.idleUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null, 5000);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void tappedArticleOpensCleanedInWebViewAndBackCloses() {
        RecyclerView list = main.findViewById(R.id.list);
        // Scrolled first because findViewHolderForAdapterPosition returns null for a position that
        // has no bound view.
        list.scrollToPosition(1);
        AppRunner.idle(100);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("如何给猫咪剪指甲", text(row.findViewById(R.id.title)));
        // The second line must be a run of digits followed by one fixed character.
        assertTrue(text(row.findViewById(R.id.des)).matches("\\d+人"));

        ArticleDetailActivity article = tap(row);
        // Called once only to wait; after that the latest dialog is a QMUI tip dialog that is no
        // longer showing.
        html(article); // waits for the clean-up thread
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("如何给猫咪剪指甲", AppRunner.title(article, R.id.topbar));
        String html = html(article);
        // The cleaned HTML points its image at the bundled asset, stretches it to full width with
        // automatic height, and keeps the link text while dropping every href.
        assertTrue(html, html.contains("src=\"file:///android_asset/article.png\"")
                && html.contains("width=\"100%\" height=\"auto\"") && html.contains("<a>养猫知识</a>"));
        assertFalse(html, html.contains("版权声明") || html.contains("href"));

        article.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void articlesAreReadFromTheCopiedDatabaseFileOnceItExists() {
        // Deletes one row straight in the copied file; a new MainActivity then lists 3 items, so
        // it reads the existing file instead of copying it again.
        SQLiteDatabase.openDatabase(main.getDatabasePath("data.db").getPath(), null, 0)
                .execSQL("delete from datamodel where title = '如何给猫咪剪指甲'");
        RecyclerView list = AppRunner.start(MainActivity.class).findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void failedDatabaseCopyLeavesTheListEmpty() throws Exception {
        File dir = main.getDatabasePath("data.db").getParentFile();
        for (File f : dir.listFiles()) f.delete();
        // Replaces the databases directory with a plain file of the same name, so the copy cannot
        // be created there, and the list then has no items.
        assertTrue(dir.delete() && dir.createNewFile()); // the copy can't be written there
        RecyclerView list = AppRunner.start(MainActivity.class).findViewById(R.id.list);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void cleanUpKeepsSrcWithoutDataOriginalAndRemovesEveryCopyrightBlock() {
        SkillModel model = new SkillModel();
        model.url = "<img src=\"a.png\"><div class=\"entry-copyright\">c1</div><p class=\"entry-copyright\">c2</p>";
        ArticleDetailActivity.start(main, model);
        Activity article = AppRunner.next();
        String html = html(article);
        assertTrue(html, html.contains("<img src=\"a.png\" width=\"100%\" height=\"auto\">"));
        assertFalse(html, html.contains("c1") || html.contains("c2"));
    }

    @Test
    public void flashlightSwitchTurnsTorchOfCameraZeroOnAndOffAndOffOnLeaving() {
        main.findViewById(R.id.mrckq).performClick();
        AppRunner.idle(200);
        // Built from the started intent rather than through AppRunner.next, so the controller is
        // kept for destroying later.
        ActivityController<ShouDianTongActivity> controller = Robolectric.buildActivity(ShouDianTongActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        CameraManager cameras = (CameraManager) controller.get().getSystemService(Context.CAMERA_SERVICE);
        ImageView button = controller.get().findViewById(R.id.kaiguan);
        button.performClick(); // no camera "0" yet: the torch stays off
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        button.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The resource the background was created from tells the on image from the off image.
        assertEquals(R.mipmap.anniuniu1, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.mipmap.kaiguan, shadowOf(button.getBackground()).getCreatedFromResId());
        // Switched on again so that destroying the screen has a lit torch to turn off.
        button.performClick();
        controller.pause().stop().destroy();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void catTrainingPlaysTheTappedVoiceAndStopsOnLeaving() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every player the screen creates is captured; the newest one is the one under test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Maps an asset's descriptor to a key built from its offset, so the media info registered
        // below matches the data source the screen sets from the same asset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        AssetFileDescriptor third = main.getAssets().openFd("voice/train_3.mp3");
        // Registers 3000 ms of media for train_3 so that its player can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(third.getFileDescriptor(),
                third.getStartOffset(), third.getLength()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        main.findViewById(R.id.mmxl).performClick();
        AppRunner.idle(200);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MmxlActivity> controller = Robolectric.buildActivity(MmxlActivity.class, intent).setup();
        RecyclerView grid = controller.get().findViewById(R.id.list);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("猫咪训练", AppRunner.title(controller.get(), R.id.topBar));
        List<String> titles = new ArrayList<>();
        AppRunner.texts(grid, titles);
        assertEquals(DataUtil.getTitles(), titles);

        // Position 2 is tapped; its player reaches STARTED with the media registered above.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppRunner.idle(200);
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals("请调大手机音量播放声音开始训练吧~", ShadowToast.getTextOfLatestToast());

        controller.pause().stop().destroy();
        // END is the state a released player reaches, so leaving the screen releases it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void sleepGuideShowsTitleAndText() {
        Activity guide = tap(main.findViewById(R.id.mmcm));
        assertEquals("如何让猫咪快速入睡", AppRunner.title(guide, R.id.topBar));
        assertEquals(guide.getString(R.string.mmcm), text(guide.findViewById(R.id.content)));
    }
}
