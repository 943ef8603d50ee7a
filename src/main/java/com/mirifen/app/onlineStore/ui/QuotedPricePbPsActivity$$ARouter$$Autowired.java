/*
 * Fills QuotedPricePbPsActivity's brokerBuid and brokerCuid from the launch intent's string
 * extras. Both are assigned unconditionally, so a missing extra replaces the field's empty-string
 * default with null.
 */
package com.mirifen.app.onlineStore.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuotedPricePbPsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuotedPricePbPsActivity substitute = (QuotedPricePbPsActivity)target;
    substitute.brokerBuid = substitute.getIntent().getStringExtra("brokerBuid");
    substitute.brokerCuid = substitute.getIntent().getStringExtra("brokerCuid");
  }
}
