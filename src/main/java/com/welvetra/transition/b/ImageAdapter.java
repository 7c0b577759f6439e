/*
 * Shows the image list returned by DataUtil.getImages in item_img rows, loading each string into
 * the row's icon view with Glide.
 */
package com.welvetra.transition.b;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvetra.transition.R;
import com.welvetra.transition.database.DataUtil;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_img, DataUtil.getImages());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull String item) {
        // Loading into the same ImageView replaces any earlier request on it, so a recycled row
        // does not keep a stale image.
        Glide.with(helper.itemView).load(item).into((ImageView) helper.findView(R.id.iv_item_icon));
    }
}
