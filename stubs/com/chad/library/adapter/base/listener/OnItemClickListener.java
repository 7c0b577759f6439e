// Stand-in for OnItemClickListener (com.chad.library.adapter.base.listener, BaseRecyclerViewAdapterHelper 3), not served by Maven Central: only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
