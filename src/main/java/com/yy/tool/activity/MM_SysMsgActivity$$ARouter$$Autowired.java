/*
 * Fills MM_SysMsgActivity's sys_conversation_id from the launching Intent's extras under the key
 * "sys_conversation_id". When there are no extras, or the key is absent, the field keeps the value
 * it already had.
 */
package com.yy.tool.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MM_SysMsgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MM_SysMsgActivity substitute = (MM_SysMsgActivity)target;
    substitute.sys_conversation_id = substitute.getIntent().getExtras() == null ? substitute.sys_conversation_id : substitute.getIntent().getExtras().getString("sys_conversation_id", substitute.sys_conversation_id);
  }
}
