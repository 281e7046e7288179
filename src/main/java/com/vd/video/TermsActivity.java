/*
 * The "type" extra picks the document. It defaults to the agreement, and any value other than
 * TERMS_PRIVACY shows the agreement, in both the title and the text. A stored ProtocolVo is shown
 * at once with no request. Otherwise the protocol is fetched, saved and shown. A failed fetch
 * shows a toast and leaves the text empty.
 */
package com.vd.video;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.ProtocolVo;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;

/**
 * The user agreement (type Constant.TERMS_AGREEMENT) or the privacy policy (Constant.TERMS_PRIVACY),
 * from the ProtocolVo AppUtil keeps, asked of the server when none is kept.
 */
@Route(path = "/app/terms_activity")
public class TermsActivity extends BaseActivity {

    /**
     * Set in onCreate before show reads it. show uses it to choose which field to display.
     */
    private int type;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        // If the extra is missing, the user agreement is shown.
        type = getIntent().getIntExtra("type", Constant.TERMS_AGREEMENT);
        tvContent = findViewById(R.id.tv_content);
        ((TextView) findViewById(R.id.tv_title)).setText(type == Constant.TERMS_PRIVACY ? R.string.setting_privacy_policy : R.string.setting_user_agreement);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // A ProtocolVo saved earlier, for example by MainActivity's loadConfig, is shown without a
        // request.
        ProtocolVo protocolVo = AppUtil.getProtocolVo();
        if (protocolVo != null) {
            show(protocolVo);
            return;
        }
        NetWorkRequest.getProtocol(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(NetWordResult result) {
                ProtocolVo vo = GsonUtil.GsonToBean(result.getData(), ProtocolVo.class);
                // Saved so that the next opening skips the request.
                AppUtil.saveProtocolVo(vo);
                show(vo);
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                showCustomToast(message);
            }

            @Override
            public void onEnd() {
            }
        }));
    }

    private void show(ProtocolVo protocolVo) {
        // Only TERMS_PRIVACY picks the privacy policy; every other type shows the agreement. This
        // is the same test that picks the title, so title and text always match.
        tvContent.setText(type == Constant.TERMS_PRIVACY ? protocolVo.getPrivacyPolicy() : protocolVo.getUserAgreement());
    }
}
