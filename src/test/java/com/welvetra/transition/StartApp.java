/*
 * Runs the app under Robolectric against stubs/server/data.json and prints the activities it
 * passed through, then every text found on the main screen.
 */
package com.welvetra.transition;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start command (see README): serves stubs/server/data.json and runs the app to its main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        AppRunner.serve("stubs/server/data.json");
        try {
            List<String> passed = new ArrayList<>();
            MainActivity main = AppRunner.runToMain(passed);
            // runToMain lists only the activities before main, so main's simple name is appended
            // to end the printed chain. The finally block stops the server even when the run
            // throws.
            passed.add(main.getClass().getSimpleName());
            System.out.println("Activities: " + String.join(" -> ", passed));
            List<String> texts = new ArrayList<>();
            AppRunner.texts(main.getWindow().getDecorView(), texts);
            System.out.println("Main screen texts:");
            for (String text : texts) System.out.println("  " + text);
        } finally {
            AppRunner.stopServer();
        }
    }
}
