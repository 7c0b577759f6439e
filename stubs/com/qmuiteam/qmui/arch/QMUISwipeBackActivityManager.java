// Stand-in for QMUISwipeBackActivityManager (com.qmuiteam.qmui.arch, QMUI arch), not served by Maven Central: only the members this app calls.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private static QMUISwipeBackActivityManager sInstance;

    private final Application application;

    private QMUISwipeBackActivityManager(Application application) {
        this.application = application;
    }

    /** Keeps {@code app} as the manager's context; a later call (a new Application) replaces it. */
    public static void init(Application app) {
        if (app == null) {
            throw new IllegalArgumentException("app == null");
        }
        if (sInstance == null || sInstance.application != app) {
            sInstance = new QMUISwipeBackActivityManager(app);
        }
    }
}
