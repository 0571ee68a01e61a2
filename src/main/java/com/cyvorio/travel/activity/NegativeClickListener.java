/*
 * Handles the "no" button of the rewarded-ad offer dialog; declining does nothing beyond the
 * dialog closing.
 */
package com.cyvorio.travel.activity;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    NegativeClickListener(GridItemClickListener listener) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
