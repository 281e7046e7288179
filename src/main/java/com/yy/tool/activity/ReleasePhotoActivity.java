/*
 * Screen for publishing a picture with text. A click handler bound through data binding dispatches
 * on view id. Tapping the image checks storage permission on Android M and above, and either opens
 * the Matisse picker (request code 4) or asks for permission (request code 2). The permission
 * result either opens the picker or shows a toast. The picker result stores the chosen image's Uri
 * in imgStr and shows it with rounded corners. Releasing checks that both the text and imgStr are
 * non-blank.
 */
package com.yy.tool.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.util.StringUtil;
import com.yy.tool.R;
import com.yy.tool.databinding.ActivityReleasePhotoBinding;
import com.yy.tool.matisse.GifSizeFilter;
import com.yy.tool.matisse.MyGlideEngine;
import com.yy.tool.utils.ScreenUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.util.List;

/**
 * @Description : 发布图片
 */
public class ReleasePhotoActivity extends BaseActivity {

    private ActivityReleasePhotoBinding  releaseBinding;
    /**
     * Uri string of the chosen image; it starts empty so the release check fails until a picture
     * is chosen.
     */
    private String  imgStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        setStatusBarTextBlack();
        releaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_release_photo);
        releaseBinding.setReleaseHandler(new ReleaseHandler());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches forResult(4) in openAlbum; because maxSelectable is 1, only the first
                // Uri is used.
                case 4:
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    imgStr=mSelected.get(0).toString();
                    // Corner radius is 10 dp converted to pixels for this screen's density.
                    Glide.with(this).load(imgStr).transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(this, 10))).into(releaseBinding.imgContent);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Matches the request code 2 passed to requestPermissions; on a grant the picker opens
            // straight away.
            case 2:
                if (!verifyPermissions(grantResults)) {
                    showCustomToast("请开启权限");
                }else{
                    openAlbum();
                }
                break;
        }
    }

    /**
     * Bound to the layout as its handler; each clickable view routes here and is told apart by its
     * id.
     */
    public class ReleaseHandler{

        public void onClick(View view){
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                //打开相册
                case R.id.img_content:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //验证是否许可权限
                        if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            openAlbum();
                        } else {
                            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            ActivityCompat.requestPermissions(ReleasePhotoActivity.this, permissions, 2);
                        }
                    } else {
                        openAlbum();
                    }
                    break;
                // The text is checked first, then the image. When both are present the screen
                // closes and a toast shows; the text and image go nowhere else in this method.
                case R.id.tv_release:
                    if (StringUtil.isBlank(releaseBinding.edtContent.getText().toString())) {
                        showCustomToast("请输入内容");
                    } else if (StringUtil.isBlank(imgStr)) {
                        showCustomToast("请选择一张图片");
                    } else {
                        finish();
                        showCustomToast("发布成功，正在审核中…");
                    }
                    break;
            }
        }
    }

    //打开相册
    private void openAlbum() {
        // One image at a time, thumbnails at 85% scale. The filter gets 320, 320 and 5 * Filter.K
        // * Filter.K; with Matisse's K of 1024 the last value is 5,242,880.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(4);
    }
}
