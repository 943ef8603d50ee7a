package com.mirifen.app.activity.webview;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * A long video's news page (route "/index/videodetail"): the article page (ArticleWebViewActivity)
 * on the asset news/video.html "url" it is given. The callers name the news "newId", which is the
 * id the article page likes, collects and comments under.
 */
@Route(path = "/index/videodetail")
public class VideoDetailWebViewActivity extends ArticleWebViewActivity {

    @Override
    public void initData() {
        // An id that is already set wins. Otherwise the "newId" extra is used, and null becomes
        // "". This must run before super.initData.
        if (TextUtils.isEmpty(id)) {
            String newId = getIntent().getStringExtra("newId");
            id = newId == null ? "" : newId;
        }
        super.initData();
    }
}
