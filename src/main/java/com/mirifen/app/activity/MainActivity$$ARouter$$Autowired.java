/*
 * Copies routing extras into a MainActivity: first looks up the serialization service, then reads
 * "position", keeping the field's current value when absent, and "indexType", which becomes null
 * when absent.
 */
package com.mirifen.app.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.indexType = substitute.getIntent().getStringExtra("indexType");
  }
}
