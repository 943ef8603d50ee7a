/*
 * Fills the route parameters of AuthorAuthenticationTwoActivity from its launch intent: inject
 * casts the target to that activity and copies nine string extras into its fields, each under a
 * key equal to the field name. The activity's annotated fields hold only their defaults until this
 * runs.
 */
package com.mirifen.app.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorAuthenticationTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorAuthenticationTwoActivity substitute = (AuthorAuthenticationTwoActivity)target;
    // getStringExtra gives null for an absent key, so a missing extra replaces any field default,
    // including the empty-string ones.
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.userPhoto = substitute.getIntent().getStringExtra("userPhoto");
    substitute.userPhotoPath = substitute.getIntent().getStringExtra("userPhotoPath");
        substitute.userRealName = substitute.getIntent().getStringExtra("userRealName");
        substitute.userRealNumBer = substitute.getIntent().getStringExtra("userRealNumBer");
        substitute.userInfoTopPhoto = substitute.getIntent().getStringExtra("userInfoTopPhoto");
        substitute.userInfoTopPath = substitute.getIntent().getStringExtra("userInfoTopPath");
        substitute.userInfoBottomPhoto = substitute.getIntent().getStringExtra("userInfoBottomPhoto");
        substitute.userInfoBottomPath = substitute.getIntent().getStringExtra("userInfoBottomPath");
  }
}
