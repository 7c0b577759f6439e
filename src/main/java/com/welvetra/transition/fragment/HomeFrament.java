/*
 * Home screen with a vertical list of skills from DatabaseHelper.loadSkills() and three tool
 * buttons. A tap only records what to open: pendingAction holds it, and selectedSkill holds the
 * tapped item. The tap then calls checkAndShowAd. onAdClosed reads that state, starts the matching
 * activity and resets it. Because one int carries the request, a later tap overwrites an earlier
 * one that has not been consumed yet.
 */
package com.welvetra.transition.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvetra.transition.R;
import com.welvetra.transition.activty.ArticleDetailActivity;
import com.welvetra.transition.activty.MmcmActivity;
import com.welvetra.transition.activty.MmxlActivity;
import com.welvetra.transition.activty.ShouDianTongActivity;
import com.welvetra.transition.ad.AdFragment;
import com.welvetra.transition.b.SkillAdapter;
import com.welvetra.transition.database.DatabaseHelper;
import com.welvetra.transition.entity.SkillModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class HomeFrament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.mrckq)
    QMUIAlphaImageButton mrckq;
    @BindView(R.id.mmxl)
    QMUIAlphaImageButton mmxl;
    @BindView(R.id.tab1head)
    ImageView tab1head;
    @BindView(R.id.mmcm)
    QMUIAlphaImageButton mmcm;

    private SkillAdapter adapter;
    /**
     * Set by a list click and read by onAdClosed for action 0, which clears it after launching.
     */
    private SkillModel selectedSkill;

    // -1: nothing pending, 0: open selected skill, 1-3: open the matching tool screen
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The skill list is read when the view is built and passed to the adapter.
        adapter = new SkillAdapter(DatabaseHelper.loadSkills());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Uses the adapter passed to the callback, since the parameter shadows the field.
                // The cast requires every item in that adapter to be a SkillModel.
                selectedSkill = (SkillModel) adapter.getItem(position);
                pendingAction = 0;
                checkAndShowAd();
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * Maps each button to an action code: mmcm to 1, mmxl to 2, mrckq to 3. Any other ID leaves
     * pendingAction unchanged but still reaches checkAndShowAd.
     */
    @OnClick({R.id.mrckq, R.id.mmxl, R.id.mmcm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mrckq:
                pendingAction = 3;
                break;
            case R.id.mmxl:
                pendingAction = 2;
                break;
            case R.id.mmcm:
                pendingAction = 1;
                break;
        }
        checkAndShowAd();
    }

    @Override
    protected void onAdClosed() {
        // Posting defers navigation to the list's message queue, so the switch runs after the
        // current callback has returned.
        list.post(new Runnable() {
            @Override
            public void run() {
                // Example: after a tap on mmxl, pendingAction is 2, so MmxlActivity starts. A
                // value of -1 matches no case and opens nothing.
                switch (pendingAction) {
                    case 0:
                        if (selectedSkill != null) {
                            ArticleDetailActivity.start(getActivity(), selectedSkill);
                            selectedSkill = null;
                        }
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), MmcmActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), MmxlActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), ShouDianTongActivity.class));
                        break;
                }
                // Reset after every run, so a later ad close without a new tap does nothing.
                pendingAction = -1;
            }
        });
    }
}
