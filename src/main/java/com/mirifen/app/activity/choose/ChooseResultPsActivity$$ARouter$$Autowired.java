/*
 * Copies the "type" and "psid" intent extras into a ChooseResultPsActivity passed as Object. type
 * keeps its current value when the extra is absent, and psid becomes null. It also fetches
 * ARouter's SerializationService into a field.
 */
package com.mirifen.app.activity.choose;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseResultPsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseResultPsActivity substitute = (ChooseResultPsActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.psid = substitute.getIntent().getStringExtra("psid");
  }
}
