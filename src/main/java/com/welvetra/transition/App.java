package com.welvetra.transition;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.welvetra.transition.ad.AdConfig;
import com.welvetra.transition.database.FileUtil;
import com.welvetra.transition.database.HttpInit;
import com.qmuiteam.qmui.arch.e_2;
import com.umeng.commonsdk.UMConfigure;

import g.c.a.j_2;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        e.o.a.l(this);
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
        j_2.i(true);
        LitePal.initialize(this);
        e_2.d(this);
        HttpInit.initNetwork(this);

        UMConfigure.preInit(this, AdConfig.sdkKey, getString(R.string.channel));
    }
}
