// Stand-in for the androidx data binding runtime: the app's generated DataBinderMapperImpl (in this
// package) makes the binding class of each of its layouts.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
