/*
 * Every screen registers with ActivityCollector in onCreate and leaves it in onDestroy, where any
 * showing progress dialog is also dismissed before the window goes away. Each screen creates one
 * ProgressDialog on its first show and reuses it after that.
 */
package com.miriria.base_self_innovate.base_;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.miriria.base_self_innovate.util.ActivityCollector;

/**
 * Base of the app's screens: keeps itself in ActivityCollector while it lives, and gives the
 * window, toast, progress and permission helpers the screens call.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.remove(this);
        dissmissProgressDlg();
        super.onDestroy();
    }

    public void setTransparent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The app draws the status bar color only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
        // so the flag is added first.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void setStatusBarTextBlack() {
        // This sets the whole system UI visibility value, so any flags set earlier by other calls
        // are cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void fullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showCustomToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDlg() {
        if (progressDlg == null) {
            progressDlg = new ProgressDialog(this);
            // The dialog is not cancelable: back does not close it, and only dissmissProgressDlg
            // does.
            progressDlg.setCancelable(false);
        }
        progressDlg.show();
    }

    public void dissmissProgressDlg() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    public boolean checkPersmissionAvaiable(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Returns true only when there is at least one result and every result is granted. An
        // empty array gives false, and so does {GRANTED, DENIED}.
        return grantResults.length > 0;
    }
}
