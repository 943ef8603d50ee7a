/*
 * Copies the launch intent's string extras into OnlineStoreHomePageActivity's annotated fields
 * when inject is called with that activity. The uid extra is assigned as is, so it becomes null
 * when absent, while indexType is only overwritten when the extra is present.
 */
package com.mirifen.app.onlineStore.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlineStoreHomePageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlineStoreHomePageActivity substitute = (OnlineStoreHomePageActivity)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    // getStringExtra gives null for a missing key; the field's "home" initial value is kept
    // then.
    String indexType = substitute.getIntent().getStringExtra("indexType");
    if (indexType != null) substitute.indexType = indexType;
  }
}
