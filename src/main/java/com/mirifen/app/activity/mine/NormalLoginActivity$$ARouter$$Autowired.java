/*
 * Copies the "isToAuthen" string extra from the launching intent of a NormalLoginActivity into
 * that activity's isToAuthen field when inject is called. The target is cast without a check, so
 * it must be that activity.
 */
package com.mirifen.app.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NormalLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NormalLoginActivity substitute = (NormalLoginActivity)target;
    substitute.isToAuthen = substitute.getIntent().getStringExtra("isToAuthen");
  }
}
