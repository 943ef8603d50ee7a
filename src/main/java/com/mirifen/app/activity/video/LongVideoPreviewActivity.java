package com.mirifen.app.activity.video;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.view.dialog.BaseToast;

/**
 * Plays a long video (a local upload, or one its caller hands over field by field) in preview form:
 * the short-video preview over a bean made of those fields, with the date on the area line.
 */
@Route(path = "/preview/long_video")
public class LongVideoPreviewActivity extends ShortVideoPreviewActivity {

    @Autowired
    String cover;
    @Autowired
    String rel_video;
    @Autowired
    String title;
    @Autowired
    String create_time;

    @Override
    public void initView(View inflate) {
        // The bean is built before super.initView, so the parent's setup runs on this bean.
        bean = new ShortVideoDetailBean.ListBean();
        bean.setTitle(title != null ? title : "");
        bean.setVideo_src(rel_video);
        bean.setDetail_cover(cover);
        // The creation time goes into the address field, which is why the date appears on the area
        // line.
        bean.setAddress(create_time);
        super.initView(inflate);
    }

    @Override
    public void onClick(View v) {
        // When type is 1, every click except the back button shows only the preview toast.
        if (v.getId() != R.id.leftButton1 && type == 1) {
            BaseToast.showRoundRectToast("视频处于预览状态");
        } else {
            super.onClick(v);
        }
    }
}
