/*
 * Copies the "city_id", "psid" and "category_id" string extras from the target activity's
 * launching Intent into its fields of the same names, leaving a field null when its extra is
 * absent.
 */
package com.mirifen.app.activity.live;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllLiveingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if inject is given anything other than an AllLiveingActivity.
    AllLiveingActivity substitute = (AllLiveingActivity)target;
    substitute.city_id = substitute.getIntent().getStringExtra("city_id");
    substitute.psid = substitute.getIntent().getStringExtra("psid");
    substitute.category_id = substitute.getIntent().getStringExtra("category_id");
  }
}
