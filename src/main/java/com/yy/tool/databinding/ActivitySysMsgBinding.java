/*
 * Holds the back text, the refresh layout and the system message list. It sets no listeners, so
 * the screen attaches them to these fields itself.
 */
package com.yy.tool.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.yy.tool.R;

/**
 * Binding of activity_sys_msg, as the data binding generator writes it.
 */
public class ActivitySysMsgBinding extends ViewDataBinding {
    public final TextView backTv;
    public final BGARefreshLayout refreshLayout;
    public final RecyclerView rcvSys;

    /**
     * An id the layout lacks leaves its field null.
     */
    public ActivitySysMsgBinding(View root) {
        super(root);
        backTv = root.findViewById(R.id.backTv);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rcvSys = root.findViewById(R.id.rcv_sys);
    }
}
