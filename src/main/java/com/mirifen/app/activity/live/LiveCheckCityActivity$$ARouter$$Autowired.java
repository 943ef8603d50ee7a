/*
 * Copies the "psid" intent extra into a LiveCheckCityActivity target's psid field during ARouter
 * injection.
 */
package com.mirifen.app.activity.live;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveCheckCityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveCheckCityActivity substitute = (LiveCheckCityActivity)target;
    // A missing extra sets the field to null, replacing its empty default.
    substitute.psid = substitute.getIntent().getStringExtra("psid");
  }
}
