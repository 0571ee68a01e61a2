/*
 * Each listener is bound to one index into ModesActivity.otherAppPackages. A click first tries a
 * market: link, which a store app handles, and on ActivityNotFoundException retries with the web
 * page address for the same package.
 */
package com.cyvorio.travel.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of one of the other apps, or its web page where no store app is installed.
 */
class OtherAppClickListener implements View.OnClickListener {

    private final ModesActivity activity;
    private final int appNumber;

    OtherAppClickListener(ModesActivity activity, int appNumber) {
        this.activity = activity;
        this.appNumber = appNumber;
    }

    @Override
    public void onClick(View view) {
        // appNumber must be a valid index into otherAppPackages; the package is looked up on each
        // click, not when the listener is made.
        String appPackage = activity.otherAppPackages[appNumber];
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }
}
