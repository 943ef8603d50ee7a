/*
 * Copies the launch Intent's extras into the marked AskPriceActivity fields. An absent "type"
 * keeps the field's current value, an absent "id" or "id2" becomes null, and "related_cars" is
 * cast to an ArrayList from a serializable extra.
 */
package com.mirifen.app.activity.askprice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class AskPriceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AskPriceActivity substitute = (AskPriceActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.id2 = substitute.getIntent().getStringExtra("id2");
    substitute.related_cars = (ArrayList) substitute.getIntent().getSerializableExtra("related_cars");
  }
}
