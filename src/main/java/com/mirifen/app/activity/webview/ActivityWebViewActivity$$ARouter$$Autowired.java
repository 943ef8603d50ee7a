/*
 * Copies the launching intent's "aid", "type" and "sellerId" string extras into the matching
 * fields of an ActivityWebViewActivity when ARouter injects it. A missing extra leaves its field
 * null.
 */
package com.mirifen.app.activity.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an ActivityWebViewActivity, or this cast throws ClassCastException.
    ActivityWebViewActivity substitute = (ActivityWebViewActivity)target;
    substitute.aid = substitute.getIntent().getStringExtra("aid");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.sellerId = substitute.getIntent().getStringExtra("sellerId");
  }
}
