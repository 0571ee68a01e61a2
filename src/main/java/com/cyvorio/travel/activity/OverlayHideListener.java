/*
 * Hides the preview image on click and clears the puzzle's previewVisible flag, undoing
 * OverlayShowListener.
 */
package com.cyvorio.travel.activity;

import android.view.View;

class OverlayHideListener implements View.OnClickListener {

    private final ImagePuzzle puzzle;

    OverlayHideListener(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void onClick(View view) {
        puzzle.previewImage.setVisibility(View.GONE);
        puzzle.previewVisible = false;
    }
}
