/*
 * Copies the "uid" and "smid" string extras from the launching intent into the matching fields of
 * ExerciseListActivity, which passes them on to its list fragment. An absent extra leaves its
 * field null.
 */
package com.mirifen.app.activity.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExerciseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExerciseListActivity substitute = (ExerciseListActivity)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    substitute.smid = substitute.getIntent().getStringExtra("smid");
  }
}
