// Stand-in for AnkoInternals (org.jetbrains.anko.internals, Anko), not served by Maven Central: only the members this app calls.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    /** Starts {@code activity} with each pair as an extra; from a non-Activity context in a new task. */
    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity,
                                             Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        if (params != null) {
            for (Pair<String, ?> pair : params) {
                String key = pair.getFirst();
                Object value = pair.getSecond();
                if (value == null) {
                    intent.putExtra(key, (Serializable) null);
                } else if (value instanceof Serializable) {
                    intent.putExtra(key, (Serializable) value);
                } else if (value instanceof Parcelable) {
                    intent.putExtra(key, (Parcelable) value);
                } else {
                    throw new IllegalArgumentException("Intent extra " + key + " has wrong type "
                            + value.getClass().getName());
                }
            }
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}
