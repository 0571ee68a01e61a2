/*
 * Shows the preview image on click, raises it above its sibling views with bringToFront so none
 * cover it, and sets previewVisible.
 */
package com.cyvorio.travel.activity;

import android.view.View;

class OverlayShowListener implements View.OnClickListener {

    private final ImagePuzzle puzzle;

    OverlayShowListener(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void onClick(View view) {
        puzzle.previewImage.setVisibility(View.VISIBLE);
        puzzle.previewImage.bringToFront();
        puzzle.previewVisible = true;
    }
}
