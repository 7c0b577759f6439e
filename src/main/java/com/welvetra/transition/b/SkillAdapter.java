/*
 * Binds SkillModel rows in skill_cell: the image loads from img, the title is shown, and the
 * description gets a count.
 */
package com.welvetra.transition.b;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvetra.transition.R;
import com.welvetra.transition.entity.SkillModel;

import java.util.List;
import java.util.Random;

public class SkillAdapter extends BaseQuickAdapter<SkillModel, BaseViewHolder> {

    public SkillAdapter(List<SkillModel> data) {
        super(R.layout.skill_cell, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull SkillModel item) {
        Glide.with(helper.itemView).load(item.img).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);

        // A fresh number from 0 to 9999 is drawn on every bind, so the same row can show a
        // different count each time it is rebound.
        Random r = new Random();
        int num = r.nextInt(10000);
        helper.setText(R.id.des, num + "人");
    }
}
