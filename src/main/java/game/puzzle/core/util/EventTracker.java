/*
 * getInstance ignores its context and returns one shared instance. sendEvent joins the four fields
 * with " | " into one info line under the "EventTracker" tag, and the tests look for exact
 * messages there.
 */
package game.puzzle.core.util;

import android.content.Context;
import android.util.Log;

/**
 * Reports the app's events. There is no analytics service here: each event is logged, one line.
 */
public class EventTracker {

    private static EventTracker instance;

    public static EventTracker getInstance(Context context) {
        if (instance == null)
            instance = new EventTracker();
        return instance;
    }

    public void sendEvent(String category, String action, String label, String value) {
        Log.i("EventTracker", category + " | " + action + " | " + label + " | " + value);
    }
}
