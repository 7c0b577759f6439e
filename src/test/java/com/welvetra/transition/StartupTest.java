/*
 * Checks a start with nothing served, after AppRunner.reset(false, 0). The run to MainActivity
 * must pass exactly StartActivity and then LauncherActivity. It must land on a tab segment of four
 * tabs and a list of four items.
 */
package com.welvetra.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void launcherLeadsToMainWithFourTabsAndArticlesWithoutServer() {
        AppRunner.reset(false, 0);
        List<String> passed = new ArrayList<>();
        MainActivity main = AppRunner.runToMain(passed);

        assertEquals(Arrays.asList("StartActivity", "LauncherActivity"), passed);
        assertEquals(4, main.tabSegment.getTabCount());
        RecyclerView list = main.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
