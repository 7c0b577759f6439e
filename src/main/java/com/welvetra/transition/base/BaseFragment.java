/*
 * Base for the app's QMUI fragments. onCreateView inflates getLayoutId, binds views with
 * ButterKnife and calls initView, and onViewCreated then calls lazyLoad the first time only. It
 * uses the same dialog scheme as the activity base: a loading dialog kept until dismissDialog, and
 * a warning tip that closes itself after one second. Both are released, along with any EventBus
 * registration, in onDestroy.
 */
package com.welvetra.transition.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;
    private QMUITipDialog loadingDialog;
    private QMUITipDialog delayDialog;
    /**
     * Kept per fragment instance, so lazyLoad runs once even if the view is torn down and rebuilt.
     */
    private boolean firstShow = true;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        // Inflated with no parent, so layout params on the layout's root element are not applied.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (firstShow) {
            lazyLoad();
            firstShow = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {

    }

    protected void lazyLoad() {

    }

    protected void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void dismissDelayDialog() {
        if (delayDialog != null && delayDialog.isShowing()) {
            delayDialog.dismiss();
        }
    }

    protected void showLoading(String msg) {
        dismissDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void showWarnTip(View v, String msg) {
        dismissDelayDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        delayDialog = builder.create();
        delayDialog.show();
        // The dismiss posted for 1000 ms later does nothing once onDestroy has nulled the field.
        v.postDelayed(() -> dismissDelayDialog(), 1000);
    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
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
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (delayDialog != null) {
            delayDialog.cancel();
            this.delayDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            this.loadingDialog = null;
        }
    }
}
