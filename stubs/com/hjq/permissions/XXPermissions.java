// Stand-in for XXPermissions (com.hjq.permissions), not served by Maven Central: only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class XXPermissions {
    /** Request code of the app settings page opened by {@link #startPermissionActivity}. */
    public static final int REQUEST_CODE = 1025;

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private static volatile boolean sCheckMode;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(@NonNull Context context) {
        return new XXPermissions(context);
    }

    /** While on, {@link #request} throws for a permission the app's manifest does not declare. */
    public static void setCheckMode(boolean checkMode) {
        sCheckMode = checkMode;
    }

    public XXPermissions permission(String... perms) {
        if (perms != null) {
            for (String p : perms) {
                if (p != null && !permissions.contains(p)) {
                    permissions.add(p);
                }
            }
        }
        return this;
    }

    public void request(@NonNull final OnPermissionCallback callback) {
        if (sCheckMode) {
            checkDeclared();
        }
        final List<String> requested = new ArrayList<>(permissions);
        final List<String> missing = new ArrayList<>();
        for (String p : requested) {
            if (!isGranted(context, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(requested, true);
            return;
        }
        final ComponentActivity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("XXPermissions needs a ComponentActivity to request permissions, got " + context);
        }
        final AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    ActivityResultLauncher<String[]> l = launcher.getAndSet(null);
                    if (l != null) {
                        l.unregister();
                    }
                    deliver(activity, requested, missing, result, callback);
                }));
        launcher.get().launch(missing.toArray(new String[0]));
    }

    private static void deliver(Activity activity, List<String> requested, List<String> missing,
                                Map<String, Boolean> result, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : requested) {
            boolean ok = !missing.contains(p) || (result != null && Boolean.TRUE.equals(result.get(p)));
            (ok ? granted : denied).add(p);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = true;
            for (String p : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    never = false;
                    break;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    private void checkDeclared() {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("No permission to request");
        }
        String[] declared;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        List<String> declaredList = declared == null ? Collections.<String>emptyList() : Arrays.asList(declared);
        for (String p : permissions) {
            if (!declaredList.contains(p)) {
                throw new IllegalArgumentException("Permission " + p + " is not declared in the manifest");
            }
        }
    }

    private static ComponentActivity findActivity(Context context) {
        while (context != null) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static boolean isGranted(@NonNull Context context, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page for result ({@link #REQUEST_CODE}). */
    public static void startPermissionActivity(@NonNull Activity activity, List<String> perms) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startPermissionActivity(@NonNull Activity activity, String... perms) {
        startPermissionActivity(activity, perms == null ? Collections.<String>emptyList() : Arrays.asList(perms));
    }
}
