/*
 * Feedback screen that sets the top bar title, wires a back button and a submit button, and finds
 * its views through a small id-to-view cache instead of Butter Knife. Submitting only shows a
 * success toast and closes the screen.
 */
package com.welvetra.transition.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvetra.transition.R;
import com.welvetra.transition.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {

    /**
     * Created lazily on the first lookup.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("意见反馈").setTextColor(getResources().getColor(R.color.white));
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.this.finish();
            }
        });
        ((ImageView) findCachedView(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Toast.makeText(FeedbackActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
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

    /**
     * Returns the cached view for an id and calls findViewById on a miss; a null result is stored
     * but still counts as a miss, so a missing view is searched for again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
