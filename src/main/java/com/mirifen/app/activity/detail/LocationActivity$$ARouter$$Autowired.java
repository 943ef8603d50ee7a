/*
 * Copies the location, address and shopName extras from a LocationActivity's launch intent into
 * its public fields when ARouter injects that activity.
 */
package com.mirifen.app.activity.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocationActivity substitute = (LocationActivity)target;
    // getStringExtra returns null for a missing extra, replacing the "" defaults; LocationActivity
    // null-checks location.
    substitute.location = substitute.getIntent().getStringExtra("location");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.shopName = substitute.getIntent().getStringExtra("shopName");
  }
}
