/*
 * Holds the picture and text views of the release screen and routes three views' clicks to a
 * ReleaseHandler.
 */
package com.yy.tool.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.yy.tool.R;
import com.yy.tool.activity.ReleasePhotoActivity;

/** The binding of activity_release_photo.xml: its views that the callers use, and its click handler. */
public class ActivityReleasePhotoBinding extends ViewDataBinding {
    public final ImageView imgContent;
    public final EditText edtContent;
    private ReleasePhotoActivity.ReleaseHandler mReleaseHandler;

    /**
     * Both fields come from findViewById and stay null if the layout lacks their id.
     */
    public ActivityReleasePhotoBinding(View root) {
        super(root);
        imgContent = root.findViewById(R.id.img_content);
        edtContent = root.findViewById(R.id.edt_content);
    }

    /**
     * back, the picture view and tv_release all call the same onClick with the clicked view.
     * img_content is looked up again rather than reusing imgContent, and each id must exist or
     * setOnClickListener throws.
     */
    public void setReleaseHandler(ReleasePhotoActivity.ReleaseHandler handler) {
        mReleaseHandler = handler;
        getRoot().findViewById(R.id.back).setOnClickListener(handler::onClick);
        getRoot().findViewById(R.id.img_content).setOnClickListener(handler::onClick);
        getRoot().findViewById(R.id.tv_release).setOnClickListener(handler::onClick);
    }
}
