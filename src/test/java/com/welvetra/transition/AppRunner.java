package com.welvetra.transition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welvetra.transition.ad.AdConfig;
import com.welvetra.transition.ad.BaseAdActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/** Starts the app under Robolectric as its host does, with the config server stand-in on the tests' address. */
public final class AppRunner {
    private static ConfigServer server;

    /** Serves this data file (src/test/resources/...) on 127.0.0.1:18765, the address the build gives ApiConfig. */
    public static void serve(String dataFile) throws IOException {
        // Stops any earlier server first so port 18765 is free again.
        stopServer();
        // The port must match the address the build gives ApiConfig, or the app's calls miss the
        // server.
        server = new ConfigServer(new File(dataFile), new File("stubs/server"), 18765);
        server.start();
    }

    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** Puts back the launch-time ad switches that earlier tests in this JVM changed. */
    public static void reset(boolean adBlocked, int adMode) {
        AdConfig.adBlocked = adBlocked;
        AdConfig.adMode = adMode;
        AdConfig.adEnabled = true;
        AdConfig.setAppId("YOUR_APP_ID");
        AdConfig.setRewardCodeId("YOUR_REWARD_CODE_ID");
        // One hour, so a single ad keeps further ads away for the rest of a test unless a test
        // changes it.
        BaseAdActivity.adIntervalMillis = 60 * 60 * 1000;
        BaseAdActivity.lastAdShownTime = 0;
        BaseAdActivity.showAdDialogEnabled = true;
        BaseAdActivity.adOwnerClassName = null;
    }

    /** Lets background work and timers run for about ms of the main looper's clock. */
    public static void idle(long ms) {
        // Runs in 50 ms steps, so the time is rounded up. For example, idle(120) runs three steps,
        // which is 150 ms. The 10 ms real sleep per step lets background threads make progress
        // between steps.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles until done holds (background work gets real time too), for at most ms of the main looper's clock. */
    public static boolean idleUntil(BooleanSupplier done, long ms) {
        // Checks done before each step, and once more on return, so the result holds even if the
        // last step made it true.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done.getAsBoolean();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The activity class comes from the intent's component. The unchecked cast means the
            // caller's expected type is not checked here.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts MainActivity on the tab with this index. */
    public static MainActivity openTab(int index) {
        return openTabController(index).get();
    }

    /** Starts MainActivity on the tab with this index and hands back its controller, to destroy it later. */
    public static ActivityController<MainActivity> openTabController(int index) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().tabSegment.selectTab(index);
        idle(200);
        return controller;
    }

    /** The activity the app started last, started in turn; null when it started none. */
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Starts the manifest's launcher activity and follows the activities it starts until MainActivity shows. */
    public static MainActivity runToMain(List<String> passed) {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // At most 400 hops, and for each hop up to 100 steps of 100 ms waiting for the next
        // activity. If none starts, the run fails with the activity it stuck at.
        for (int i = 0; i < 400 && !(activity instanceof MainActivity); i++) {
            passed.add(activity.getClass().getSimpleName());
            Activity started = null;
            for (int j = 0; j < 100 && started == null; j++) {
                idle(100);
                started = next();
            }
            if (started == null) throw new AssertionError("stuck at " + activity.getClass().getSimpleName());
            activity = started;
        }
        idle(200);
        return (MainActivity) activity;
    }

    /** The title of the QMUITopBarLayout with this id. */
    public static String title(Activity activity, int topBarId) {
        return ((QMUITopBarLayout) activity.findViewById(topBarId)).getTitleView().getText().toString();
    }

    /** The texts of the visible TextViews under view. */
    public static void texts(View view, List<String> out) {
        // Skips invisible and gone views together with everything under them.
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        // Empty texts are left out, and texts are collected depth first in child order.
        if (text != null && text.length() > 0) out.add(text.toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
