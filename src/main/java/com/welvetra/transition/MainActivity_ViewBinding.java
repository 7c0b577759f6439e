/*
 * Butter Knife binding that fills MainActivity's pager, tab bar and banner fields from the
 * inflated view and clears them again on unbind.
 */
package com.welvetra.transition;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        this.target = mainActivity;
        // Each lookup throws if the id is absent from the view or the view found has a different
        // type.
        mainActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        mainActivity.tabSegment = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        mainActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity mainActivity = this.target;
        // A second unbind call returns here, because target was already cleared.
        if (mainActivity == null) {
            return;
        }
        this.target = null;
        mainActivity.viewPager = null;
        mainActivity.tabSegment = null;
        mainActivity.bannerView = null;
    }
}
