/*
 * Butter Knife binding that sets AboutActivity's top bar and version text from the inflated layout
 * and nulls them on unbind; each lookup throws if its view is missing or has the wrong type.
 */
package com.welvetra.transition.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetra.transition.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity aboutActivity, View view) {
        this.target = aboutActivity;
        aboutActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        aboutActivity.version = Utils.findRequiredViewAsType(view, R.id.version, "field 'version'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity aboutActivity = this.target;
        // Makes repeated unbind calls do nothing.
        if (aboutActivity == null) {
            return;
        }
        this.target = null;
        aboutActivity.topBar = null;
        aboutActivity.version = null;
    }
}
