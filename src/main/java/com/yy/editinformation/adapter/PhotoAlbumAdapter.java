/*
 * Binds each string of the list to one photo cell, using the same rounded-corner transform in both
 * cases. An empty string shows the add-photo drawable with the delete control hidden. Any other
 * string is loaded as an image source with the delete control shown. Each case registers a click
 * on a different child view, so the owning screen can tell adding from deleting through the
 * adapter's child-click callback.
 */
package com.yy.editinformation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.yy.chat.utils.GG_RoundIMGTool;
import com.yy.editinformation.R;

import java.util.List;

public class PhotoAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PhotoAlbumAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Only the photo view is clickable in the empty slot, and only the delete view in a filled
        // slot, so tapping a filled photo fires no child click.
        if (item.equals("")){
            Glide.with(BaseApplication.getINSTANCE()).load(R.drawable.add_photo)
                    .apply(RequestOptions.bitmapTransform(new GG_RoundIMGTool(BaseApplication.getINSTANCE(),5))).into((ImageView) helper.getView(R.id.photo));
            helper.setGone(R.id.delete,false);
            helper.addOnClickListener(R.id.photo);
        }else {
            Glide.with(BaseApplication.getINSTANCE()).load(item)
                    .apply(RequestOptions.bitmapTransform(new GG_RoundIMGTool(BaseApplication.getINSTANCE(),5))).into((ImageView) helper.getView(R.id.photo));
            helper.setGone(R.id.delete,true);
            helper.addOnClickListener(R.id.delete);
        }
    }

}
