/*
 * Caps an input field's length through the platform length filter, toasting the limit whenever an
 * edit gets cut.
 */
package com.yy.tool.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps a text at max characters and says so when input is cut.
 */
public class MaxTextLengthFilter extends InputFilter.LengthFilter {
    private final Context context;

    public MaxTextLengthFilter(Context context, int max) {
        super(max);
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // The parent returns null when the edit fits unchanged, so only a shortened edit toasts.
        if (out != null) {
            ToastCommon.showMyToast(context, "最多输入" + getMax() + "个字");
        }
        return out;
    }
}
