/*
 * Butter Knife binding for ArticleDetailActivity1 that assigns the top bar, image, text and banner
 * container from the inflated view, and clears all four fields and its target on unbind.
 */
package com.welvetra.transition.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetra.transition.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity1_ViewBinding implements Unbinder {
    private ArticleDetailActivity1 target;

    public ArticleDetailActivity1_ViewBinding(ArticleDetailActivity1 articleDetailActivity1, View view) {
        this.target = articleDetailActivity1;
        // findRequiredViewAsType throws if the id is not in the layout or the view cannot be cast
        // to the given class, so the layout and the field types must stay in step.
        articleDetailActivity1.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        articleDetailActivity1.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
        articleDetailActivity1.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
        articleDetailActivity1.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ArticleDetailActivity1 articleDetailActivity1 = this.target;
        // Guards against a repeated unbind.
        if (articleDetailActivity1 == null) {
            return;
        }
        this.target = null;
        articleDetailActivity1.topbar = null;
        articleDetailActivity1.img = null;
        articleDetailActivity1.content = null;
        articleDetailActivity1.bannerView = null;
    }
}
