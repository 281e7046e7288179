package com.yy.tool.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.tool.R;
import com.yy.tool.activity.HeartActivity;

/** The binding of activity_heart.xml: its views that the callers use, and its click handler. */
public class ActivityHeartBinding extends ViewDataBinding {
    public final RecyclerView rlv;
    private HeartActivity.HeartHandler mHeartHandler;

    public ActivityHeartBinding(View root) {
        super(root);
        rlv = root.findViewById(R.id.rlv);
    }

    public void setHeartHandler(HeartActivity.HeartHandler handler) {
        mHeartHandler = handler;
        getRoot().findViewById(R.id.back).setOnClickListener(handler::onClick);
    }
}
