// Stand-in for LitePal (org.litepal), not served by Maven Central: only the members this app calls.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private static Context context;

    /** Keeps the application context for the database layer. */
    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
