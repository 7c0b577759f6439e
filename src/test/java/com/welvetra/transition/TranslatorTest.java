/*
 * Exercises the translator tab (fragment index 1 of MainActivity) by clicking views and advancing
 * Robolectric's clock. openTab resets AppRunner state, optionally grants both PERMS, and keeps the
 * ActivityController so the lifecycle can later be driven to destroy. Listen mode (R.id.mm) is
 * checked for its permission request, the denial toast, recording, and a loading tip followed by a
 * phrase from Tab2Frament's randomLabels. Talk mode (R.id.rw) is checked for its chosen voice and
 * for the play icon and MediaPlayer states across play, stop, replay and destroy.
 */
package com.welvetra.transition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.*;

import com.welvetra.transition.database.DataUtil;
import com.welvetra.transition.fragment.Tab2Frament;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

/** The translator tab (Tab2Frament) with the recorder g.d.a.a. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    private static final String[] PERMS = {"android.permission.MANAGE_EXTERNAL_STORAGE", Manifest.permission.RECORD_AUDIO};
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * With granted set, both permissions are in place before the tab opens. The controller is kept
     * so the talk-mode test can pause, stop and destroy the activity.
     */
    private void openTab(boolean granted) {
        AppRunner.reset(true, 0);
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        controller = AppRunner.openTabController(1);
        main = controller.get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, then advances the scheduler by ms, so timed work has run before the next assert.
     * Examples are the 1100 ms recording wait and the 3100 ms processing delay.
     */
    private void tap(int id, long ms) {
        main.findViewById(id).performClick();
        AppRunner.idle(ms);
    }

    /**
     * Returns the resource id the play button's drawable was created from, so the play and pause
     * icons compare as R.mipmap ids.
     */
    private int icon() {
        return shadowOf(((ImageView) main.findViewById(R.id.qibmy)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listenModeAsksPermissionsThenRecordsAndWritesAPhrase() {
        openTab(false);
        // With no permissions granted, the tap must request both PERMS in order. The request is
        // then answered with two denials.
        tap(R.id.mm, 100);
        ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMS), Arrays.asList(r.requestedPermissions));
        main.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRunner.idle(100);
        assertEquals("请授予权限！", ShadowToast.getTextOfLatestToast());
        assertEquals("点击录音", text(R.id.tvmly));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        tap(R.id.mm, 1100);
        assertEquals("点击停止", text(R.id.tvmly));
        // The second tap stops recording. A loading dialog holding one text appears, and the label
        // is back to its idle text at once.
        tap(R.id.mm, 100);
        Dialog loading = ShadowDialog.getLatestDialog();
        List<String> tip = new ArrayList<>();
        AppRunner.texts(loading.getWindow().getDecorView(), tip);
        assertEquals("[请稍后...]", "" + tip);
        assertEquals("点击录音", text(R.id.tvmly));
        // After 3100 ms the loading dialog is closed, and tv_my holds one of Tab2Frament's static
        // randomLabels, read by reflection. The assert message shows the actual text.
        AppRunner.idle(3100);
        assertFalse(loading.isShowing());
        String[] labels = ReflectionHelpers.getStaticField(Tab2Frament.class, "randomLabels");
        assertTrue(text(R.id.tv_my), Arrays.asList(labels).contains(text(R.id.tv_my)));
        assertEquals(View.GONE, main.findViewById(R.id.qibmy).getVisibility());
    }

    @Test
    public void talkModeRecordsPicksAVoiceAndPlaysIt() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer source gets a 1000 ms duration and no preparation delay. Each created
        // player's shadow is collected, so players.get(0) is the first player the tab made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        openTab(true);
        tap(R.id.rw, 1100);
        assertEquals("点击停止", text(R.id.tvly));
        tap(R.id.rw, 3100);
        assertEquals("点击录音", text(R.id.tvly));
        assertEquals(View.VISIBLE, main.findViewById(R.id.qibmy).getVisibility());
        assertEquals("", text(R.id.tv_my));
        String voice = ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().get(1), "voiceFileName");
        assertTrue(voice, DataUtil.getVoiceNames().subList(0, 15).contains(voice));

        tap(R.id.qibmy, 100);
        assertEquals(R.mipmap.record_voice_pause, icon());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        tap(R.id.qibmy, 100);
        assertEquals(R.mipmap.record_voice_play, icon());
        assertEquals(ShadowMediaPlayer.State.STOPPED, players.get(0).getState());
        // The third tap plays again. Idling 1200 ms outlasts the 1000 ms duration, so playback
        // completes and the icon returns to play.
        tap(R.id.qibmy, 1200);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, players.get(0).getState());
        assertEquals(R.mipmap.record_voice_play, icon());
        // Destroying the activity must release the player, leaving it in END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
