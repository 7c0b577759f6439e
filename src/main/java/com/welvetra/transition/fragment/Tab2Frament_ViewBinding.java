/*
 * Looks up every view Tab2Frament uses and stores it in the matching field. It attaches click
 * listeners to qibmy, rw and mm, all forwarding to onClick. The lookups are required, so a layout
 * missing one of these IDs fails at bind time, with the field named in the message. The debouncing
 * listeners filter rapid repeat taps, which matters for qibmy because each tap flips playback.
 */
package com.welvetra.transition.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetra.transition.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament_ViewBinding implements Unbinder {

    public Tab2Frament_ViewBinding(final Tab2Frament target, View view) {
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.bgry = Utils.findRequiredViewAsType(view, R.id.bgry, "field 'bgry'", ImageView.class);

        // For clickable views, the view is found once, cast into the field and then given the
        // listener, so field and listener share one object.
        View view2 = Utils.findRequiredView(view, R.id.qibmy, "field 'qibmy' and method 'onClick'");
        target.qibmy = Utils.castView(view2, R.id.qibmy, "field 'qibmy'", QMUIAlphaImageButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvry = Utils.findRequiredViewAsType(view, R.id.tvry, "field 'tvry'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.rw, "field 'rw' and method 'onClick'");
        target.rw = Utils.castView(view3, R.id.rw, "field 'rw'", ImageView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rwsrbg = Utils.findRequiredViewAsType(view, R.id.rwsrbg, "field 'rwsrbg'", ImageView.class);
        target.ryy = Utils.findRequiredViewAsType(view, R.id.ryy, "field 'ryy'", ImageView.class);
        target.tvly = Utils.findRequiredViewAsType(view, R.id.tvly, "field 'tvly'", TextView.class);
        target.bgmy = Utils.findRequiredViewAsType(view, R.id.bgmy, "field 'bgmy'", ImageView.class);
        // The ID tv_my fills tvMy, a different field from tvmy, which is bound from the tvmy ID on
        // the next line.
        target.tvMy = Utils.findRequiredViewAsType(view, R.id.tv_my, "field 'tvMy'", TextView.class);
        target.tvmy = Utils.findRequiredViewAsType(view, R.id.tvmy, "field 'tvmy'", TextView.class);
        View view4 = Utils.findRequiredView(view, R.id.mm, "field 'mm' and method 'onClick'");
        target.mm = Utils.castView(view4, R.id.mm, "field 'mm'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mmsrbg = Utils.findRequiredViewAsType(view, R.id.mmsrbg, "field 'mmsrbg'", ImageView.class);
        target.myy = Utils.findRequiredViewAsType(view, R.id.myy, "field 'myy'", ImageView.class);
        target.tvmly = Utils.findRequiredViewAsType(view, R.id.tvmly, "field 'tvmly'", TextView.class);
    }

    /**
     * Empty body: the fields and listeners remain set after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
