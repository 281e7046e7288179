/*
 * Shows a full-width sheet at the bottom of the screen with three buttons. The camera and album
 * buttons start their picker through GG_PhotoToolUtil on the given activity and then dismiss the
 * dialog, so the picture arrives in that activity's onActivityResult under 5001 or 5002. Cancel
 * only dismisses.
 */
package com.yy.editinformation.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.yy.editinformation.R;
import com.yy.editinformation.utils.GG_PhotoToolUtil;

/**
 * Asks where the picture comes from: the camera answers the activity with request 5001, the album
 * with 5002.
 */
public class GG_SelectPhotoDlg extends GG_BaseDlg {

    private final Activity activity;

    public GG_SelectPhotoDlg(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_photo);
        // mLayoutParams is filled in by super.onCreate, so these lines must come after that call.
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.gravity = Gravity.BOTTOM;
        findViewById(R.id.camera).setOnClickListener(v -> {
            GG_PhotoToolUtil.openCamera(activity, 5001);
            dismiss();
        });
        findViewById(R.id.album).setOnClickListener(v -> {
            GG_PhotoToolUtil.openAlbum(activity, 5002);
            dismiss();
        });
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }
}
