/*
 * Pauses and resumes the puzzle by sliding the pause panel. show sets paused, pauses the shared
 * GameTimer and slides the panel down over 500 ms. hide reverses each of these steps, then loads a
 * banner ad if AdManager's rate limit allows. Both clear panelAnimationDone before attaching their
 * end listener, and PuzzleTouchListener opens the menu only while that flag is true.
 */
package com.cyvorio.travel.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import game.puzzle.core.util.AdManager;
import game.puzzle.core.util.GameTimer;

class PuzzlePauseController implements ImagePuzzle.PauseHandler {

    final ImagePuzzle puzzle;

    PuzzlePauseController(ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    public void show() {
        puzzle.paused = true;
        GameTimer.getInstance(puzzle, false).pause();

        puzzle.pauseMenu.setVisibility(View.VISIBLE);

        ObjectAnimator animation;
        // The panel slides from the hidden offset to 0. For a 600 px panel and a 100 px button
        // that is from -500 to 0.
        animation = ObjectAnimator.ofFloat(puzzle.pausePanel, "translationY", -puzzle.pausePanel.getHeight() + puzzle.pauseButton.getHeight(), 0);
        animation.setDuration(500);
        animation.start();
        puzzle.panelAnimationDone = false;
        animation.addListener(new PanelShownListener(this));
        // The panel background is dark at alpha 200 while paused and fully transparent after hide.
        puzzle.pausePanel.setBackgroundColor(Color.argb(200, 0, 0, 0));
    }

    public void hide() {
        puzzle.paused = false;
        GameTimer.getInstance(puzzle, false).resume();
        ObjectAnimator animation;
        animation = ObjectAnimator.ofFloat(puzzle.pausePanel, "translationY", 0, -puzzle.pausePanel.getHeight() + puzzle.pauseButton.getHeight());
        animation.setDuration(500);
        animation.start();
        puzzle.panelAnimationDone = false;
        animation.addListener(new PanelHiddenListener(this));
        puzzle.pausePanel.setBackgroundColor(Color.argb(0, 0, 0, 0));

        if (AdManager.getInstance().canRequestBannerAd()) {

            Log.d("Puzzle", "BannerAdRequested: Now");
            // The request time is stamped before loading, so canRequestBannerAd measures its
            // interval from this request.
            AdManager.getInstance().setLastBannerRequestTime(System.currentTimeMillis());
            AdRequest adRequest = AdManager.getInstance().buildAdRequest(puzzle);
            puzzle.bannerAdView.loadAd(adRequest);
        }

    }
}
