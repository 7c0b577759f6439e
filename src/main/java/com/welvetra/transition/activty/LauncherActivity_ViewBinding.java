/*
 * Sets LauncherActivity.mSplashContainer through ButterKnife's required lookup, which throws if
 * splash_container is missing or is not a FrameLayout. unbind does nothing, so the field is never
 * cleared.
 */
package com.welvetra.transition.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetra.transition.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
