/*
 * Copies the url, title and isScreen intent extras into the matching public fields of the
 * YiLuWebActivity passed to inject.
 */
package com.mirifen.app.activity.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YiLuWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YiLuWebActivity substitute = (YiLuWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    // A missing isScreen extra keeps the field's current value, while a missing url or title extra
    // sets the field to null.
    substitute.isScreen = substitute.getIntent().getIntExtra("isScreen", substitute.isScreen);
  }
}
