/*
 * Copies the launch intent's extras into UploadShortVideoActivity's @Autowired fields, matching
 * each extra key to a field name: three strings, one boolean and one serializable video bean.
 * inject has to run on the activity before any of those fields is read.
 */
package com.mirifen.app.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.bean.ShortVideoDetailBean;

public class UploadShortVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadShortVideoActivity substitute = (UploadShortVideoActivity)target;
    substitute.videoUri = substitute.getIntent().getStringExtra("videoUri");
    substitute.topicName = substitute.getIntent().getStringExtra("topicName");
    substitute.topicId = substitute.getIntent().getStringExtra("topicId");
    // The field's current value serves as the default, so isDraft keeps its prior value when the
    // extra is absent.
    substitute.isDraft = substitute.getIntent().getBooleanExtra("isDraft", substitute.isDraft);
    substitute.videoBean = (ShortVideoDetailBean.ListBean) substitute.getIntent().getSerializableExtra("videoBean");
  }
}
