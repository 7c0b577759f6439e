/*
 * Runs LauncherActivity against a local config server serving src/test/resources/launcher.json and
 * checks which ad ids and switches it stores. The app id set before launch picks the answer, and
 * completed calls are counted from the RxHttp log lines.
 */
package com.welvetra.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvetra.transition.activty.LauncherActivity;
import com.welvetra.transition.ad.AdConfig;
import com.welvetra.transition.ad.BaseAdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherConfigTest {

    @After
    public void tearDown() {
        // Stopped after each test so that the next one can bind the port again.
        AppRunner.stopServer();
    }

    @Test
    public void fetchAppInfoStoresTheIdsThenSplashThenMain() throws Exception {
        // Starts from mode 0, so the mode 1 asserted below must come from the server.
        AppRunner.reset(false, 0);
        AdConfig.setAppId("1");
        AppRunner.serve("src/test/resources/launcher.json");
        List<String> passed = new ArrayList<>();
        AppRunner.runToMain(passed);

        assertTrue(passed.contains("LauncherActivity"));
        assertEquals("5001001", AdConfig.getAppId());
        assertEquals("887001001", AdConfig.getRewardCodeId());
        assertEquals("947001001", AdConfig.getFullScreenCodeId());
        assertEquals("umeng-key-001", AdConfig.sdkKey);
        assertEquals("947001002", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adBlocked);
        assertEquals(1, AdConfig.adMode);
        assertEquals(2 * 60 * 1000, BaseAdActivity.adIntervalMillis);
    }

    @Test
    public void fetchAdConfigRules() throws Exception {
        AppRunner.serve("src/test/resources/launcher.json");
        // key, blocked, adMode, interval
        Object[][] cases = {
                {"vivo17", true, 2, 3600000L},   // status 0 + channel at 1.7 blocks; obj.adMode overrides status 0
                {"mode2", false, 2, 3600000L},   // 1.7 blocks only with status 0; a bad adDelay is ignored
                {"closed", true, 1, 3600000L},   // closeAd 1 blocks; adMode is vacation
                {"noObj", true, 5, 3600000L},    // no obj: closeAd decides
                {"failed", false, 5, 3600000L},  // code 500: closeAd decides, obj unread
                {"unknown", false, 5, 3600000L},
        };
        for (Object[] c : cases) {
            // Mode 5 acts as a marker: a case that still reads 5 afterwards had its mode left
            // alone.
            AppRunner.reset(false, 5);
            AdConfig.setAppId((String) c[0]);
            // Counts earlier answers so that the wait below ends on this case's own response, not
            // on one logged for a previous case.
            long answers = answers();
            AppRunner.start(LauncherActivity.class);
            AppRunner.idleUntil(() -> answers() > answers, 5000);
            // Extra time for the response to be applied after it is logged.
            AppRunner.idle(200);
            assertEquals(c[0] + " blocked", c[1], AdConfig.adBlocked);
            assertEquals(c[0] + " adMode", c[2], AdConfig.adMode);
            assertEquals(c[0] + " interval", c[3], BaseAdActivity.adIntervalMillis);
        }
    }

    private static long answers() {
        // Logs accumulate through the test, so this is a running total of responses with status
        // 200.
        return ShadowLog.getLogsForTag("RxHttp").stream().filter(l -> l.msg.startsWith("<-- 200")).count();
    }

    @Test
    public void failedCallIsRetriedTwiceAndEmptyRewardIdBlocksAds() {
        AppRunner.reset(false, 0);
        AdConfig.setRewardCodeId("");
        List<String> passed = new ArrayList<>();
        AppRunner.runToMain(passed);

        long posts = ShadowLog.getLogsForTag("RxHttp").stream().filter(l -> l.msg.startsWith("--> POST")).count();
        // No server is serving, so one call plus two retries gives 3 POSTs.
        assertEquals(3, posts);
        assertTrue(AdConfig.adBlocked);
        // The launch intent goes to StartActivity, which then starts LauncherActivity before
        // MainActivity is reached.
        assertEquals(Arrays.asList("StartActivity", "LauncherActivity"), passed);
    }
}
