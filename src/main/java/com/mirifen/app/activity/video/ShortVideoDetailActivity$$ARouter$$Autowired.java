/*
 * Copies launch-intent extras into the package-visible fields of ShortVideoDetailActivity, whose
 * onCreate calls ARouter inject with the activity as target. String extras are read with no
 * fallback, so a missing key sets the field to null even where the field starts as "". Int extras
 * fall back to the field's current value. The list extra is kept only when it arrives as a
 * Serializable ArrayList.
 */
package com.mirifen.app.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ShortVideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoDetailActivity substitute = (ShortVideoDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.content_card = substitute.getIntent().getStringExtra("content_card");
    substitute.category_id = substitute.getIntent().getStringExtra("category_id");
    substitute.psid = substitute.getIntent().getStringExtra("psid");
    substitute.author_id = substitute.getIntent().getStringExtra("author_id");
    substitute.psids = substitute.getIntent().getStringExtra("psids");
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    substitute.video_type = substitute.getIntent().getStringExtra("video_type");
    // Passing the field itself as the default means an absent key leaves currentIndex unchanged, 0
    // unless it was set earlier.
    substitute.currentIndex = substitute.getIntent().getIntExtra("currentIndex", substitute.currentIndex);
    substitute.currentPage = substitute.getIntent().getIntExtra("currentPage", substitute.currentPage);
    substitute.path = substitute.getIntent().getStringExtra("path");
    // Takes a Serializable ArrayList; when the list was sent as a JSON string this yields null
    // and initData parses it instead.
    Object list = substitute.getIntent().getSerializableExtra("list");
    // Any other object type under "list" is dropped, leaving the field null rather than throwing a
    // ClassCastException.
    substitute.list = list instanceof ArrayList ? (ArrayList<com.mirifen.app.bean.ShortVideoDetailBean.ListBean>) list : null;
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
  }
}
