/*
 * Application subclass that keeps itself in a static field and sets up process-wide libraries at
 * startup: MultiDex before onCreate, then permission checking, the LitePal database, QMUI
 * swipe-back tracking, networking and Umeng pre-initialization. getSavePath builds the public
 * Pictures subfolder named after the app, creates it, and returns its path for downloads.
 */
package com.welvetra.transition;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.welvetra.transition.ad.AdConfig;
import com.welvetra.transition.database.FileUtil;
import com.welvetra.transition.database.HttpInit;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import com.hjq.permissions.XXPermissions;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Set only in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public String getSavePath() {
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtil.createDir(savePath));
        return savePath;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XXPermissions.setCheckMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInit.initNetwork(this);

        UMConfigure.preInit(this, AdConfig.sdkKey, getString(R.string.channel));
    }
}
