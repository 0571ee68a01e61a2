/*
 * Shows the splash layout and runs SplashTimerTask once, two seconds later, on the Timer's
 * background thread.
 */
package com.cyvorio.travel.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cyvorio.travel.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    private Timer timer;
    private TimerTask splashTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        timer = new Timer();
        splashTask = new SplashTimerTask(this);
        timer.schedule(splashTask, 2000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer drops the pending task if the activity is destroyed before the task
        // fires.
        timer.cancel();
        super.onDestroy();
    }

}
