/*
 * At the end of the hide animation, the inherited step marks panelAnimationDone, and then the
 * pause menu becomes invisible, only after the slide has finished.
 */
package com.cyvorio.travel.activity;

import android.animation.Animator;
import android.view.View;

class PanelHiddenListener extends PanelShownListener {

    PanelHiddenListener(PuzzlePauseController controller) {
        super(controller);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controller.puzzle.pauseMenu.setVisibility(View.INVISIBLE);
    }
}
