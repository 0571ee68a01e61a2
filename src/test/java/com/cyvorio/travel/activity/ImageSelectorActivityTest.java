/*
 * Robolectric tests of the image grid screen; open, tap and click are shared with ImagePuzzleTest.
 * open builds and sets up a selector for a mode name, and tap clicks a grid position and runs
 * pending main-thread work. Before each test the shared interstitial is cleared and its last
 * request time set to 0, so the one-minute throttle allows a request at once.
 */
package com.cyvorio.travel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.cyvorio.travel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import game.puzzle.core.util.AdManager;
import game.puzzle.core.util.UnlockManager;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    @Before
    public void freshAds() {
        AdManager.getInstance().interstitialAd = null;
        AdManager.getInstance().setLastInterstitialRequestTime(0);
    }

    static ImageSelectorActivity open(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class).putExtra("mode", mode);
        return Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
    }

    static void tap(ImageSelectorActivity selector, int position) {
        ((GridView) selector.findViewById(R.id.gridViewImages)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsThumbnailsWithImageOneUnlocked() {
        // Easy shows four images: the first thumbnail is 150 pixels wide and fully opaque, and the
        // second is faded because it is locked.
        GridView grid = open("Easy").findViewById(R.id.gridViewImages);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(4, adapter.getCount());
        ImageView first = (ImageView) adapter.getView(0, null, grid);
        assertEquals(150, first.getDrawable().getIntrinsicWidth());
        assertEquals(1f, first.getAlpha(), 0f);
        assertTrue(adapter.getView(1, null, grid).getAlpha() < 1f);
    }

    /** The interstitial preloads, throttled, and shows on the return from the puzzle. */
    @Test
    public void unlockedImageOpensPuzzleAndInterstitialShowsOnReturn() {
        ImageSelectorActivity selector = open("Medium");
        // Tapping unlocked image 1 starts ImagePuzzle with the mode name and number 1, logs a
        // Start event, and by then the interstitial has loaded.
        tap(selector, 0);
        Intent puzzle = shadowOf(selector).getNextStartedActivity();
        assertEquals(ImagePuzzle.class.getName(), puzzle.getComponent().getClassName());
        assertEquals("Medium", puzzle.getStringExtra("mode"));
        assertEquals(1, puzzle.getIntExtra("imageNum", 0));
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(log -> log.msg.equals("GamePlayEvent | Medium | Start | Image: 1")));
        assertTrue(AdManager.getInstance().interstitialAd.isLoaded());

        // Returning from the puzzle shows the loaded interstitial, which is then no longer loaded;
        // a second tap within the minute loads none because of the throttle.
        shadowOf(selector).receiveResult(puzzle, Activity.RESULT_CANCELED, null);
        assertFalse(AdManager.getInstance().interstitialAd.isLoaded());
        tap(selector, 0);
        assertFalse(AdManager.getInstance().interstitialAd.isLoaded());
    }

    /** No leaves the image locked; Yes shows the ad, whose reward unlocks the tapped image of this mode only. */
    @Test
    public void rewardedAdUnlocksTheTappedImage() {
        ImageSelectorActivity selector = open("Hard");
        // Position 2 is image 3, locked in Hard; answering No to the offer leaves it locked.
        tap(selector, 2);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(UnlockManager.isUnlocked(selector, 3, ModesActivity.Difficulty.Hard));

        tap(selector, 2);
        // Yes plays the rewarded ad, and its reward unlocks only Hard image 3, not image 2 and not
        // image 3 of Easy.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(UnlockManager.isUnlocked(selector, 3, ModesActivity.Difficulty.Hard));
        assertFalse(UnlockManager.isUnlocked(selector, 2, ModesActivity.Difficulty.Hard));
        assertFalse(UnlockManager.isUnlocked(selector, 3, ModesActivity.Difficulty.Easy));
    }

    /** A selector opened after another one closed still gets a rewarded ad. */
    @Test
    public void reopenedSelectorGetsARewardedAd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class).putExtra("mode", "Easy");
        // One selector is created and destroyed before a second opens; after the looper runs, the
        // second must report a rewarded ad ready.
        Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().destroy();
        ImageSelectorActivity selector = open("Easy");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selector.rewardedAdReady);
    }

    /** Before an ad has loaded, a locked image only brings a toast. */
    @Test
    public void lockedImageWithNoAdReadyShowsToast() {
        ImageSelectorActivity selector = open("Easy");
        // With rewardedAdReady forced false, tapping locked image 2 must show the retry toast and
        // no dialog.
        selector.rewardedAdReady = false;
        tap(selector, 1);
        assertEquals(selector.getString(R.string.no_ad_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The prompt comes at the 3rd opening after 3 days, not before; Rate opens the store page. */
    @Test
    public void ratePromptComesPastThresholds() {
        // Two openings count two launches, which is below the threshold. since is then moved back
        // three days, and the third opening meets both thresholds of 3 launches and 3 days and
        // shows the prompt.
        ImageSelectorActivity selector = open("Easy");
        open("Easy");
        SharedPreferences usage = selector.getSharedPreferences("usage", 0);
        // commit writes the backdated value before the next open reads it.
        usage.edit().putLong("since", usage.getLong("since", 0) - 3 * 24 * 60 * 60 * 1000L).commit();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        selector = open("Easy");
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Rate must open the market link built from the app's own package name.
        assertEquals("market://details?id=com.cyvorio.travel", shadowOf(selector).getNextStartedActivity().getDataString());
    }

    static void click(AlertDialog dialog, int button) {
        // The looper is idled after the click so that work posted by the button's listener, such
        // as a started activity or a dismissal, has run before the caller checks.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
