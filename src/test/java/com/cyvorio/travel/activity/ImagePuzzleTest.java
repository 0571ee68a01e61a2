/*
 * Robolectric tests of the puzzle screen, each started the way the app starts it: setup opens a
 * Medium selector, taps its first image and builds ImagePuzzle from the intent the selector
 * launched. Helpers send synthetic touch events: drag presses on one board cell and releases on
 * another, and tapPauseButton presses and releases the pause button and then lets a second of
 * posted work run. The main looper is idled explicitly because posted and delayed work runs only
 * when the test asks for it.
 */
package com.cyvorio.travel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.cyvorio.travel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import game.puzzle.core.util.AdManager;
import game.puzzle.core.util.GameTimer;
import game.puzzle.core.util.UnlockManager;

@RunWith(RobolectricTestRunner.class)
public class ImagePuzzleTest {

    private ActivityController<ImagePuzzle> controller;
    private ImagePuzzle puzzle;

    @Before
    public void openFromGrid() {
        // AdManager is a process-wide singleton, so its interstitial would otherwise carry over
        // from an earlier test.
        AdManager.getInstance().interstitialAd = null;
        ImageSelectorActivity selector = ImageSelectorActivityTest.open("Medium");
        ImageSelectorActivityTest.tap(selector, 0);
        // setup takes the activity through create, start and resume with exactly the intent the
        // selector fired, mode and imageNum included.
        controller = Robolectric.buildActivity(ImagePuzzle.class, shadowOf(selector).getNextStartedActivity()).setup();
        puzzle = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the coordinates are relative to the view
        // that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(int from, int to) {
        View a = puzzle.board.getChildAt(from);
        View b = puzzle.board.getChildAt(to);
        // One pixel inside each cell's top-left corner, so the point falls inside that cell's hit
        // rectangle; getX and getY are positions within the board.
        touch(puzzle.board, MotionEvent.ACTION_DOWN, a.getX() + 1, a.getY() + 1);
        touch(puzzle.board, MotionEvent.ACTION_UP, b.getX() + 1, b.getY() + 1);
    }

    private void tapPauseButton() {
        touch(puzzle.pauseButton, MotionEvent.ACTION_DOWN, 1, 1);
        touch(puzzle.pauseButton, MotionEvent.ACTION_UP, 1, 1);
        // Advancing one second lets the panel animation and any work posted by the pause listener
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** 4 x 4 shuffled pieces for Medium; dragged into place they solve it, which unlocks image 2 and shows the time. */
    @Test
    public void solvingUnlocksNextImageAndShowsTime() {
        assertEquals(16, puzzle.board.getChildCount());
        List<Integer> shuffled = new ArrayList<>(puzzle.order);
        // The start order must differ from the sorted one, which confirms the reshuffle loop.
        assertNotEquals(puzzle.order.stream().sorted().toList(), shuffled);
        // Drags piece 0 home to cell 0; the piece that was in cell 0 must now sit in the cell
        // piece 0 came from.
        int from = puzzle.order.indexOf(0);
        drag(from, 0);
        assertEquals(shuffled.get(0), puzzle.order.get(from));

        // 65 seconds of looper time pass, and Robolectric's SystemClock advances with it, so the
        // dialog later reads 1:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // Each step brings piece k into cell k from a cell at k or later, so cells already placed
        // stay fixed; the last step completes the order and triggers solved.
        for (int cell = 1; cell < 16; cell++)
            drag(puzzle.order.indexOf(cell), cell);
        assertTrue(UnlockManager.isUnlocked(puzzle, 2, ModesActivity.Difficulty.Medium));
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your time: 1:05", shadowOf(message).getMessage().toString());
        // The dialog's OK button must finish the activity.
        ImageSelectorActivityTest.click(message, DialogInterface.BUTTON_POSITIVE);
        assertTrue(puzzle.isFinishing());
    }

    /** A tap pauses (timer stopped, no piece moves), a second resumes and refreshes the banner; leaving pauses. */
    @Test
    public void tapPausesSecondTapResumesAndLeavingPauses() {
        tapPauseButton();
        assertTrue(puzzle.paused);
        assertEquals(View.VISIBLE, puzzle.pauseMenu.getVisibility());
        long played = GameTimer.getInstance(puzzle, false).getElapsedMillis();
        // While paused, 40 seconds pass without the elapsed time changing, and the drag below
        // leaves order untouched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(played, GameTimer.getInstance(puzzle, false).getElapsedMillis());
        List<Integer> order = new ArrayList<>(puzzle.order);
        drag(0, 1);
        assertEquals(order, puzzle.order);

        // Backdating the last banner request by 30 seconds makes a banner request allowed; after
        // resuming it is disallowed again, so resuming requested one and recorded the time.
        AdManager.getInstance().setLastBannerRequestTime(System.currentTimeMillis() - 30 * 1000);
        tapPauseButton();
        assertFalse(puzzle.paused);
        assertEquals(View.INVISIBLE, puzzle.pauseMenu.getVisibility());
        assertFalse(AdManager.getInstance().canRequestBannerAd());

        // Pausing the activity itself must pause the puzzle through onPause.
        controller.pause();
        assertTrue(puzzle.paused);
    }

    /** More than 6 moves drag the pause button sideways instead of tapping it. */
    @Test
    public void pauseButtonDragsAfterSixMoves() {
        // Seven move events are more than a tap allows, so the release ends a drag: the button is
        // centred on x = 100 and the puzzle stays unpaused.
        touch(puzzle.pauseButton, MotionEvent.ACTION_DOWN, 100, 1);
        for (int i = 0; i < 7; i++)
            touch(puzzle.pauseButton, MotionEvent.ACTION_MOVE, 100, 1);
        touch(puzzle.pauseButton, MotionEvent.ACTION_UP, 100, 1);
        assertFalse(puzzle.paused);
        assertEquals(100 - puzzle.pauseButton.getWidth() / 2, puzzle.pauseButton.getX(), 0f);
    }

    @Test
    public void previewShowsWholeImageUntilTapped() {
        tapPauseButton();
        puzzle.findViewById(R.id.previewButton).performClick();
        assertEquals(View.VISIBLE, puzzle.previewImage.getVisibility());
        // The preview holds the full decoded image, which is 480 pixels wide in the test assets.
        assertEquals(480, puzzle.previewImage.getDrawable().getIntrinsicWidth());
        puzzle.previewImage.performClick();
        assertEquals(View.GONE, puzzle.previewImage.getVisibility());
    }
}
