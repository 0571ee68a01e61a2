/*
 * Records the last touched view on the puzzle while trackTouches is set. It returns false, so the
 * view's own touch handling still runs.
 */
package com.cyvorio.travel.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TouchTargetTracker implements View.OnTouchListener {

    private final ImagePuzzle puzzle;

    TouchTargetTracker(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (puzzle.trackTouches)
            puzzle.touchedView = view;
        return false;
    }
}
