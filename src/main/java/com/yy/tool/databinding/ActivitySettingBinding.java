/*
 * Holds the connect text of the settings screen and sends the clicks of six views to a
 * SettingHandler.
 */
package com.yy.tool.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.tool.R;
import com.yy.tool.activity.SettingActivity;

/**
 * Binding of activity_setting, as the data binding generator writes it.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    public final TextView tvConnect;
    private SettingActivity.SettingHandler settingHandler;

    public ActivitySettingBinding(View root) {
        super(root);
        tvConnect = root.findViewById(R.id.tv_connect);
    }

    public void setSettingHandler(SettingActivity.SettingHandler handler) {
        settingHandler = handler;
        // Every id here must be in the layout: a missing one makes findViewById return null,
        // setOnClickListener throws, and the ids after it get no listener.
        for (int id : new int[]{R.id.icon_close, R.id.ll_user, R.id.ll_privance, R.id.ll_feedback, R.id.exit_login, R.id.exit_logout}) {
            getRoot().findViewById(id).setOnClickListener(settingHandler::onClick);
        }
    }
}
