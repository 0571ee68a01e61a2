/*
 * Handles the "yes" button of the rewarded-ad offer dialog by showing the rewarded video held in
 * AdManager's static field.
 */
package com.cyvorio.travel.activity;

import android.content.DialogInterface;

import game.puzzle.core.util.AdManager;

class PositiveClickListener implements DialogInterface.OnClickListener {

    PositiveClickListener(GridItemClickListener listener) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AdManager.rewardedVideoAd.show();
    }
}
