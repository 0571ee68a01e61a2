package com.cyvorio.travel.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PanelHiddenListener extends AnimatorListenerAdapter {

    private final PuzzlePauseController controller;

    PanelHiddenListener(PuzzlePauseController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.puzzle.panelAnimationDone = true;
        controller.puzzle.pauseMenu.setVisibility(View.INVISIBLE);
    }
}
