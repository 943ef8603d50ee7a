package com.mirifen.app.activity.article;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The drafts screen (DraftManagementActivity) under the route "/draft/management", opened from works
 * management and the creative center with "isFromWorks" and the tab "position".
 */
@Route(path = "/draft/management")
public class WorksDraftManagementActivity extends DraftManagementActivity {
}
