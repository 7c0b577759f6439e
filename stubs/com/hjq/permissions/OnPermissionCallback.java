// Stand-in for OnPermissionCallback (com.hjq.permissions, XXPermissions), not served by Maven Central: only the members this app calls.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the requested permissions are granted; {@code all}: every one of them. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** Some were denied; {@code never}: the system will not ask for them again. */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
