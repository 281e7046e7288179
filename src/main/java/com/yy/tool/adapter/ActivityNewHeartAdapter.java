/*
 * Binds user entries into rows that show a circle-cropped avatar and the nickname, with the chat
 * button wired as a child click.
 */
package com.yy.tool.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miriria.base_self_innovate.entity.UserEntity;
import com.yy.tool.R;

/**
 * 新心动列表适配器
 */
public class ActivityNewHeartAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public ActivityNewHeartAdapter() {
        super(R.layout.inflater_activity_heart);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserEntity item) {
        //头像
        Glide.with(mContext)
                .load(item.getFace())
                .circleCrop()
                .into((ImageView) holder.getView(R.id.img_head));
        // A tap on the chat button goes to whatever child-click listener the host sets on this
        // adapter; it is not handled here.
        holder.setText(R.id.tv_name, item.getNick()).addOnClickListener(R.id.btn_chat);
    }
}
