/*
 * Shows a white splash screen, then opens MainActivity when the splash stops.
 */
package com.test.youxi.kom;

import android.content.Intent;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

/**Splash页面，结束后跳转主界面
 */
public class SplashActivity extends SFOnlineSplashActivity {
    @Override
    public int getBackgroundColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps Back from returning to the splash.
        finish();
    }

}
