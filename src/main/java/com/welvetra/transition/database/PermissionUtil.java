/*
 * Requests runtime permissions through XXPermissions and calls the listener only when every
 * requested permission is granted. On a denial it shows a dialog. The dialog's second action opens
 * the system permission settings for the denied permissions, and its first action just closes it.
 */
package com.welvetra.transition.database;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtil {
    public interface OnGrantedListener {
        void onGranted();
    }

    public static void requestPermissions(Activity activity, OnGrantedListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A partial grant does not reach the listener.
                if (allGranted) {
                    if (listener != null) {
                        listener.onGranted();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // Shown whether or not the user chose not to be asked again.
                showPermissionDeniedDialog(activity, permissions);
            }
        });
    }

    private static void showPermissionDeniedDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, permissions);
        });
        builder.show();
    }
}
