/*
 * Copies the "shopCode", "conId" and "sellerId" string extras from the launching intent into the
 * DiscountCouponActivity fields of the same names. An absent extra leaves its field null.
 */
package com.mirifen.app.activity.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiscountCouponActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a DiscountCouponActivity; any other object makes this cast throw a
    // ClassCastException.
    DiscountCouponActivity substitute = (DiscountCouponActivity)target;
    substitute.shopCode = substitute.getIntent().getStringExtra("shopCode");
    substitute.conId = substitute.getIntent().getStringExtra("conId");
    substitute.sellerId = substitute.getIntent().getStringExtra("sellerId");
  }
}
