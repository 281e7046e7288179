/*
 * Binds user entries into quick-match rows that show the nickname, the city, a sex label and a
 * circle-cropped avatar.
 */
package com.yy.tool.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miriria.base_self_innovate.entity.UserEntity;
import com.yy.tool.R;

/**
 * 快速新匹配适配器
 */
public class QuickNewMatchAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public QuickNewMatchAdapter() {
        super(R.layout.inflater_quick_match);
    }

    /**
     * Sex 1 shows the male label and any other value shows the female one; the setters chain
     * because each one returns the holder.
     */
    @Override
    protected void convert(BaseViewHolder holder, UserEntity item) {
        //姓名
        holder.setText(R.id.mNameTv, item.getNick())
                .setText(R.id.mCityTv, item.getCity())
                .setImageResource(R.id.mSexIv, item.getSex() == 1 ? R.mipmap.label_sex_male : R.mipmap.label_female);
        Glide.with(mContext)
                .load(item.getFace())
                .circleCrop()
                .into((ImageView) holder.getView(R.id.img_head));
    }
}
