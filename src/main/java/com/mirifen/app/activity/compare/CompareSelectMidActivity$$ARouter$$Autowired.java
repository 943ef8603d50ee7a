/*
 * Copies the "psid" and "psName" string extras from the target's launching intent into its fields.
 * The target must be a CompareSelectMidActivity or the cast fails, and a missing extra replaces
 * the field's empty default with null.
 */
package com.mirifen.app.activity.compare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompareSelectMidActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompareSelectMidActivity substitute = (CompareSelectMidActivity)target;
    substitute.psid = substitute.getIntent().getStringExtra("psid");
    substitute.psName = substitute.getIntent().getStringExtra("psName");
  }
}
