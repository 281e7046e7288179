/*
 * Binds each VideoListResponse row to a JzvdStd player cell. The poster image is loaded with
 * Glide, center-cropped into the player's poster view, and the player is then given the row's
 * video URL with an empty title.
 */
package com.belnorex.video_module.adapter;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.belnorex.video_module.R;
import com.belnorex.video_module.vo.VideoListResponse;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoListResponse, BaseViewHolder> {
    public VideoAdapter(int layoutResId, List<VideoListResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListResponse item) {
        JzvdStd jzvdStd = helper.getView(R.id.jzvd);
        // Glide is tied to the application context, so these loads are not bound to an activity or
        // fragment lifecycle.
        Glide.with(BaseApplication.getINSTANCE())
                .load(item.getVideoVo().getImageUrl())
                .centerCrop()
                .into(jzvdStd.posterImageView);
        // The second argument is the player's title, left empty here.
        jzvdStd.setUp(item.getVideoVo().getVideoUrl(), "");
    }
}
