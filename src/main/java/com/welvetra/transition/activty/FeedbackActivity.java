package com.welvetra.transition.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvetra.transition.R;
import com.welvetra.transition.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {

    private HashMap viewCache;

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle("意见反馈").setTextColor(getResources().getColor(R.color.white));
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.this.finish();
            }
        });
        ((ImageView) findViewCached(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Toast toast = Toast.makeText(FeedbackActivity.this, "提交成功！", 0);
                toast.show();
                FeedbackActivity.this.finish();
            }
        });
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
