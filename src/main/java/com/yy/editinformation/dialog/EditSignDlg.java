/*
 * A centered dialog for entering a signature text of at most 20 characters, kept open when the
 * user taps outside it. onCreate sets the layout, sizes the window and looks up the views, then
 * calls init. init wires a text watcher that keeps signStr and the counter in step with the field,
 * plus the close and confirm buttons. Confirm hands signStr to the listener registered through
 * setOnConFirmClickListener and dismisses, so that listener should be registered before the dialog
 * is shown.
 */
package com.yy.editinformation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.yy.editinformation.R;

public class EditSignDlg extends Dialog {

    private ImageView close;
    private EditText edit;
    private TextView confirm;
    private TextView editNum;
    /**
     * Holds the value later handed to the listener: the field text capped at 20 characters, not
     * the field text itself.
     */
    private String signStr = "";
    private OnConfirmClickListener listener;

    public EditSignDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    public EditSignDlg(Context context) {
        this(context, R.style.Dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_sign);
        ButterKnife.bind(this);
        // The window wraps its content and is centered; the null check skips sizing when the
        // dialog has no window.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams mLayoutParams = window.getAttributes();
            mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.gravity = Gravity.CENTER;
            window.setAttributes(mLayoutParams);
        }
        // A tap outside the window does not dismiss it, so the close and confirm buttons are the
        // way out by touch.
        setCanceledOnTouchOutside(false);

        close = findViewById(R.id.close);
        edit = findViewById(R.id.edit);
        confirm = findViewById(R.id.confirm);
        editNum = findViewById(R.id.edit_num);

        // init must run after the lookups above, since it attaches listeners to those fields.
        init();

    }


    private void init(){
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 20 characters raises a toast and is cut to its first 20 for signStr,
                // while the field itself keeps the longer text. Example: 23 characters typed gives
                // a 20-character signStr and a counter of 20.
                boolean isOver20=false;
                if (s.toString().length()>20){
                    isOver20=true;
                }
                if (isOver20) {
                    Toast.makeText(getContext(), "最多只能20个字符哦~", Toast.LENGTH_SHORT).show();
                }
                signStr = isOver20 ? s.subSequence(0, 20).toString() : s.toString();

                // The counter follows signStr, so it never shows more than 20.
                editNum.setText(getContext().getResources().getString(R.string.edit_nick_num, signStr.length() + ""));
            }
        });

        // Closing dismisses without calling the listener, so no value is delivered.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // signStr starts empty and changes only through the watcher. Confirming before any
                // typing, or after clearing the field, shows a toast and leaves the dialog open.
                if (signStr.equals("")){
                    Toast.makeText(getContext(), "还没有输入要修改的昵称哦", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The listener gets the capped value, so it never receives more than 20
                // characters.
                listener.confirm(signStr);
                dismiss();
            }
        });
    }


    /**
     * Replaces any earlier listener; only the last one set is called on confirm.
     */
    public void setOnConFirmClickListener(OnConfirmClickListener listener){
        this.listener=listener;
    }

    /**
     * Receives the confirmed text, which is non-empty and at most 20 characters.
     */
    public interface OnConfirmClickListener{
        void confirm(String sign);
    }
}
