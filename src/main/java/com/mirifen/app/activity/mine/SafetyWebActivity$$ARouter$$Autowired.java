/*
 * Copies the "url", "appkey", "scene" and "token" string extras from a SafetyWebActivity's
 * launching intent into the activity's fields of the same names when inject is called with that
 * activity; an extra that is absent leaves its field null.
 */
package com.mirifen.app.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SafetyWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SafetyWebActivity, or this cast throws ClassCastException.
    SafetyWebActivity substitute = (SafetyWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.appkey = substitute.getIntent().getStringExtra("appkey");
    substitute.scene = substitute.getIntent().getStringExtra("scene");
    substitute.token = substitute.getIntent().getStringExtra("token");
  }
}
