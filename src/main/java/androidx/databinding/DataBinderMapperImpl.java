/*
 * Maps a layout resource id to the generated binding class for that layout, and builds the binding
 * around a root view that is already inflated. Seven layouts are known here, and each binding
 * constructor takes only the view, so the caller must inflate first.
 */
package androidx.databinding;

import android.view.View;

import com.yy.tool.R;
import com.yy.tool.databinding.ActivityFeedbackBinding;
import com.yy.tool.databinding.ActivityHeartBinding;
import com.yy.tool.databinding.ActivityReleasePhotoBinding;
import com.yy.tool.databinding.ActivitySettingBinding;
import com.yy.tool.databinding.ActivitySysMsgBinding;
import com.yy.tool.databinding.FragmentCommunityBinding;
import com.yy.tool.databinding.FragmentMatchBinding;

/**
 * The app's map of layouts to their bindings, as the data binding generator writes it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        // The case labels need R.layout values to be compile-time constants. Any other id,
        // including 0, falls to default and returns null, so a caller must treat null as a layout
        // this mapper does not know.
        switch (layoutId) {
            case R.layout.activity_setting:
                return new ActivitySettingBinding(view);
            case R.layout.activity_feedback:
                return new ActivityFeedbackBinding(view);
            case R.layout.activity_sys_msg:
                return new ActivitySysMsgBinding(view);
            case R.layout.fragment_match:
                return new FragmentMatchBinding(view);
            case R.layout.fragment_community:
                return new FragmentCommunityBinding(view);
            case R.layout.activity_heart:
                return new ActivityHeartBinding(view);
            case R.layout.activity_release_photo:
                return new ActivityReleasePhotoBinding(view);
            default:
                return null;
        }
    }
}
