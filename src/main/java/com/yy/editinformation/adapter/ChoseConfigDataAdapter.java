package com.yy.editinformation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miriria.base_self_innovate.model.SelectModel;
import com.yy.editinformation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of GG_SelectConfigDataDlg. The picked ones are kept by detail in getSelectData(),
 * which the dialog changes, and are shown selected.
 */
public class ChoseConfigDataAdapter extends BaseQuickAdapter<SelectModel, BaseViewHolder> {

    private final List<String> selectData = new ArrayList<>();

    public ChoseConfigDataAdapter(int layoutResId, List<SelectModel> data) {
        super(layoutResId, data);
    }

    public List<String> getSelectData() {
        return selectData;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectModel item) {
        helper.setText(R.id.detail, item.getDetail());
        helper.getView(R.id.detail).setSelected(selectData.contains(item.getDetail()));
    }
}
