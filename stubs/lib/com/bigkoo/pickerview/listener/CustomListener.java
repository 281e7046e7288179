// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): called with the caller's custom
// layout once it is inflated, so the caller can wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
