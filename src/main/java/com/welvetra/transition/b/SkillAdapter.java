package com.welvetra.transition.b;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvetra.transition.R;
import com.welvetra.transition.entity.SkillModel;

import java.util.List;
import java.util.Random;

public class SkillAdapter extends g.a.a.a.a.a<SkillModel, BaseViewHolder> {

    public SkillAdapter(List<SkillModel> data) {
        super(R.layout.skill_cell, data);
    }

    @Override
    protected void i(@NonNull BaseViewHolder helper, @NonNull SkillModel item) {
        Glide.v(helper.itemView).s(item.img).o0((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);

        Random r = new Random();
        int num = r.nextInt(10000);
        helper.setText(R.id.des, num + "人");
    }
}
