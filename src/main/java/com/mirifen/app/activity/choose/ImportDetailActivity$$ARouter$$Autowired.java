/*
 * Copies launch extras into an ImportDetailActivity by casting the target and reading the "psid"
 * string and the "type" int. If the "type" extra is absent, the field keeps its current value,
 * which serves as the default.
 */
package com.mirifen.app.activity.choose;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImportDetailActivity substitute = (ImportDetailActivity)target;
    substitute.psid = substitute.getIntent().getStringExtra("psid");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
