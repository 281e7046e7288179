package com.yy.editinformation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.yy.editinformation.R;

/**
 * Base of the module's dialogs: subclasses set the window's size and gravity through mLayoutParams
 * in onCreate, before the window is shown.
 */
public class GG_BaseDlg extends Dialog {

    protected WindowManager.LayoutParams mLayoutParams;

    public GG_BaseDlg(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutParams = getWindow().getAttributes();
    }
}
