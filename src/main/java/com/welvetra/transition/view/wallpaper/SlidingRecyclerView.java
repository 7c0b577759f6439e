/*
 * A horizontal RecyclerView that moves one page per swipe through PagerSnapHelper. When scrolling
 * stops, or when setCurrentItem is called, it passes the settled position and that position's view
 * to the adapter's onItemClick. This happens only when the adapter is a WallpaperAdapterBase.
 */
package com.welvetra.transition.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向一次滑动一页的 RecyclerView，停下的那一页交给 WallpaperAdapterBase.onItemClick
 */
public class SlidingRecyclerView extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public SlidingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(getLayoutManager());
            if (view != null) {
                select(getChildAdapterPosition(view));
            }
        }
    }

    public void setCurrentItem(int position) {
        scrollToPosition(position);
        // Selection is posted because scrollToPosition only asks for a layout; before that layout
        // runs, findViewByPosition can return null for the new position.
        post(() -> select(position));
    }

    private void select(int position) {
        if (position != NO_POSITION && getAdapter() instanceof WallpaperAdapterBase) {
            ((WallpaperAdapterBase<?>) getAdapter()).onItemClick(position, getLayoutManager().findViewByPosition(position));
        }
    }
}
