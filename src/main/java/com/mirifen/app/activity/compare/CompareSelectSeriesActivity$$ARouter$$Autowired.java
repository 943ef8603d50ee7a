/*
 * Copies the "pbid", "type" and "title" string extras from the target's launching intent into its
 * fields. The target must be a CompareSelectSeriesActivity or the cast fails, and a missing extra
 * leaves its field null.
 */
package com.mirifen.app.activity.compare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompareSelectSeriesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompareSelectSeriesActivity substitute = (CompareSelectSeriesActivity)target;
    substitute.pbid = substitute.getIntent().getStringExtra("pbid");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
