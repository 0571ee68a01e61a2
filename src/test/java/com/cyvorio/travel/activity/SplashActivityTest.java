/*
 * Checks under Robolectric that the splash screen starts the modes screen after its delay and then
 * finishes. It also checks that the intent it started is enough to open the modes screen.
 */
package com.cyvorio.travel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyvorio.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The launcher shows the splash, and 2 s later the modes screen opens and the splash closes. */
    @Test
    public void splashOpensModesScreen() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The test waits past the 2 s delay before idling the main looper, so the delayed step has
        // run by the time the intent is checked.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ModesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The modes screen is built from the exact intent the splash started, which confirms that
        // this intent can open the screen.
        ModesActivity modes = Robolectric.buildActivity(ModesActivity.class, next).setup().get();
        assertNotNull(modes.findViewById(R.id.btnEasy));
    }
}
