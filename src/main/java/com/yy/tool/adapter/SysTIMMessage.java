package com.yy.tool.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.imsdk.TIMMessage;

/**
 * A system message in SysMsgAdapter's list, with the row type it is shown as.
 */
public class SysTIMMessage implements MultiItemEntity {
    private TIMMessage item;
    private int type;

    public TIMMessage getItem() {
        return item;
    }

    public void setItem(TIMMessage item) {
        this.item = item;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
