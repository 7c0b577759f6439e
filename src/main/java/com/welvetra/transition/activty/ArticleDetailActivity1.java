/*
 * Article detail screen that reads an ArticleModel1 from the intent extra model and shows its name
 * as the title, its url field as the body text and its img field as a picture loaded by Glide; a
 * top-right button closes the screen.
 */
package com.welvetra.transition.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welvetra.transition.R;
import com.welvetra.transition.ad.BaseAdActivity;
import com.welvetra.transition.entity.ArticleModel1;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 文章详情
 */
public class ArticleDetailActivity1 extends BaseAdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab2_ui;
    }

    @Override
    protected void initData() {
        // The extra must be present and non-null, otherwise reading article.name throws.
        ArticleModel1 article = (ArticleModel1) getIntent().getSerializableExtra("model");
        topbar.setTitle(article.name);
        content.setText(article.url);
        Glide.with(this).load(article.img).into(img);
        topbar
                .addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClick);
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

}
