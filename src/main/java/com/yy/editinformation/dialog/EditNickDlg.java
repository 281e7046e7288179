package com.yy.editinformation.dialog;

import android.content.Context;

import com.yy.editinformation.R;

/**
 * The nick's editor: EditSignDlg's behaviour on the nick dialog's layout.
 */
public class EditNickDlg extends EditSignDlg {

    public EditNickDlg(Context context) {
        super(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.dialog_edit_nick);
    }
}
