/*
 * Lets the user record a short clip with the device camera, preview it, and add a description
 * before releasing it. Tapping either image launches the capture app. A successful result sets
 * selectVideo, swaps the placeholder images for the VideoView and plays the returned URI. The
 * release button checks first for a recorded clip and then for non-blank text, then shows a toast
 * and closes the screen.
 */
package com.belnorex.video_module.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.util.StringUtil;
import com.belnorex.video_module.R;

public class ReleaseVideoActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtContent;
    private ImageView imgRecord;
    /**
     * Becomes true only after a capture returns RESULT_OK and is never reset, so one successful
     * recording satisfies the release check for the rest of this screen's life.
     */
    private boolean selectVideo;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult to
     * recognise the capture result.
     */
    private final int REQUST_VIDEO = 0x01;
    private VideoView videoView;
    private ImageView imgVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        setContentView(R.layout.activity_release_video);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_release).setOnClickListener(this);
        findViewById(R.id.img_record).setOnClickListener(this);
        findViewById(R.id.img_video).setOnClickListener(this);
        videoView = findViewById(R.id.video);
        imgRecord = findViewById(R.id.img_record);
        imgVideo = findViewById(R.id.img_video);
        edtContent = findViewById(R.id.edt_content);
    }

    private void record() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //设置视频品质 0 < = 1
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //设置拍摄录像的最长持续时间
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        // EXTRA_DURATION_LIMIT is in seconds, so the camera app stops after ten seconds; its
        // result comes back through onActivityResult with REQUST_VIDEO.
        startActivityForResult(intent, REQUST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns here, leaving the layout unchanged and selectVideo
        // false.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUST_VIDEO:
                // With no result intent the URI is null; the flag and the view swap below still
                // run.
                Uri uri = data != null ? data.getData() : null;
                selectVideo = true;
                videoView.setVisibility(View.VISIBLE);
                imgRecord.setVisibility(View.GONE);
                imgVideo.setVisibility(View.GONE);
                videoView.setVideoURI(uri);
                videoView.start();
                // When playback ends only the record image comes back, so the user can record
                // another take; imgVideo stays hidden.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override public void onCompletion(MediaPlayer mp) {
                        imgRecord.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so on returning from the camera this
        // resumes the clip just set on the VideoView.
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_release) {
            // The clip is checked before the text, so with both missing the user is asked to
            // record first.
            if (!selectVideo) {
                showCustomToast("请录制一段视频");
                return;
            }
            if (StringUtil.isBlank(edtContent.getText().toString())) {
                showCustomToast("请填写视频简介");
                return;
            }
            showCustomToast("发布成功，正在审核中…");
            finish();
        } else if (id == R.id.img_record) {
            record();
        } else if (id == R.id.img_video) {
            record();
        }
    }
}
