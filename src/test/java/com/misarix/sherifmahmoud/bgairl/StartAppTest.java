package com.misarix.sherifmahmoud.bgairl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the Android launcher does and prints the screen it reaches with its texts.
 * On a first start that is Setup.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void firstStartOpensSetup() {
        Activity screen = Host.launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Host.texts(screen)) {
            System.out.println("  " + text);
        }
        assertEquals(Setup.class, screen.getClass());
    }
}
