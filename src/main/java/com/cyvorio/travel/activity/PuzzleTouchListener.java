/*
 * Lets the pause button be dragged sideways or tapped. Move events are counted, and after more
 * than six the button follows the finger's x as long as it stays inside the root layout. On
 * release, fewer than six moves count as a tap. A tap shows the pause menu if the menu is
 * invisible and the panel animation is done; otherwise it hides the menu.
 */
package com.cyvorio.travel.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cyvorio.travel.R;

class PuzzleTouchListener implements View.OnTouchListener {

    private final ImagePuzzle puzzle;

    PuzzleTouchListener(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (puzzle.pauseMenu.getVisibility() == View.INVISIBLE)
            puzzle.pauseButton.setImageResource(R.drawable.pause_button);
        else
            puzzle.pauseButton.setImageResource(R.drawable.resume_button_hover);

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            puzzle.moveCount += 1;
            Log.d("onTouch", "Move");
            // Centres the button on the raw touch x, but only when both edges stay inside the root
            // layout. A touch at 500 with a 100 px button sets x to 450.
            if (puzzle.moveCount > 6 && (int) event.getRawX() - puzzle.pauseButton.getWidth() / 2 > 0 && (int) event.getRawX() + puzzle.pauseButton.getWidth() / 2 < puzzle.rootLayout.getWidth())
                puzzle.pauseButton.setX((int) event.getRawX() - puzzle.pauseButton.getWidth() / 2);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (puzzle.moveCount < 6) {
                Log.d("onTouch", "Click");
                if (puzzle.pauseMenu.getVisibility() == View.INVISIBLE && puzzle.panelAnimationDone)
                    puzzle.pauseHandler.show();
                else
                    puzzle.pauseHandler.hide();
            }
            puzzle.moveCount = 0;
            puzzle.updatePauseButton();
        }
        // Returning true consumes every event, so this listener receives the whole gesture.
        return true;
    }

}
