/*
 * Launch screen that tries to show a splash ad and moves on to LauncherActivity after it, or at
 * once when no ad is shown.
 */
package com.welvetra.transition.activty;

import android.content.Intent;

import com.welvetra.transition.R;
import com.welvetra.transition.base.BaseActivity;
import com.welvetra.transition.view.SplashAdController;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        // Once an ad is showing, navigation waits for one of the two listener callbacks.
        boolean adShown = SplashAdController.showSplashAd(this, new SplashAdController.SplashAdListener() {
            @Override
            public void onAdFinished() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                StartActivity.this.finish();
            }

            @Override
            public void onAdSkipped() {
                // A skipped ad closes this screen without opening LauncherActivity.
                StartActivity.this.finish();
            }
        });
        // A false result means no ad, so the listener is bypassed and navigation happens here.
        if (!adShown) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
