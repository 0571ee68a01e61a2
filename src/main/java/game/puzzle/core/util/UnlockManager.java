/*
 * Each unlock is a boolean in the "unlocks" preferences, keyed by mode name, underscore and number
 * (for example Hard_3), so the same number is tracked separately per mode and a missing key reads
 * as locked. apply updates the in-memory value at once, so isUnlocked sees a new unlock
 * immediately.
 */
package game.puzzle.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvorio.travel.activity.ModesActivity;

/**
 * The images unlocked in each mode, kept in SharedPreferences; image numbers are 1-based.
 */
public class UnlockManager {

    public static boolean isUnlocked(Context context, int imageNum, ModesActivity.Difficulty mode) {
        return prefs(context).getBoolean(mode + "_" + imageNum, false);
    }

    public static void unlock(Context context, int imageNum, ModesActivity.Difficulty mode) {
        prefs(context).edit().putBoolean(mode + "_" + imageNum, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("unlocks", Context.MODE_PRIVATE);
    }
}
