/*
 * Drives a three-step screen by swapping the visibility of ll_explain, ll_pass1 and ll_pass2, with
 * one click handler routing every button and box. The two TextWatchers set up in onCreate mirror
 * each EditText into its four boxes. Tapping any box only refocuses its EditText and raises the
 * keyboard. Done compares both entries and, when they match, stores the password and the current
 * time through AppUtil before closing.
 */
package com.lj.module_teenager.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lj.module_teenager.R;
import com.lj.module_teenager.R2;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.util.AppUtil;

/**
 * Turns teenager mode on: the explanation first, then a four-digit password typed twice. Each
 * password is typed into a hidden EditText and shown one digit per box.
 */
@Route(path = Constant.AROUTER_TEENAGER)
public class TeenagerActivity extends BaseActivity {
    @BindView(R2.id.ll_explain)
    LinearLayout ll_explain;
    @BindView(R2.id.ll_pass1)
    LinearLayout ll_pass1;
    @BindView(R2.id.ll_pass2)
    LinearLayout ll_pass2;
    /**
     * These hold the digits themselves, and showDigits copies each one into the box at its
     * position.
     */
    @BindView(R2.id.edt_pass1)
    EditText edt_pass1;
    @BindView(R2.id.edt_pass2)
    EditText edt_pass2;
    @BindView(R2.id.tv_pass1_1)
    TextView tv_pass1_1;
    @BindView(R2.id.tv_pass1_2)
    TextView tv_pass1_2;
    @BindView(R2.id.tv_pass1_3)
    TextView tv_pass1_3;
    @BindView(R2.id.tv_pass1_4)
    TextView tv_pass1_4;
    @BindView(R2.id.tv_pass2_1)
    TextView tv_pass2_1;
    @BindView(R2.id.tv_pass2_2)
    TextView tv_pass2_2;
    @BindView(R2.id.tv_pass2_3)
    TextView tv_pass2_3;
    @BindView(R2.id.tv_pass2_4)
    TextView tv_pass2_4;
    /**
     * tv_next moves from the first entry to the second, and tv_done saves the password.
     */
    @BindView(R2.id.tv_next)
    TextView tv_next;
    @BindView(R2.id.tv_done)
    TextView tv_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager);
        // Binding must follow setContentView, because the annotated views are found in that
        // layout. It must also precede showDigits, which uses the bound fields.
        ButterKnife.bind(this);
        showDigits(edt_pass1, tv_pass1_1, tv_pass1_2, tv_pass1_3, tv_pass1_4);
        showDigits(edt_pass2, tv_pass2_1, tv_pass2_2, tv_pass2_3, tv_pass2_4);
    }

    /** Keeps each box showing the digit typed at its place, or nothing. */
    private void showDigits(EditText editText, final TextView... boxes) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box i shows the character at position i or is blanked. With "37" typed, four
                // boxes read 3, 7, empty, empty, so deleting a digit clears its box too.
                // Characters past the last box are not shown.
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
    }

    private void showSoftInput(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Focus comes first so that the keyboard opens for this EditText. If there is no input
            // method service, nothing happens.
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        }
    }

    @OnClick({R2.id.back, R2.id.tv_confirm
            , R2.id.tv_pass1_1, R2.id.tv_pass1_2, R2.id.tv_pass1_3, R2.id.tv_pass1_4, R2.id.tv_next
            , R2.id.tv_pass2_1, R2.id.tv_pass2_2, R2.id.tv_pass2_3, R2.id.tv_pass2_4, R2.id.tv_done})
    public void onClick(View view) {
        int i = view.getId();
        // An if chain on R ids stands in for a switch, because switch case labels would need
        // constants. The annotation above uses R2 for the same reason.
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.tv_confirm) {
            ll_explain.setVisibility(View.GONE);
            ll_pass1.setVisibility(View.VISIBLE);
            showSoftInput(edt_pass1);
        } else if (i == R.id.tv_pass1_1 || i == R.id.tv_pass1_2 || i == R.id.tv_pass1_3 || i == R.id.tv_pass1_4) {
            showSoftInput(edt_pass1);
        } else if (i == R.id.tv_pass2_1 || i == R.id.tv_pass2_2 || i == R.id.tv_pass2_3 || i == R.id.tv_pass2_4) {
            showSoftInput(edt_pass2);
        } else if (i == R.id.tv_next) {
            // Only the first entry's length is checked here. The second entry is checked later by
            // comparing it with the first.
            if (edt_pass1.length() < 4) {
                showCustomToast("请输入4位数字密码");
                return;
            }
            ll_pass1.setVisibility(View.GONE);
            ll_pass2.setVisibility(View.VISIBLE);
            showSoftInput(edt_pass2);
        } else if (i == R.id.tv_done) {
            String pwd = edt_pass1.getText().toString();
            if (!pwd.equals(edt_pass2.getText().toString())) {
                showCustomToast("两次输入的密码不一致");
                // On a mismatch only the second entry is cleared, so the user stays on the second
                // step and retypes it.
                edt_pass2.setText("");
                return;
            }
            AppUtil.setTeenagerPassword(pwd);
            // Stored as the decimal text of the current epoch milliseconds.
            AppUtil.setTeenagerTime(String.valueOf(System.currentTimeMillis()));
            showCustomToast("青少年模式已开启");
            finish();
        }
    }
}
