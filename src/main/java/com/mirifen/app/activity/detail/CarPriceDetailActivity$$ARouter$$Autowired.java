/*
 * Copies the `id`, `sellerId` and `fromType` extras from the launching Intent into the matching
 * public fields of `CarPriceDetailActivity` when ARouter injects into it. `fromType` keeps its
 * field default when the extra is absent.
 */
package com.mirifen.app.activity.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarPriceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarPriceDetailActivity substitute = (CarPriceDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.sellerId = substitute.getIntent().getStringExtra("sellerId");
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
  }
}
