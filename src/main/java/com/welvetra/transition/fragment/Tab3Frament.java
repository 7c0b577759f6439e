/*
 * Wallpaper grid: a two-column grid filled by ImageAdapter. A tap stores the item's position and
 * calls checkAndShowAd. onAdClosed opens ImageDetailsActivity at that position, then resets it to
 * -1.
 */
package com.welvetra.transition.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvetra.transition.R;
import com.welvetra.transition.activty.ImageDetailsActivity;
import com.welvetra.transition.ad.AdFragment;
import com.welvetra.transition.b.ImageAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * @Description: 壁纸
 */
public class Tab3Frament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * -1 when no item is pending; otherwise the adapter position last tapped.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topbar.setTitle("猫咪壁纸");
        topbar.setBackgroundResource(R.color.whiteno);
        // Two columns, so position 5 sits in the third row, second column.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new ImageAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int index) {
                selectedIndex = index;
                checkAndShowAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the top bar's queue so the launch runs after the current callback. The
                // index is reset right after, so it is not reused.
                ImageDetailsActivity.launcher.start(getActivity(), selectedIndex);
                selectedIndex = -1;
            }
        });
    }
}
