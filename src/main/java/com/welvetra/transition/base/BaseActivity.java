/*
 * Base for the app's activities. onCreate sets the status bar style, plays the forward transition,
 * inflates the layout from getLayoutId, binds views with ButterKnife and then calls initData,
 * while finish plays the matching back transition. It also owns two tip dialogs: a loading dialog
 * that stays until dismissLoading, and a short-lived tip that closes itself one second later. Both
 * dialogs, plus any EventBus registration, are released in onDestroy.
 */
package com.welvetra.transition.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.welvetra.transition.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both fields point at this instance; they are set in onCreate and are null before it.
     */
    protected BaseActivity activity;
    protected Context context;
    private QMUITipDialog loadingDialog;
    private QMUITipDialog delayDialog;

    /**
     * Runs after super.onCreate but before setContentView, for work that must happen before the
     * layout exists.
     */
    protected void initBeforeView() {
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * True gives a translucent status bar; override to return false for a status bar in light mode
     * instead.
     */
    public boolean isImmersive() {
        return true;
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void dismissDelayDialog() {
        if (delayDialog != null && delayDialog.isShowing()) {
            delayDialog.dismiss();
        }
    }

    /**
     * Any open loading dialog is dismissed first, so only one loading dialog is tracked at a time.
     */
    protected void showLoading(String msg) {
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Replaces any showing tip and posts its dismissal on the given view 1000 ms later.
     */
    protected void showErrorTip(View v, String msg) {
        dismissDelayDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        delayDialog = builder.create();
        delayDialog.show();
        v.postDelayed(() -> dismissDelayDialog(), 1000);
    }

    protected void showWarnTip(View v, String msg) {
        dismissDelayDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        delayDialog = builder.create();
        delayDialog.show();
        v.postDelayed(() -> dismissDelayDialog(), 1000);
    }

    protected void showSuccessTip(View v, String msg) {
        dismissDelayDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(msg);
        delayDialog = builder.create();
        delayDialog.show();
        v.postDelayed(() -> dismissDelayDialog(), 1000);
    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the system permission settings
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        initBeforeView();
        // ButterKnife.bind must follow setContentView, since it looks up views in the inflated
        // layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Subclasses may register with EventBus; unregistering is skipped when they did not.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (delayDialog != null) {
            delayDialog.cancel();
            // Nulling the field makes a still-pending delayed dismiss do nothing after
            // destruction.
            this.delayDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            this.loadingDialog = null;
        }
    }
}
