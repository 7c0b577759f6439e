/*
 * A single shared, stateless buffering listener that ignores every progress update. MmxlActivity
 * installs it on its MediaPlayer.
 */
package com.welvetra.transition.activty;

import android.media.MediaPlayer;

final class NoOpBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public static final NoOpBufferingListener INSTANCE = new NoOpBufferingListener();

    @Override
    public final void onBufferingUpdate(MediaPlayer it, int percent) {
    }
}
