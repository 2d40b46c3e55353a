/*
 * Shows a plain full-screen view in the colour a subclass picks, then calls the subclass's
 * onSplashStop from a callback posted on that view. Subclasses supply both getBackgroundColor and
 * onSplashStop.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** A full-screen view in the game's colour, then, after a short fixed time, onSplashStop(). */
public abstract class SFOnlineSplashActivity extends Activity {
    /**
     * Delay in milliseconds, so 2000 is two seconds between showing the view and calling
     * onSplashStop.
     */
    private static final long SPLASH_MILLIS = 2000;

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(this.getBackgroundColor());
        this.setContentView(view);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                SFOnlineSplashActivity.this.onSplashStop();
            }
        }, SPLASH_MILLIS);
    }
}
