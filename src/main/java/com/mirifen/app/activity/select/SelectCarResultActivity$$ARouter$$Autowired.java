/*
 * Sets SelectCarResultActivity.type from the launching intent's int extra "type", keeping the
 * field's current value (0 unless changed) when the extra is missing; before that it looks up
 * ARouter's serialization service and keeps it in a field.
 */
package com.mirifen.app.activity.select;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectCarResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectCarResultActivity substitute = (SelectCarResultActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
