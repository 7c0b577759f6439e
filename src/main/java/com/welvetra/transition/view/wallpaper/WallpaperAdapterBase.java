/*
 * Adapter base that SlidingRecyclerView calls through onItemClick with the settled page's position
 * and its view, which can be null.
 */
package com.welvetra.transition.view.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * SlidingRecyclerView 的适配器：停下的那一页交给 onItemClick
 */
public abstract class WallpaperAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void onItemClick(int position, View view);
}
