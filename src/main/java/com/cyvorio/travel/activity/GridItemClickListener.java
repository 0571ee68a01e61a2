/*
 * Handles a tap on an image in the selector grid. A locked image leads to a rewarded-ad offer
 * dialog if a rewarded ad is ready, or to a toast and an analytics event if not. An unlocked image
 * may first start an interstitial load. It then opens the puzzle activity with request code 1,
 * which the selector's onActivityResult checks before showing that interstitial.
 */
package com.cyvorio.travel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.cyvorio.travel.R;

import game.puzzle.core.util.AdManager;
import game.puzzle.core.util.EventTracker;
import game.puzzle.core.util.UnlockManager;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final ImageSelectorActivity activity;

    GridItemClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Images are numbered from 1 while grid positions start at 0, so a tap at position 2
        // checks image 3 in the current mode.
        if (!UnlockManager.isUnlocked(activity, position + 1, activity.mode)) {
            // The chosen image number is stored on the activity before the dialog opens, so it
            // outlives this call.
            activity.selectedIndex = position + 1;
            // This flag is read from the activity. While it is false, every tap on a locked image
            // shows the toast instead of the offer.
            if (activity.rewardedAdReady) {
                AlertDialog.Builder builder;
                // The Material alert theme is used only where the platform has it (API 21 and up).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                builder.setTitle(activity.getResources().getString(R.string.rewarderAdTitle))
                        .setMessage(activity.getResources().getString(R.string.rewarderAdMessage))
                        .setPositiveButton(android.R.string.yes, new PositiveClickListener(this))
                        .setNegativeButton(android.R.string.no, new NegativeClickListener(this))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show();
            } else {
                CharSequence text = activity.getResources().getString(R.string.no_ad_try_again);
                int duration = Toast.LENGTH_SHORT;

                Toast toast = Toast.makeText(activity, text, duration);
                toast.show();
                EventTracker.getInstance(activity).sendEvent("AdEvent", "Rewarded Ad", "Video Not Availible", activity.mode.toString());
            }
        } else {
            // AdManager rate-limits interstitial loads. The request time is stamped before
            // loading, and the load is skipped if an ad is already loaded.
            if (AdManager.getInstance().canRequestInterstitialAd()) {
                Log.d("Puzzle", "InterstitialAdRequested: Now");
                AdManager.getInstance().setLastInterstitialRequestTime(System.currentTimeMillis());
                AdRequest adRequest = AdManager.getInstance().buildAdRequest(activity);
                if (!AdManager.getInstance().interstitialAd.isLoaded())
                    AdManager.getInstance().interstitialAd.loadAd(adRequest);
            }
            Intent intentPuzzleActivity = new Intent(activity, ImagePuzzle.class);
            Bundle bundle = new Bundle();
            bundle.putString("mode", activity.mode.toString());
            bundle.putInt("imageNum", position + 1);
            intentPuzzleActivity.putExtras(bundle);
            // Request code 1 makes the selector show a loaded interstitial when the puzzle
            // returns.
            activity.startActivityForResult(intentPuzzleActivity, 1);
            EventTracker.getInstance(activity).sendEvent("GamePlayEvent", activity.mode.toString(), "Start", "Image: " + Integer.toString(position + 1));
        }
    }
}
