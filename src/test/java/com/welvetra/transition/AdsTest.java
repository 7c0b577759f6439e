/*
 * Drives MainActivity, StartActivity and LauncherActivity under Robolectric to check banner
 * placement by ad mode, blocking and the show interval, the dislike dialog, the ask-before-running
 * gate and the splash screens. Each test resets the shared static ad switches through AppRunner,
 * and tearDown destroys the activity and restores the full-screen code id, because those statics
 * outlive a single test in the same JVM.
 */
package com.welvetra.transition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.*;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetra.transition.activty.*;
import com.welvetra.transition.ad.*;
import com.welvetra.transition.fragment.Tab3Frament;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;

/** Banners, the watch-an-ad gate, the dislike dialog and the splash. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<MainActivity> main;

    /** MainActivity as LauncherActivity opens it, with no full-screen ad preloaded by an earlier test. */
    private MainActivity startMain(boolean blocked, int mode) throws Exception {
        AppRunner.reset(blocked, mode);
        // Writes null into AdLoader's static field named instance through reflection;
        // setAccessible lifts the access check for that write.
        java.lang.reflect.Field f = AdLoader.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        return open();
    }

    private MainActivity open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // 300 ms of looper time lets the banner loads and their callbacks finish before callers
        // count children.
        AppRunner.idle(300);
        return main.get();
    }

    /** Destroyed so that its fragments leave EventBus. */
    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        main = null;
        // Put back because one test sets the full-screen code id to empty.
        AdConfig.setFullScreenCodeId("YOUR_FULL_SCREEN_CODE_ID");
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        AppRunner.texts(v, out);
        return out;
    }

    private static String started() {
        // Each call takes the next intent off the queue, so a second call returning null proves
        // that only one activity was started.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    static void tap(View v, int ms) {
        v.performClick();
        AppRunner.idle(ms);
    }

    private static void answer(int button) {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(button), 500);
    }

    /**
     * Packs both counts into one number: the first container's children times ten plus the
     * second's, so 11 means one banner in each, 10 only the first and 1 only the second.
     */
    private static int banners(MainActivity a) {
        return ((ViewGroup) a.findViewById(R.id.bannerView)).getChildCount() * 10
                + ((ViewGroup) a.findViewById(R.id.bannerView2)).getChildCount();
    }

    @Test
    public void bannersFillBothContainersAndDislikeRemovesOne() throws Exception {
        MainActivity activity = startMain(false, 1);
        ViewGroup first = activity.findViewById(R.id.bannerView);
        assertEquals(11, banners(activity));
        assertEquals(Arrays.asList("广告"), texts(first));
        tap(first.getChildAt(0), 100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView words = dialog.findViewById(R.id.lv_dislike_custom);
        assertEquals(Arrays.asList("不感兴趣", "内容质量差", "屏蔽此广告主", "屏蔽此类广告"), texts(words));
        // Picking the fourth reason closes the dialog and removes the tapped banner from the first
        // container, leaving 0 times 10 plus 1.
        shadowOf(words).performItemClick(3);
        assertFalse(dialog.isShowing());
        assertEquals(1, banners(activity));
    }

    @Test
    public void bannerRules() throws Exception {
        assertEquals(10, banners(startMain(false, 0))); // adMode 0: first container only
        tearDown();
        AppRunner.reset(false, 1);
        // One second ago is inside the one-hour interval that reset sets, so no banner loads.
        BaseAdActivity.lastAdShownTime = System.currentTimeMillis() - 1000; // within the interval
        assertEquals(0, banners(open()));
        tearDown();
        assertEquals(0, banners(startMain(true, 1)));
    }

    @Test
    public void gateRunsOnlyTheAskingTabAfterTheAdAndThenPasses() throws Exception {
        MainActivity activity = startMain(false, 2);
        activity.findViewById(R.id.mmcm).performClick();
        assertEquals("观看广告可以解锁所有功能哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(started());

        activity.tabSegment.selectTab(2);
        AppRunner.idle(300);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Taps the second row of the list in the third tab, which also raises the prompt.
            if (f instanceof Tab3Frament) ((RecyclerView) f.getView().findViewById(R.id.list)).getChildAt(1).performClick();
        }
        answer(AlertDialog.BUTTON_POSITIVE);
        // Accepting runs only the action of the tab that asked, opening the image details screen.
        assertEquals(".activty.ImageDetailsActivity", started());
        assertNull(started()); // the home tab's cancelled action stays undone

        activity.tabSegment.selectTab(0);
        AppRunner.idle(300);
        // Cleared so that a null latest dialog shows the gate no longer asks once an ad has been
        // watched.
        ShadowAlertDialog.reset();
        tap(activity.findViewById(R.id.mmcm), 200);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(".activty.MmcmActivity", started());
    }

    @Test
    public void gateRunsAtOnceWhenNotAskingOrWhenTheAdFails() throws Exception {
        MainActivity activity = startMain(false, 1);
        // The flags change at the end of the first pass, so the second pass runs in mode 2 with
        // ads blocked; both times the action runs without a prompt.
        for (boolean blocked : new boolean[]{false, true}) { // adMode 1, then blocked in adMode 2
            tap(activity.findViewById(R.id.mrckq), 100);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(".activty.ShouDianTongActivity", started());
            AdConfig.adMode = 2;
            AdConfig.adBlocked = true;
        }
        tearDown();

        // An empty full-screen code id makes the ad fail, and accepting the prompt still runs the
        // action.
        AdConfig.setFullScreenCodeId("");
        activity = startMain(false, 2);
        activity.findViewById(R.id.mmcm).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(".activty.MmcmActivity", started());
    }

    @Test
    public void splashOnLaunchThenWarmStartSkipAndEnd() {
        AppRunner.reset(false, 0);
        ViewGroup splash = AppRunner.start(LauncherActivity.class).findViewById(R.id.splash_container);
        // Polls up to 100 times 100 ms for the splash ad view to appear.
        for (int i = 0; i < 100 && splash.getChildCount() == 0; i++) AppRunner.idle(100);
        assertEquals(Arrays.asList("广告"), texts(splash));
        assertNull(started());
        AppRunner.idle(3100);
        assertEquals(".MainActivity", started());

        StartActivity start = AppRunner.start(StartActivity.class);
        AppRunner.idle(100);
        ViewGroup content = start.findViewById(android.R.id.content);
        // The ad view is the last child added to the content frame.
        View ad = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Arrays.asList("广告"), texts(ad));
        // Tapping the ad finishes the screen without starting anything.
        tap(ad, 0);
        assertTrue(start.isFinishing());
        assertNull(started());

        start = AppRunner.start(StartActivity.class);
        // Left alone for 3.1 s, it finishes and starts LauncherActivity.
        AppRunner.idle(3100);
        assertTrue(start.isFinishing());
        assertEquals(".activty.LauncherActivity", started());

        AppRunner.reset(true, 0);
        // With ads blocked it finishes at once and still hands over to LauncherActivity.
        assertTrue(AppRunner.start(StartActivity.class).isFinishing());
        assertEquals(".activty.LauncherActivity", started());
    }
}
