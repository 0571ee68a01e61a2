/*
 * Moves the pause panel at once to its hidden offset, shifted up so only a strip as tall as the
 * pause button stays visible.
 */
package com.cyvorio.travel.activity;

import android.animation.ObjectAnimator;

class PanelSlideRunnable implements Runnable {

    private final ImagePuzzle puzzle;

    PanelSlideRunnable(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        ObjectAnimator animation;

        // A duration of 0 applies the offset immediately. A 600 px panel with a 100 px button ends
        // at translationY -500.
        animation = ObjectAnimator.ofFloat(puzzle.pausePanel, "translationY", 0, -puzzle.pausePanel.getHeight() + puzzle.pauseButton.getHeight());
        animation.setDuration(0);
        animation.start();
    }
}
