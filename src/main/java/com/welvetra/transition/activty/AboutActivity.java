/*
 * About screen that shows a title, a fixed version label and a top-right button that closes the
 * screen.
 */
package com.welvetra.transition.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welvetra.transition.R;
import com.welvetra.transition.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        // The right-hand image button acts as the back control; onBackClick only finishes the
        // activity.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClick);
        version.setText("V1.7");
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }
}
