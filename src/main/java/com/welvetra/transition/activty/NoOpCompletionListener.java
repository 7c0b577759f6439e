/*
 * A single shared, stateless completion listener that ignores the end of playback. MmxlActivity
 * installs it on its MediaPlayer.
 */
package com.welvetra.transition.activty;

import android.media.MediaPlayer;

final class NoOpCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final NoOpCompletionListener INSTANCE = new NoOpCompletionListener();

    @Override
    public final void onCompletion(MediaPlayer it) {
    }
}
