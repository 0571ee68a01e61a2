/*
 * Animator callback for the pause panel: when an animation ends it sets panelAnimationDone on the
 * puzzle reached through the controller. PanelHiddenListener extends it to also hide the menu.
 */
package com.cyvorio.travel.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelShownListener extends AnimatorListenerAdapter {

    final PuzzlePauseController controller;

    PanelShownListener(PuzzlePauseController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.puzzle.panelAnimationDone = true;
    }
}
