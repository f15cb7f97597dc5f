package com.norrolin.ppclinkads.sample.android;

import static org.junit.Assert.assertTrue;

import com.brivavex.batchuviet.Stand;
import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.data.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ad library's sample screen: builds its MainActivity with the stand-in server running and
 * saves its screen once the server's config has been read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SampleStart extends Stand {
    @Test
    public void start() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stand.waitFor(() -> !ServerConfig.arrNotifications.isEmpty());
        assertTrue(Stand.saveScreen(activity, "sample-start.png").length() > 0);
    }
}
