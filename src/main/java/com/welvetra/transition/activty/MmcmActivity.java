/*
 * Shows a static text screen. It sets the top bar title with a back button that finishes, fills
 * the content view from the mmcm string resource, and lets the inherited showBannerAdIfDue decide
 * whether to put a banner into one of two ad containers. Each view lookup goes through
 * findCachedView, which stores findViewById results in a lazily created map keyed by view id.
 */
package com.welvetra.transition.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvetra.transition.R;
import com.welvetra.transition.ad.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class MmcmActivity extends BaseAdActivity {
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mmcm;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("如何让猫咪快速入睡")
                .setTextColor(getResources().getColor(R.color.white));
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((TextView) findCachedView(R.id.content)).setText(getResources().getText(R.string.mmcm));
        showBannerAdIfDue((FrameLayout) findCachedView(R.id.adContainer), (FrameLayout) findCachedView(R.id.adContainer2));
    }

    /**
     * Each id is looked up with findViewById only on its first call. A null result is also stored,
     * but it reads back as null, so that id is looked up again on every later call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
