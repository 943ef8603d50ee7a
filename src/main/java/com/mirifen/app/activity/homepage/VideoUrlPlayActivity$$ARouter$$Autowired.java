/*
 * Copies the launching intent's "url" and "coverImagePath" string extras into the public fields of
 * the VideoUrlPlayActivity passed to inject; if an extra is absent, its field is set to null.
 */
package com.mirifen.app.activity.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoUrlPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if target is not a VideoUrlPlayActivity.
    VideoUrlPlayActivity substitute = (VideoUrlPlayActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.coverImagePath = substitute.getIntent().getStringExtra("coverImagePath");
  }
}
