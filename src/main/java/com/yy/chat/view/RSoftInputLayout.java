package com.yy.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The chat screen's root: a vertical layout whose bottom panel (the emoji set) takes turns with
 * the soft keyboard.
 */
public class RSoftInputLayout extends LinearLayout {

    public RSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the panel and hides the keyboard, or hides the panel and brings the keyboard back. */
    public void togglePanel(View panel, EditText input) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (panel.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
            input.requestFocus();
            imm.showSoftInput(input, 0);
        } else {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            panel.setVisibility(VISIBLE);
        }
    }
}
