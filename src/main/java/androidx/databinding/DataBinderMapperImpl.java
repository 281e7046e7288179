package androidx.databinding;

import android.view.View;

/**
 * The app's map of layouts to their bindings, as the data binding generator writes it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        switch (layoutId) {
            case com.yy.tool.R.layout.activity_setting:
                return new com.yy.tool.databinding.ActivitySettingBinding(view);
            case com.yy.tool.R.layout.activity_feedback:
                return new com.yy.tool.databinding.ActivityFeedbackBinding(view);
            case com.yy.tool.R.layout.activity_sys_msg:
                return new com.yy.tool.databinding.ActivitySysMsgBinding(view);
            default:
                return null;
        }
    }
}
