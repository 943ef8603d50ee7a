/*
 * Copies the "isToAuthen" string extra of the launching Intent into LoginActivity's field when
 * ARouter injects it. An absent extra sets null in place of the "0" initializer.
 */
package com.mirifen.app.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.isToAuthen = substitute.getIntent().getStringExtra("isToAuthen");
  }
}
