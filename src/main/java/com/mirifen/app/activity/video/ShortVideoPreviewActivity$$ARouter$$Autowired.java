/*
 * Copies the launch-intent extras into ShortVideoPreviewActivity's fields. bean is cast straight
 * from the Serializable extra, so it is null when the key is missing. type falls back to its
 * current value, which is 0 unless it was changed first.
 */
package com.mirifen.app.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.bean.ShortVideoDetailBean;

public class ShortVideoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoPreviewActivity substitute = (ShortVideoPreviewActivity)target;
    substitute.bean = (ShortVideoDetailBean.ListBean)substitute.getIntent().getSerializableExtra("bean");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
