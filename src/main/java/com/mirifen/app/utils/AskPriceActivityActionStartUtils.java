/*
 * Opens the quote dialog at the ARouter route "/dialog/short_video_bao_jia", with one static
 * method per entry screen. Every method builds the same route and differs only in the integer
 * "type" extra and the arguments it sends. Most send one string as "id", four also send "id2", and
 * fromShopDynamicMultiplePage sends a "related_cars" list instead of "id". navigation() is called
 * with no context argument.
 */
package com.mirifen.app.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.bean.ShopDynamicBean;

import java.util.ArrayList;

/**
 *  @描述： 报价单Activity跳转工具类
 */
public class AskPriceActivityActionStartUtils {
    /**
     *  @描述： 首页热销榜点击进入
     */
    public static void fromIndexTopSalePage(String carModelId){
        // Sends type 0 with the car model id as id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 0)
                .withString("id",carModelId)
                .navigation();
    }

    /**
     *  @描述： 首页新车速递点击进入
     */
    public static void fromIndexTopXHPage(String carModelId){
        // Sends type 20 with the car model id; only the type separates this entry from the
        // hot-sales one above.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 20)
                .withString("id",carModelId)
                .navigation();
    }

    /**
     *  @描述： 评测首页
     */
    public static void fromPseriesPage(String articleId){
        // Sends type 1 with an article id. Type 2 below also takes an article id but adds the car
        // model as id2.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 1)
                .withString("id",articleId)
                .navigation();
    }

    /**
     *  @描述： 资讯详情
     */
    public static void fromNewsPage(String newsId){
        // Sends type 4 with the news id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 4)
                .withString("id",newsId)
                .navigation();
    }

    /**
     *  @描述： 车辆-长视频
     */
    public static void fromLongVideoPage(String lid){
        // Sends type 5 with the long-video id passed in as lid.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 5)
                .withString("id",lid)
                .navigation();
    }


    /**
     *  @描述： 评测-历史-详情
     */
    public static void fromLivePage(String carId){
        // Sends type 13 with a car id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 13)
                .withString("id",carId)
                .navigation();
    }

    /**
     *  @描述： 评测详情
     */
    public static void fromPseriesModelPage(String articleId,String carModelId){
        // Type 2 carries two ids, the article as id and the car model as id2, in the same order as
        // the parameters.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 2)
                .withString("id",articleId)
                .withString("id2", carModelId)
                .navigation();
    }

    /**
     *  @描述： 评测列表
     */
    public static void fromPseriesShopPage(String carModelId,String shopId){
        // Type 3 sends the car model as id and the shop as id2, the same pairing as type 10.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 3)
                .withString("id",carModelId)
                .withString("id2",shopId)
                .navigation();
    }

    /**
     *  @描述： 车辆-车辆讲解/购车避坑
     */
    public static void fromSaleArticlePage(String articleId){
        // Sends type 6 with an article id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 6)
                .withString("id",articleId)
                .navigation();
    }

    /**
     *  @描述： 车辆-主页
     */
    public static void fromSaleHomePage(String carModelId){
        // Sends type 19 with the car model id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 19)
                .withString("id",carModelId)
                .navigation();
    }

    /**
     *  @描述： 车辆-Saas短视频（车况）/TA的车库
     */
    public static void fromSaasVideoPage(String carId){
        // Sends type 7 with a car id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 7)
                .withString("id",carId)
                .navigation();
    }

    /**
     *  @描述： 报价-车型详情报价
     */
    public static void fromPriceInfoPage(String id){
        // Sends type 8 with the given id unchanged.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 8)
                .withString("id",id)
                .navigation();
    }

    /**
     *  @描述： 商铺详情-（车型tab）报价
     */
    public static void fromShopQuotedPricePage(String shopId){
        // Sends type 14 with only the shop id. fromModelShopPage shares this description but uses
        // type 10 and also sends the car model.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 14)
                .withString("id",shopId)
                .navigation();
    }

    /**
     *  @描述： 商铺详情-（动态tab）报价
     */
    public static void fromShopDynamicSinglePage(String dynamicsId){
        // Sends type 15 with one dynamics id; type 16 below sends the related cars as a list
        // instead.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 15)
                .withString("id",dynamicsId)
                .navigation();
    }

    /**
     *  @描述： 商铺详情-（动态tab）报价（关联车型）
     */
    public static void fromShopDynamicMultiplePage(ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> relatedCarsBeans){
        // Type 16 is the only entry without an id extra. The list goes into the bundle as one
        // Serializable, so its elements must be serializable too when the bundle is written.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 16)
                .withSerializable("related_cars",relatedCarsBeans)
                .navigation();
    }

    /**
     *  @描述： 汽车模块主页
     */
    public static void fromModelPage(String carModelId){
        // Sends type 9 with the car model id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 9)
                .withString("id",carModelId)
                .navigation();
    }

    /**
     *  @描述： 图片画廊-标签植入
     */
    public static void fromImgGallerPage(String shopId){
        // Sends type 17 with a shop id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 17)
                .withString("id",shopId)
                .navigation();
    }


    /**
     *  @描述： 商铺详情-（车型tab）报价
     */
    public static void fromModelShopPage(String carModelId,String shopId){
        // Type 10 sends the car model as id and the shop as id2, mirroring type 3.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 10)
                .withString("id",carModelId)
                .withString("id2",shopId)
                .navigation();
    }



    /**
     *  @描述： 商铺详情
     */
    public static void fromShopPage(String shopId){
        // Sends type 11 with the shop id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 11)
                .withString("id",shopId)
                .navigation();
    }



    /**
     *  @描述： 销售主页-方式1
     */
    public static void fromSalePage(String videoId,String shopId){
        // Type 12 sends a video id as id and the shop id as id2.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 12)
                .withString("id",videoId)
                .withString("id2",shopId)
                .navigation();
    }

    /**
     *  @描述： 我报价的-选择询价单
     */
    public static void fromChooseQuotePage(String shopId){
        // Sends type 25 with the parameter named shopId as id.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 25)
                .withString("id",shopId)
                .navigation();
    }


    /**
     *  @描述： 车型报价-贩卖
     */
    public static void fromCarModelQuotePage(String shopId){
        // Type 26 has the same single-id shape as type 25.
        ARouter.getInstance()
                .build("/dialog/short_video_bao_jia")
                .withInt("type", 26)
                .withString("id",shopId)
                .navigation();
    }
}
