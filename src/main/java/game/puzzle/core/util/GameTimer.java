/*
 * Times come from elapsedRealtime, which keeps counting during sleep and ignores wall-clock
 * changes. pauseStart is -1 while running; a second pause keeps the first one's start, and resume
 * adds the paused span to pausedTime.
 */
package game.puzzle.core.util;

import android.content.Context;
import android.os.SystemClock;

/**
 * The time played on the current puzzle, without its pauses.
 */
public class GameTimer {

    private static GameTimer instance;

    private final long startTime = SystemClock.elapsedRealtime();
    private long pausedTime;
    private long pauseStart = -1;

    /**
     * With restart true a new timer starts; otherwise the current one is returned.
     */
    public static GameTimer getInstance(Context context, boolean restart) {
        if (instance == null || restart)
            instance = new GameTimer();
        return instance;
    }

    public void pause() {
        if (pauseStart < 0)
            pauseStart = SystemClock.elapsedRealtime();
    }

    public void resume() {
        if (pauseStart >= 0) {
            pausedTime += SystemClock.elapsedRealtime() - pauseStart;
            pauseStart = -1;
        }
    }

    public long getElapsedMillis() {
        // While paused, the clock is frozen at pauseStart, so repeated reads agree; for example, a
        // start at 10 000 with 2 000 paused in total gives 8 000 when read at 20 000.
        long now = pauseStart >= 0 ? pauseStart : SystemClock.elapsedRealtime();
        return now - startTime - pausedTime;
    }
}
