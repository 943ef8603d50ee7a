/*
 * Fills MainPageActivity's uid and authorId from the string extras of the same names on its
 * launching intent, and a missing extra leaves the field null. The target is cast directly, so a
 * target of any other type throws ClassCastException.
 */
package com.mirifen.app.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainPageActivity substitute = (MainPageActivity)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    substitute.authorId = substitute.getIntent().getStringExtra("authorId");
  }
}
