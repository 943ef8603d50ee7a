/*
 * Fills HotListActivity's buid field from the launching Intent's "buid" string extra when ARouter
 * injects the activity, after looking up ARouter's SerializationService.
 */
package com.mirifen.app.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotListActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotListActivity substitute = (HotListActivity)target;
    // Becomes null when the Intent carries no "buid" extra.
    substitute.buid = substitute.getIntent().getStringExtra("buid");
  }
}
