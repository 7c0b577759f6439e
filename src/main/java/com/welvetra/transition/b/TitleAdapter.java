/*
 * Shows the strings from DataUtil.getTitles, one per item_mmxl row, in the tvtile text view; the
 * list is fetched once, when the adapter is built.
 */
package com.welvetra.transition.b;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvetra.transition.R;
import com.welvetra.transition.database.DataUtil;

public class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TitleAdapter() {
        super(R.layout.item_mmxl, DataUtil.getTitles());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull String item) {
        helper.setText(R.id.tvtile, item);
    }
}
