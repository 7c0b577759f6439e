// Stand-in for the audio recorder library the translator tab uses: its real name isn't known and it isn't served,
// so it keeps the names the caller uses (a, builder a.c, listener a.d_2).
// Built on android.media.MediaRecorder.
package g.d.a;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class a {

    /** Recording events: start(), stop(), c(seconds so far), a(volume), b(file path). */
    public interface d_2 {
        void start();

        void stop();

        void c(int seconds);

        void a(int volume);

        void b(String filePath);
    }

    /** Builder: h(audio source), g(output format), j(audio encoder), i(interval ms), f() builds. */
    public static class c {
        private final Context context;
        private int source, format, encoder, interval = 1000;

        public c(Context context) {
            this.context = context;
        }

        public c h(int source) {
            this.source = source;
            return this;
        }

        public c g(int format) {
            this.format = format;
            return this;
        }

        public c j(int encoder) {
            this.encoder = encoder;
            return this;
        }

        public c i(int interval) {
            this.interval = interval;
            return this;
        }

        public a f() {
            return new a(this);
        }
    }

    private final c config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private d_2 listener;
    private String filePath;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            int amplitude = recorder.getMaxAmplitude();
            listener.c((int) ((System.currentTimeMillis() - startTime) / 1000));
            listener.a(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            handler.postDelayed(this, config.interval);
        }
    };

    private a(c config) {
        this.config = config;
    }

    public void n(d_2 listener) {
        this.listener = listener;
    }

    /** Starts recording to a file in the app's cache. */
    public void o() {
        if (recorder != null) return;
        filePath = new File(config.context.getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a").getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(config.source);
            recorder.setOutputFormat(config.format);
            recorder.setAudioEncoder(config.encoder);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        startTime = System.currentTimeMillis();
        listener.start();
        handler.postDelayed(tick, config.interval);
    }

    /** Stops recording and hands on the file. */
    public void p() {
        if (recorder == null) return;
        release();
        listener.stop();
        listener.b(filePath);
    }

    public boolean l() {
        return recorder != null;
    }

    /** Releases the recorder. */
    public void m() {
        if (recorder != null) release();
    }

    private void release() {
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
    }
}
