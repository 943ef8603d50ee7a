/*
 * Copies the url, id, buid and quote intent extras of a DynamicVideoActivity into its matching
 * fields when ARouter calls inject with that activity as target. quote is cast from a Serializable
 * extra, so the sender must put a DynamicBeanResult.ListBean.QuoteInfoBean under that key.
 */
package com.mirifen.app.onlineStore.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.onlineStore.bean.DynamicBeanResult;

public class DynamicVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicVideoActivity substitute = (DynamicVideoActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.buid = substitute.getIntent().getStringExtra("buid");
    substitute.quote = (DynamicBeanResult.ListBean.QuoteInfoBean) substitute.getIntent().getSerializableExtra("quote");
  }
}
