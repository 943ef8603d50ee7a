/*
 * Copies intent extras into the ShopPhotoAndGiveCarPhotoActivity passed to inject. uid comes from
 * a string extra and is null when absent. type and onlineStore come from int extras and keep the
 * field's current value when absent. The SerializationService is looked up from ARouter before the
 * cast.
 */
package com.mirifen.app.activity.picture;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopPhotoAndGiveCarPhotoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopPhotoAndGiveCarPhotoActivity substitute = (ShopPhotoAndGiveCarPhotoActivity)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.onlineStore = substitute.getIntent().getIntExtra("onlineStore", substitute.onlineStore);
  }
}
