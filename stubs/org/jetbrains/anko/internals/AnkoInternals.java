// Stand-in for AnkoInternals (org.jetbrains.anko.internals, Anko), not served by Maven Central: only the members this app calls.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    /** Starts the activity with each pair as an extra; from a context that isn't an Activity, in a new task. */
    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> pair : params) intent.putExtra(pair.getFirst(), (Serializable) pair.getSecond());
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
