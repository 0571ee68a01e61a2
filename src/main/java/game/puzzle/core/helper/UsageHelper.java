/*
 * State lives in the "usage" SharedPreferences: since, which marks when the current count began,
 * launches, reminding and never. setThresholds must run before start; otherwise all four
 * thresholds are 0 and the prompt shows on the first start. start counts one launch and shows the
 * dialog when both the launch and the day threshold of the current phase are met. The helper is
 * its own click listener for that dialog.
 */
package game.puzzle.core.helper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the openings and days since the first start. Once both reach their thresholds it asks the player to rate the
 * app: Rate opens the store page, Later counts again up to the reminder thresholds, No never asks again.
 */
public class UsageHelper implements DialogInterface.OnClickListener {

    /**
     * One day in milliseconds, 86 400 000; the L suffix makes the constant a long.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    private final Context context;
    private final SharedPreferences prefs;
    private int daysUntilPrompt;
    private int launchesUntilPrompt;
    private int daysBeforeReminding;
    private int launchesBeforeReminding;

    public UsageHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("usage", Context.MODE_PRIVATE);
    }

    public void setThresholds(int daysUntilPrompt, int launchesUntilPrompt, int daysBeforeReminding, int launchesBeforeReminding) {
        this.daysUntilPrompt = daysUntilPrompt;
        this.launchesUntilPrompt = launchesUntilPrompt;
        this.daysBeforeReminding = daysBeforeReminding;
        this.launchesBeforeReminding = launchesBeforeReminding;
    }

    public void start() {
        if (prefs.getBoolean("never", false))
            return;
        long now = System.currentTimeMillis();
        // The first start stores now as since, so days are counted from that first call; later
        // calls keep the stored value.
        long since = prefs.getLong("since", now);
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putLong("since", since).putInt("launches", launches).apply();
        boolean reminding = prefs.getBoolean("reminding", false);
        // Both conditions must hold: with thresholds of 3 launches and 3 days, the third start at
        // least three days after the first shows the dialog. After Later, the reminder pair
        // applies instead, counted from that reset.
        if (launches >= (reminding ? launchesBeforeReminding : launchesUntilPrompt)
                && now - since >= (reminding ? daysBeforeReminding : daysUntilPrompt) * DAY_MS) {
            new AlertDialog.Builder(context)
                    .setTitle("Rate this app")
                    .setMessage("If you enjoy playing, please take a moment to rate it.")
                    .setPositiveButton("Rate", this)
                    .setNeutralButton("Later", this)
                    .setNegativeButton("No, thanks", this)
                    .show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Later restarts both counts from zero and from now and switches to the reminder
        // thresholds; never stays false.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            prefs.edit().putInt("launches", 0).putLong("since", System.currentTimeMillis()).putBoolean("reminding", true).apply();
            return;
        }
        // Rate and No both set never, so from then on start returns at once.
        prefs.edit().putBoolean("never", true).apply();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String appPackage = context.getPackageName();
            // The store app is tried first, and the web page is used only when no activity handles
            // market links.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
            }
        }
    }
}
