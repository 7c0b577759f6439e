package com.welvetra.transition.database;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import g.c.a.d_2;
import g.c.a.j_2;

import java.util.List;

public class PermissionUtil {
    public interface OnGrantedListener {
        void onGranted();
    }

    public static void requestPermissions(Activity activity, OnGrantedListener listener, String... permissions) {
        j_2 requester = j_2.m(activity);
        requester.g(permissions);
        requester.h(new d_2() {
            boolean isShow = false;

            @Override
            public void a(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    if (listener != null) {
                        listener.onGranted();
                    }
                } else if (!isShow) {
                    showPermissionDeniedDialog(activity, permissions);
                    isShow = true;
                }
            }

            @Override
            public void b(List<String> permissions, boolean doNotAskAgain) {
                if (!isShow) {
                    showPermissionDeniedDialog(activity, permissions);
                    isShow = true;
                }
            }
        });
    }

    private static void showPermissionDeniedDialog(Activity activity, List<String> permissions) {
        QMUIDialog.a builder = new QMUIDialog.a(activity);
        builder.z("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.c("否", (dialog, index) -> dialog.dismiss());
        builder.c("是", (dialog, index) -> {
            dialog.dismiss();
            j_2.j(activity, permissions);
        });
        builder.t();
    }
}
