/*
 * Butter Knife binding for ArticleDetailActivity that fills the top bar, banner and progress
 * WebView fields from the inflated view and releases them on unbind.
 */
package com.welvetra.transition.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetra.transition.R;
import com.welvetra.transition.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity articleDetailActivity, View view) {
        this.target = articleDetailActivity;
        articleDetailActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        articleDetailActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // The webView id must resolve to a ProgressWebView, not a plain WebView, or the type check
        // throws.
        articleDetailActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        ArticleDetailActivity articleDetailActivity = this.target;
        // Already unbound, so there is nothing left to clear.
        if (articleDetailActivity == null) {
            return;
        }
        this.target = null;
        articleDetailActivity.topBar = null;
        articleDetailActivity.bannerView = null;
        articleDetailActivity.webView = null;
    }
}
