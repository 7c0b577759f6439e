// Stand-in for QMUISwipeBackActivityManager (com.qmuiteam.qmui.arch, QMUI arch), not served by Maven Central: only the members this app calls.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private static Application application;

    /** Keeps the app as the manager's context. */
    public static void init(Application app) {
        application = app;
    }
}
