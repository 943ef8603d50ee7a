/*
 * Copies the intent extras videoUri, id, isDraft, topicName, topicId and isWeb into the matching
 * package-visible fields of UploadLongVideoActivity when ARouter's inject is called with that
 * activity. A missing boolean extra keeps the field's current value, and a missing string extra
 * sets the field to null.
 */
package com.mirifen.app.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadLongVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any object other than this activity.
    UploadLongVideoActivity substitute = (UploadLongVideoActivity)target;
    substitute.videoUri = substitute.getIntent().getStringExtra("videoUri");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.isDraft = substitute.getIntent().getBooleanExtra("isDraft", substitute.isDraft);
    substitute.topicName = substitute.getIntent().getStringExtra("topicName");
    substitute.topicId = substitute.getIntent().getStringExtra("topicId");
    substitute.isWeb = substitute.getIntent().getBooleanExtra("isWeb", substitute.isWeb);
  }
}
