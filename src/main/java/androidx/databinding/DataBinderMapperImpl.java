package androidx.databinding;

import android.view.View;

/**
 * The app's map of layouts to their bindings, as the data binding generator writes it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        switch (layoutId) {
            default:
                return null;
        }
    }
}
