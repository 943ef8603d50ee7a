/*
 * Copies the launching Intent's extras into InputVerifyActivity's fields when ARouter injects the
 * activity. Each string extra replaces its field outright, so a missing key leaves null, even over
 * isToAuthen's "0" initializer. initView later puts that "0" back.
 */
package com.mirifen.app.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InputVerifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputVerifyActivity substitute = (InputVerifyActivity)target;
    substitute.authName = substitute.getIntent().getStringExtra("authName");
    substitute.avatarUrl = substitute.getIntent().getStringExtra("avatarUrl");
    substitute.unionId = substitute.getIntent().getStringExtra("unionId");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    // Both int extras pass the field's current value as the default, so a missing verifyType or
    // is_use keeps 0.
    substitute.verifyType = substitute.getIntent().getIntExtra("verifyType", substitute.verifyType);
    substitute.is_use = substitute.getIntent().getIntExtra("is_use", substitute.is_use);
    substitute.isToAuthen = substitute.getIntent().getStringExtra("isToAuthen");
  }
}
