/*
 * Copies the launching Intent's extras into a CompareDetailActivity's fields. title, psid and from
 * are read directly from the Intent. midList is parsed from a string extra, which needs a
 * registered SerializationService.
 */
package com.mirifen.app.activity.compare;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

@SuppressWarnings("ALL")
public class CompareDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CompareDetailActivity substitute = (CompareDetailActivity)target;
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.psid = substitute.getIntent().getStringExtra("psid");
        // The current field is passed as the default, so from keeps FROM_PK when the extra is
        // absent. The two string extras above become null when absent, which replaces their
        // empty-string defaults.
        substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
        if (null != serializationService) {
            substitute.midList = serializationService.<List<String>>parseObject(substitute.getIntent().getStringExtra("midList"), new TypeWrapper<List<String>>(){}.getType());
        } else {
            // midList is left untouched here, and initView then falls back to a Serializable extra
            // under the same key.
            Log.e("ARouter::", "You want automatic inject the field 'midList' in class 'CompareDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
  }
}
