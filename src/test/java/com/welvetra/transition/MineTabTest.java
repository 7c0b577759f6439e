/*
 * Checks the mine tab, the fourth tab of MainActivity: the personal-ads switch, which flips its
 * icon, saves its state in shared preferences and passes it to the ad SDK, plus the feedback,
 * agreement, privacy and about screens. Ads start blocked so that no prompt gets in the way.
 */
package com.welvetra.transition;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.welvetra.transition.activty.AboutActivity;
import com.welvetra.transition.activty.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private MainActivity main;

    @Before
    public void openMineTab() {
        AppRunner.reset(true, 0);
        main = AppRunner.openTab(3);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        AppRunner.idle(100);
    }

    /**
     * Fails unless the switch icon is visible, then returns the resource the icon's drawable was
     * created from.
     */
    private int icon() {
        ImageView notice = main.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        return shadowOf(notice.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void personalAdsSwitchFlipsStoresAndTellsTheAdSdk() {
        assertEquals(R.mipmap.icon_set_notice_open, icon());

        tap(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, icon());
        // The ad SDK's config carries personal_ads_type 0 once the switch is off.
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getAdConfig().getData());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        // A new MainActivity still shows off, so the state survives through storage and is not
        // held by the old screen.
        openMineTab();
        assertEquals(R.mipmap.icon_set_notice_close, icon());
        tap(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_open, icon());
        // The default false means this passes only if true was actually written under isOpen in
        // ADNotice.
        assertTrue(main.getSharedPreferences("ADNotice", 0).getBoolean("isOpen", false));
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", TTAdSdk.getAdConfig().getData());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackSubmitsAndBackCloses() {
        tap(R.id.feedback);
        Activity feedback = AppRunner.next();
        assertEquals("意见反馈", AppRunner.title(feedback, R.id.topBar));
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // Submitting toasts and finishes; the second visit checks that the back button finishes
        // too.
        assertTrue(feedback.isFinishing());

        tap(R.id.feedback);
        feedback = AppRunner.next();
        feedback.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void agreementAndPrivacyOpenPrivacyScreenWithTheirType() {
        // Each row pairs a clicked view id with the type extra PrivacyActivity must receive; the
        // -1 default makes a missing extra fail.
        int[][] cases = {{R.id.policy, 1}, {R.id.layoutPrivacy, 0}};
        for (int[] c : cases) {
            tap(c[0]);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(c[1], intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void aboutShowsVersionAndTopBarButtonCloses() {
        AboutActivity about = AppRunner.start(AboutActivity.class);
        assertEquals("关于我们", AppRunner.title(about, R.id.topbar));
        // Started directly rather than from the tab; the version text is fixed at V1.7.
        assertEquals("V1.7", HomeTabTest.text(about.findViewById(R.id.version)));
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }
}
