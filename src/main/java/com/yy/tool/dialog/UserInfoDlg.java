/*
 * Shows one user's profile in a centered, full-width dialog and passes that same user back through
 * a listener. The constructor only stores the entity and the listener. onCreate inflates the
 * layout, sizes the window, fills the avatar, sex label, constellation, nickname and signature,
 * and wires three buttons. The heart and message buttons report the stored entity to the listener
 * and then dismiss; the close button only dismisses.
 */
package com.yy.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.entity.UserEntity;
import com.yy.tool.R;

public class UserInfoDlg extends Dialog {
    private UserEntity userEntity;
    private OnClickListener listener;
    

    public UserInfoDlg(Context context, final UserEntity userEntity, final OnClickListener listener) {
        super(context);
        this.userEntity = userEntity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_user);
        // The back key and outside taps cannot close the dialog, so within this class it closes
        // only through the close, heart or message buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window win = getWindow();
        win.setBackgroundDrawableResource(R.color.trans);
        // The attributes are changed after setContentView and written back with setAttributes. The
        // window then spans the screen width, grows to fit its content and sits in the center.
        WindowManager.LayoutParams params = win.getAttributes();
        params.alpha = 1f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.ll_heart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, with the entity that was given to the
                // constructor.
                listener.onHeart(userEntity);
                dismiss();
            }
        });

        findViewById(R.id.ll_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMsg(userEntity);
                dismiss();
            }
        });

        ImageView imgHead = findViewById(R.id.img_head);
        TextView tvConstellation = findViewById(R.id.tv_constellation);
        TextView tvName = findViewById(R.id.tv_name);
        ImageView imgSex = findViewById(R.id.img_sex);
        TextView tvSign = findViewById(R.id.tv_sign);

        Glide.with(getContext()).load(userEntity.getFace()).circleCrop().into(imgHead);

        // Only a sex value of 1 picks the male label; 0, 2 or any other value shows the female
        // one.
        if (userEntity.getSex() == 1) {
            imgSex.setImageResource(R.mipmap.label_male_dlg);
        } else {
            imgSex.setImageResource(R.mipmap.label_female_dlg);
        }

        tvConstellation.setText(userEntity.getConstellation());
        tvName.setText(userEntity.getNick());
        tvSign.setText(userEntity.getSign());
    }


    public interface OnClickListener {
        void onMsg(UserEntity entity);

        void onHeart(UserEntity entity);
    }
}
