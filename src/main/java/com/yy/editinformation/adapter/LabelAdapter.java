/*
 * Puts each label string into the view with id text of the layout the caller passes in. That
 * layout must therefore contain such a view.
 */
package com.yy.editinformation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yy.editinformation.R;

import java.util.List;

/**
 * One tag per personal label of another person's profile.
 */
public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LabelAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);
    }
}
