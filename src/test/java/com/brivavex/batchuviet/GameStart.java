/*
 * Starts MainActivity under Robolectric with native graphics and waits until the play screen
 * exists. It then writes a screenshot and checks that the file is not empty.
 */
package com.brivavex.batchuviet;

import static org.junit.Assert.assertTrue;

import com.brivavex.batchuviet.activity.MainActivity;
import com.brivavex.batchuviet.layout.PlayScreenLayout;
import com.somestudio.batchu2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game's start: builds MainActivity with the stand-in server running and saves its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart extends Stand {
    @Test
    public void start() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup carries the activity through create, start and resume. The screenshot waits until
        // the view with play_screen_id is a PlayScreenLayout.
        Stand.waitFor(() -> activity.findViewById(R.id.play_screen_id) instanceof PlayScreenLayout);
        assertTrue(Stand.saveScreen(activity, "game-start.png").length() > 0);
    }
}
