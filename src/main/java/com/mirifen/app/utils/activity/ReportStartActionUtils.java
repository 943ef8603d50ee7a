/*
 * Opens the report screen through the ARouter route "/report/report", passing a content type
 * number and the id of the item being reported. The contentType constants supply the type numbers
 * 1 to 16. contentUtilsType groups them as an IntDef so that annotated values can be lint-checked.
 */
package com.mirifen.app.utils.activity;

import androidx.annotation.IntDef;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/// 举报数据类型：1头条 2驾车咨询列表 3销售价格列表 4门店评论列表 5文章评论列表 6长视频  7短视频 8易车报价列表
public class ReportStartActionUtils {
    /**
     * The type and id are forwarded unchanged as extras named "type" and "id"; the target screen
     * decides how to treat each value.
     */
    public static void actionStart(int type ,String id){
        ARouter.getInstance().build("/report/report")
                .withInt("type",type).withString("id",id).navigation();
    }

    /**
     * With SOURCE retention the annotation is used only for lint checks while compiling and is not
     * kept in class files.
     */
    @IntDef({contentType.NEWS,contentType.SALES,contentType.STORE,contentType.AUTHOR,contentType.NEWS_COMMENT,
            contentType.LONG_VIDEO, contentType.SHORT_VIDEO, contentType.CAR_REPORT_PRICE,
            contentType.SAAS_VIDEO,contentType.YILU_VIDEO_COMMENT,contentType.SAAS_VIDEO_COMMENT, contentType.LIVE_DETAIL, contentType.USER,contentType.PHOTO  , contentType.ZIXUN, contentType.HANGQING})
    @Retention(RetentionPolicy.SOURCE) @interface contentUtilsType {
    }

    /**
     * Fields declared in an annotation type are implicitly public static final, so this type acts
     * purely as a holder of constants.
     */
    public @interface contentType {
        // 头条
        int NEWS = 1;
        // 驾车咨询
        int SALES = 2;
        // 销售价格列表
        int STORE = 3;
        // 门店评论列表
        int AUTHOR = 4;
        // 文章评论列表
        int NEWS_COMMENT = 5;
        // 长视频
        int LONG_VIDEO = 6;
        // 短视频
        int SHORT_VIDEO = 7;
        // 易车报价列表
        int CAR_REPORT_PRICE = 8;
        // SaaS,原生短视频
        int SAAS_VIDEO = 9;
        // 易路界面原生短视频评论
        int YILU_VIDEO_COMMENT = 10;
        // SaaS,原生短视频评论
        int SAAS_VIDEO_COMMENT = 11;
        // SaaS直播详情
        int LIVE_DETAIL = 12;
        // 用户主页
        int USER = 13;
        // 图集
        int PHOTO = 14;
        // 资讯
        int ZIXUN = 15;
        // 行情 - 车型
        int HANGQING = 16;
    }

}
