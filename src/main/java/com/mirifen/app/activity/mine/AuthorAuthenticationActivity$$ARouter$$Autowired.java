/*
 * Copies the userName, userPhoto and userPhotoPath string extras from the target's launching
 * intent into the AuthorAuthenticationActivity fields of the same names, so an extra that is
 * absent leaves its field null. The target has to be that activity, or the cast throws.
 */
package com.mirifen.app.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorAuthenticationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorAuthenticationActivity substitute = (AuthorAuthenticationActivity)target;
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.userPhoto = substitute.getIntent().getStringExtra("userPhoto");
    substitute.userPhotoPath = substitute.getIntent().getStringExtra("userPhotoPath");
  }
}
