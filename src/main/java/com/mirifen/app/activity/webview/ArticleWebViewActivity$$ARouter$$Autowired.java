/*
 * Copies the "id" string extra from the launching Intent into the target ArticleWebViewActivity's
 * id field when ARouter injects it.
 */
package com.mirifen.app.activity.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleWebViewActivity substitute = (ArticleWebViewActivity)target;
    // If the Intent carries no "id" extra, getStringExtra returns null, so id becomes null.
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
