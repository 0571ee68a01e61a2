/*
 * As a TimerTask, run() executes on the thread of whichever Timer schedules it; finishing the
 * splash after starting ModesActivity keeps the splash out of the back stack.
 */
package com.cyvorio.travel.activity;

import android.content.Intent;

import java.util.TimerTask;

/**
 * Opens the modes screen and closes the splash.
 */
class SplashTimerTask extends TimerTask {

    private final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, ModesActivity.class));
        activity.finish();
    }
}
