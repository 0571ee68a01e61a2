/*
 * Opens the pause menu and refreshes the pause button when run, unless the puzzle is already
 * paused.
 */
package com.cyvorio.travel.activity;

class AutoPauseRunnable implements Runnable {

    private final ImagePuzzle puzzle;

    AutoPauseRunnable(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        if (!puzzle.paused) {
            puzzle.pauseHandler.show();
            puzzle.updatePauseButton();
        }
    }
}
