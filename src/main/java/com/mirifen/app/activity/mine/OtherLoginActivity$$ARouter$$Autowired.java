/*
 * Copies the string extras authName, avatarUrl, unionId, type and isToAuthen from the target's
 * launching Intent into the matching fields of the OtherLoginActivity passed to inject; an absent
 * extra is written as null, replacing any field default.
 */
package com.mirifen.app.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OtherLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than an
    // OtherLoginActivity.
    OtherLoginActivity substitute = (OtherLoginActivity)target;
    substitute.authName = substitute.getIntent().getStringExtra("authName");
    substitute.avatarUrl = substitute.getIntent().getStringExtra("avatarUrl");
    substitute.unionId = substitute.getIntent().getStringExtra("unionId");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.isToAuthen = substitute.getIntent().getStringExtra("isToAuthen");
  }
}
