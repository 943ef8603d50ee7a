package com.mirifen.app.activity.compare;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The comparison table (CompareDetailActivity) under the route "/baojia/comparedetailfromcar",
 * opened from a model page (from 134) or a dealer's quote (from 133) with the "midList" to compare.
 */
@Route(path = "/baojia/comparedetailfromcar")
public class CompareDetailFromCarActivity extends CompareDetailActivity {
}
