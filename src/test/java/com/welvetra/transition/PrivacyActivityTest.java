/*
 * Drives PrivacyActivity under Robolectric, where the "type" extra picks the page, and checks the
 * top-bar title, the URL the WebView last loaded and the back button. tearDown stops the server
 * after every test, so data served in one case cannot reach the next. One case covers the served
 * page and its reload after the server stops. The other covers the bundled asset pages when
 * nothing is served.
 */
package com.welvetra.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welvetra.transition.activty.PrivacyActivity;
import com.welvetra.transition.entity.ApiConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @After
    public void tearDown() {
        AppRunner.stopServer();
    }

    /**
     * Starts the activity with the int extra "type" (0 or 1 here) and idles for up to 5000 ms
     * until the WebView reports a URL. The result of idleUntil is ignored, so a page that never
     * loads makes the caller's URL assert fail rather than hang.
     */
    private PrivacyActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = AppRunner.start(intent);
        AppRunner.idleUntil(() -> url(activity) != null, 5000);
        return activity;
    }

    private String url(PrivacyActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void privacyPolicyLoadsTheServersPageBackClosesAndTheCacheAnswersOffline() throws Exception {
        AppRunner.serve("src/test/resources/launcher.json");
        PrivacyActivity activity = open(0);
        assertEquals("隐私政策", AppRunner.title(activity, R.id.topbar));
        assertEquals(ApiConfig.baseUrl + "policy/privacy.html", url(activity));

        QMUITopBarLayout topBar = activity.findViewById(R.id.topbar);
        // Clicks QMUI's own left-back item inside the top bar. The activity must start finishing
        // in response.
        topBar.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(activity.isFinishing());

        AppRunner.stopServer(); // the answer kept in RxHttp's cache stands in for the server
        assertEquals(ApiConfig.baseUrl + "policy/privacy.html", url(open(0)));
    }

    @Test
    public void bundledPagesWhenTheServerIsDownOrHasNoPage() throws Exception {
        // Nothing is served at this point, so type 0 falls back to the bundled privacy_policy.html
        // asset.
        assertEquals("file:///android_asset/privacy_policy.html", url(open(0)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading tip closes on failure too
        PrivacyActivity agreement = open(1);
        assertEquals("用户协议", AppRunner.title(agreement, R.id.topbar));
        assertEquals("file:///android_asset/user_agreement.html", url(agreement));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Even with the server up, type 1 is still expected to load the bundled
        // user_agreement.html.
        AppRunner.serve("src/test/resources/launcher.json");
        assertEquals("file:///android_asset/user_agreement.html", url(open(1)));
    }
}
