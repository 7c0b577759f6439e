/*
 * Connects HomeFrament's fields to views in the inflated layout and routes clicks on the three
 * image buttons to its onClick. Every lookup is required, so a layout missing one of these IDs
 * fails here, with the description string naming the field in the error.
 */
package com.welvetra.transition.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetra.transition.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class HomeFrament_ViewBinding implements Unbinder {

    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.tab1head = Utils.findRequiredViewAsType(source, R.id.tab1head, "field 'tab1head'", ImageView.class);
        // The view found once is both cast into the field and given the listener, so both refer to
        // the same object. The debouncing listener filters rapid repeat taps before they reach
        // onClick.
        View view = Utils.findRequiredView(source, R.id.mmcm, "field 'mmcm' and method 'onClick'");
        target.mmcm = Utils.castView(view, R.id.mmcm, "field 'mmcm'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.mmxl, "field 'mmxl' and method 'onClick'");
        target.mmxl = Utils.castView(view2, R.id.mmxl, "field 'mmxl'", QMUIAlphaImageButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.mrckq, "field 'mrckq' and method 'onClick'");
        target.mrckq = Utils.castView(view3, R.id.mrckq, "field 'mrckq'", QMUIAlphaImageButton.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Empty body: the target's fields and the button listeners stay set after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
