/*
 * Declares the app's HTTP endpoints for Retrofit. Each abstract method gives a path relative to
 * the base URL, says how its arguments are encoded, and names the bean that the data inside a
 * BaseResponse envelope is parsed into; the result comes back as an RxJava Observable. Most
 * methods are form-encoded POSTs that take a map of string fields built by the caller, so the
 * field names and values each endpoint expects live only at the call sites. Three are GETs (one
 * with a query map, two with no arguments) and five are multipart uploads. Many paths are declared
 * more than once with different response beans, so the caller must pick the method whose bean fits
 * the reply its fields produce. The interface holds no state and enforces no call order.
 */
package com.mirifen.app.network;

import com.alibaba.fastjson.JSONObject;
import com.mirifen.app.bean.AdvisoryBean;
import com.mirifen.app.bean.AskPricePrivateOrderChooseBrandBean;
import com.mirifen.app.bean.AskPricePrivateOrderChooseModelBean;
import com.mirifen.app.bean.AskPricePrivateOrderChoosePseriesBean;
import com.mirifen.app.bean.AskPricePublicOrderChooseModelBean;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.AttSellerBean;
import com.mirifen.app.bean.AttentionAttShopBean;
import com.mirifen.app.bean.AttentionIndexBean;
import com.mirifen.app.bean.BaoJiaImportBean;
import com.mirifen.app.bean.BaoJiaNewCarBean;
import com.mirifen.app.bean.BaoJiaNewEnergyBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.BottomButtonBean;
import com.mirifen.app.bean.CVideoBean;
import com.mirifen.app.bean.CarDetailBean;
import com.mirifen.app.bean.CloseAccountBeSureBean;
import com.mirifen.app.bean.CloseAccountVerifyBean;
import com.mirifen.app.bean.CommonPseriesModelListBean;
import com.mirifen.app.bean.CompareModelsListBean;
import com.mirifen.app.bean.ComparePsPseriesBean;
import com.mirifen.app.bean.CouponCheckBean;
import com.mirifen.app.bean.CouponInfoBean;
import com.mirifen.app.bean.CreativeCenterBean;
import com.mirifen.app.bean.DynamicVideo;
import com.mirifen.app.bean.ExerciseListBean;
import com.mirifen.app.bean.FansListBean;
import com.mirifen.app.bean.GetPseriesBean;
import com.mirifen.app.bean.GetStatusBean;
import com.mirifen.app.bean.HomePageForPersonalBean;
import com.mirifen.app.bean.HomePageForShopBean;
import com.mirifen.app.bean.JudgeResult;
import com.mirifen.app.bean.LikeArticleBean;
import com.mirifen.app.bean.LikeVideoBean;
import com.mirifen.app.bean.LiveUserBrandListBean;
import com.mirifen.app.bean.LiveUserBrandSeriesListBean;
import com.mirifen.app.bean.LiveUserCityListBean;
import com.mirifen.app.bean.LoginBindBean;
import com.mirifen.app.bean.LoginCheckBindBean;
import com.mirifen.app.bean.LoginIndexBean;
import com.mirifen.app.bean.LogoutBean;
import com.mirifen.app.bean.ManageLiveBean;
import com.mirifen.app.bean.Marquee;
import com.mirifen.app.bean.MessageCommentBean;
import com.mirifen.app.bean.MessageLikesBean;
import com.mirifen.app.bean.MyPushMessageBean;
import com.mirifen.app.bean.MyPushNotifyBean;
import com.mirifen.app.bean.NewCarPublishMonthBean;
import com.mirifen.app.bean.NewPublishBean;
import com.mirifen.app.bean.NewVerifyBean;
import com.mirifen.app.bean.OfferCarBrandBean;
import com.mirifen.app.bean.OfferCarModelConfigsBean;
import com.mirifen.app.bean.OfferCarPseriesBean;
import com.mirifen.app.bean.OpenScreenBean;
import com.mirifen.app.bean.OtherReportCategoryBean;
import com.mirifen.app.bean.PhotoNewBean;
import com.mirifen.app.bean.PriceRankingBean;
import com.mirifen.app.bean.QuotedPriceForHomePageBean;
import com.mirifen.app.bean.ScreeningPseriesBean;
import com.mirifen.app.bean.SelectChapterBean;
import com.mirifen.app.bean.SelectPseresBean;
import com.mirifen.app.bean.SelectPseriesBean;
import com.mirifen.app.bean.SelectPseriesListBean;
import com.mirifen.app.bean.SetJpushIdBean;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.UpDataBean;
import com.mirifen.app.bean.UploadLongVideoBean;
import com.mirifen.app.bean.UserShieldBean;
import com.mirifen.app.bean.VideoAuthorBean;
import com.mirifen.app.bean.VideoGetCateListBean;
import com.mirifen.app.bean.area.AddressLocationBean;
import com.mirifen.app.bean.area.AllAddressBean;
import com.mirifen.app.bean.area.AreaTwoBean;
import com.mirifen.app.bean.area.CityAllAddressBean;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.bean.area.SearchCityBean;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.article.DraftTabBean;
import com.mirifen.app.bean.article.PublishArticleBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.bean.article.WorksContentBean;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.bean.author.AuthorListBean;
import com.mirifen.app.bean.author.AuthorLiveListBean;
import com.mirifen.app.bean.author.AuthorSuccessBean;
import com.mirifen.app.bean.author.UpDataPhotoBean;
import com.mirifen.app.bean.baojia.BaoJiaHistoryBean;
import com.mirifen.app.bean.car.CarLongVideoBean;
import com.mirifen.app.bean.car.PseriesModelPicListBean;
import com.mirifen.app.bean.choose.AllCarTypeBean;
import com.mirifen.app.bean.choose.CarBaoJiaDetailBean;
import com.mirifen.app.bean.choose.CarBaoJiaMarketBean;
import com.mirifen.app.bean.choose.CarTypeQuoteBean;
import com.mirifen.app.bean.choose.ChooseCarTypeBean;
import com.mirifen.app.bean.choose.ChooseMarketBean;
import com.mirifen.app.bean.choose.ChooseMessageBean;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.bean.choose.ChooseQuoteBean;
import com.mirifen.app.bean.choose.ChooseResultBean;
import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.bean.choose.NakeCarPriceBean;
import com.mirifen.app.bean.collect.CollectContentBean;
import com.mirifen.app.bean.common.PhoneBean;
import com.mirifen.app.bean.common.PhoneYinSiBean;
import com.mirifen.app.bean.follow.FollowModelBean;
import com.mirifen.app.bean.follow.FollowPserisBean;
import com.mirifen.app.bean.follow.FollowSellerBean;
import com.mirifen.app.bean.follow.FollowShopBean;
import com.mirifen.app.bean.history.HistoryCarBean;
import com.mirifen.app.bean.history.HistoryContentBean;
import com.mirifen.app.bean.history.HistoryVideoBean;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.index.IndexCateListBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.live.AllLiveBean;
import com.mirifen.app.bean.live.AttributesBean;
import com.mirifen.app.bean.live.CategoriesNActivitiesBeann;
import com.mirifen.app.bean.live.DeleteLiveBean;
import com.mirifen.app.bean.live.FixedPublishTimeBean;
import com.mirifen.app.bean.live.HomeAllBean;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.bean.live.LiveSearchResultAllBean;
import com.mirifen.app.bean.live.LiveSearchResultAuthorBean;
import com.mirifen.app.bean.live.LiveSearchResultLivingBean;
import com.mirifen.app.bean.live.LiveTabBean;
import com.mirifen.app.bean.live.LiveTagListBean;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.bean.live.MyLiveTagBean;
import com.mirifen.app.bean.live.OpenCloseLiveVideoBean;
import com.mirifen.app.bean.live.SetLiveTabSucBean;
import com.mirifen.app.bean.live.SetShowModeBean;
import com.mirifen.app.bean.live.SumitOpenLiveBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.bean.my.HotActivityBean;
import com.mirifen.app.bean.my.MyJoinActivityListBean;
import com.mirifen.app.bean.my.MySiftBean;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;
import com.mirifen.app.bean.picture.GiveCarImgsBean;
import com.mirifen.app.bean.picture.GiveCarPhotoBean;
import com.mirifen.app.bean.picture.ShopHeadImgsBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.bean.ranking.MarketArticleBean;
import com.mirifen.app.bean.ranking.NearByShopBean;
import com.mirifen.app.bean.ranking.SelectAreaBean;
import com.mirifen.app.bean.ranking.TopSalesBean;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;
import com.mirifen.app.bean.search.SearchBean;
import com.mirifen.app.bean.search.SearchCarBean;
import com.mirifen.app.bean.search.SearchCarShop;
import com.mirifen.app.bean.search.SearchOverviewBean;
import com.mirifen.app.bean.search.SearchPsBean;
import com.mirifen.app.bean.select.SearchItemBean;
import com.mirifen.app.bean.select.SearchNumBean;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.bean.select.SelectCarResultBean;
import com.mirifen.app.bean.selectcar.PbListBean;
import com.mirifen.app.bean.selectcar.PsListBean;
import com.mirifen.app.bean.selectcar.SelectCarBean;
import com.mirifen.app.bean.share.ShareCarBean;
import com.mirifen.app.bean.share.ShareCarDetailBean;
import com.mirifen.app.bean.share.ShareHtmlBean;
import com.mirifen.app.bean.share.ShareLiveBean;
import com.mirifen.app.bean.share.ShareShopBean;
import com.mirifen.app.bean.share.ShareUserHomeBean;
import com.mirifen.app.bean.share.ShareVideoBean;
import com.mirifen.app.bean.share.ShareWeChatBean;
import com.mirifen.app.bean.talk.TalkBean;
import com.mirifen.app.bean.ticket.TicketDetailBean;
import com.mirifen.app.bean.ticket.TicketDetailBeanNew;
import com.mirifen.app.bean.ticket.TicketListBean;
import com.mirifen.app.business.mine.bean.MineBean;
import com.mirifen.app.onlineStore.bean.CouponCodeBean;
import com.mirifen.app.onlineStore.bean.DynamicBeanResult;
import com.mirifen.app.onlineStore.bean.HeadGiveCarResultBean;
import com.mirifen.app.onlineStore.bean.OnlineCouponInfoBean;
import com.mirifen.app.onlineStore.bean.QuoteChooseResultBean;
import com.mirifen.app.onlineStore.bean.QuoteResultBean;
import com.mirifen.app.onlineStore.bean.StoreHomeBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit builds the implementation of this interface at run time. Calling a method only prepares
 * a request; with the RxJava adapter, nothing is sent until the returned Observable is subscribed,
 * and it is sent again on each further subscription. Where a method gives BaseResponse no type
 * argument, the envelope is still parsed but its data has no declared type.
 */
public interface ApiServer {

    /************************   资讯接口start  ******************************/

    //获取主页频道信息
    @FormUrlEncoded
    @POST("index/getCateList")
    Observable<BaseResponse<IndexCateListBean>> getCateList(@FieldMap Map<String, String> map);

    /*
     * 主页—首页
     * */
    //首页数据
    @FormUrlEncoded
    @POST("index/index")
    Observable<BaseResponse<IndexIndexBean>> getIndexChildTuiJianData(@FieldMap Map<String, String> map);

    //首页V5
    @FormUrlEncoded
    @POST("index/indexV5")
    Observable<BaseResponse<IndexIndexNewBean>> getIndexNewData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index/indexV6")
    Observable<BaseResponse<IndexIndexNewBean>> getIndexChildSameCityData(@FieldMap Map<String, String> map);

    //活动专区
    @FormUrlEncoded
    @POST("index/activityArea")
    Observable<BaseResponse<IndexIndexNewBean>> activityAreaData(@FieldMap Map<String, String> map);

    //关注数据
    @FormUrlEncoded
    @POST("index/followList")
    Observable<BaseResponse<IndexIndexNewBean>> getIndexChildFollowData(@FieldMap Map<String, String> map);

    //热门专栏
    @FormUrlEncoded
    @POST("index/hotColumnList")
    Observable<BaseResponse<IndexIndexNewBean>> getIndexChildHotColumnData(@FieldMap Map<String, String> map);

    /*
    * 主页二级列表接口
    * */
    //按频道获取资讯列表
    @FormUrlEncoded
    @POST("index/newsListByCateId")
    Observable<BaseResponse<IndexIndexBean>> getIndexChildData(@FieldMap Map<String, String> map);


    /*
     * 主页—大V
     * */
    //首页大V数据
    @FormUrlEncoded
    @POST("largeVarea/getLargeVarea")
    Observable<BaseResponse<IndexBigVBean>> getIndexChildBigVData(@FieldMap Map<String, String> map);

    /**
     * Shares IndexBigVBean with getLargeVarea just above and with getFansListNew and
     * getAttAuthorList further down, so a change to that bean touches all four replies.
     */
    @FormUrlEncoded
    @POST("largeVarea/getLargeVList")
    Observable<BaseResponse<IndexBigVBean>> getLargeVListData(@FieldMap Map<String, String> map);






    /*
     * 搜索
     * */
    // 搜索数据（综合）
    @FormUrlEncoded
    @POST("search/index")
    Observable<BaseResponse<SearchOverviewBean>> searchIndex(@FieldMap Map<String, String> map);

    //搜索联想词
    @FormUrlEncoded
    @POST("search/SearchAssociate")
    Observable<BaseResponse<SearchPsBean>> searchAssociate(@FieldMap Map<String, String> map);

    //搜索接口 搜车 item数据
    @FormUrlEncoded
    @POST("price/GetSearchItem")
    Observable<BaseResponse<SearchItemBean[]>> getSearchItem(@FieldMap Map<String, String> map);

    //搜车结果数量
    @FormUrlEncoded
    @POST("price/GetSearchNum")
    Observable<BaseResponse<SearchNumBean>> getSearchNum(@FieldMap Map<String, String> map);

    //搜索资讯
    @FormUrlEncoded
    @POST("search/yiluNews")
    Observable<BaseResponse<ChooseMessageBean>> yiluNews(@FieldMap Map<String, String> map);
    //搜索资讯V5
    @FormUrlEncoded
    @POST("search/yiluNewsV5")
    Observable<BaseResponse<IndexIndexNewBean>> yiluNewsV5(@FieldMap Map<String, String> map);

    //搜索视频
    @FormUrlEncoded
    @POST("search/yiluVideo")
    Observable<BaseResponse<ShortVideoDetailBean>> yiluVideo(@FieldMap Map<String, String> map);

    //搜索经销商
    @FormUrlEncoded
    @POST("search/yiluDealers")
    Observable<BaseResponse<SearchCarShop>> yiluDealers(@FieldMap Map<String, String> map);

    //热搜搜索
    @FormUrlEncoded
    @POST("search/GetHotSearch")
    Observable<BaseResponse<SearchBean>> getHotSearch(@FieldMap Map<String, String> map);

    /**
     * The fields sent come only from the caller's map. The reply is read into SearchCarBean, which
     * is separate from the SearchCarShop bean used for the dealer search above.
     */
    @FormUrlEncoded
    @POST("search/carSource")
    Observable<BaseResponse<SearchCarBean>> getCarSource(@FieldMap Map<String, String> map);





    /*
     * 大V号主页
     * */
    //大V主页
    @FormUrlEncoded
    @POST("yiluAuthor/index")
    Observable<BaseResponse<AuthorInfoBean>> getAuthorIndex(@FieldMap Map<String, String> map);

    //大V作品
    @FormUrlEncoded
    @POST("yiluAuthor/WorksList")
    Observable<BaseResponse<AuthorListBean>> getWorksList(@FieldMap Map<String, String> map);
    /**
     * Posts to the same WorksList path as getWorksList just above but reads the data as
     * AuthorLiveListBean. The three WorksList methods differ only in their bean, so the fields the
     * caller sends decide which of them fits the reply.
     */
    @FormUrlEncoded
    @POST("yiluAuthor/WorksList")
    Observable<BaseResponse<AuthorLiveListBean>> getLiveWorksList(@FieldMap Map<String, String> map);
    /**
     * Third WorksList variant. It reads the data as ShortVideoDetailBean, the bean most video
     * lists in this interface use.
     */
    @FormUrlEncoded
    @POST("yiluAuthor/WorksList")
    Observable<BaseResponse<ShortVideoDetailBean>> getVideoWorksList(@FieldMap Map<String, String> map);


    //大V粉丝
    @FormUrlEncoded
    @POST("yiluAuthor/GetFansList")
    Observable<BaseResponse<FansListBean>> getFansList(@FieldMap Map<String, String> map);

    //大V粉丝新
    @FormUrlEncoded
    @POST("homepage/followersList")
    Observable<BaseResponse<IndexBigVBean>> getFansListNew(@FieldMap Map<String, String> map);

    //关注My大V
    @FormUrlEncoded
    @POST("homepage/attentionList")
    Observable<BaseResponse<IndexBigVBean>> getAttAuthorList(@FieldMap Map<String, String> map);

    //接受邀请
    @FormUrlEncoded
    @POST("yiluAuthor/acceptInvite")
    Observable<BaseResponse<AuthorSuccessBean>> acceptInvite(@FieldMap Map<String, String> map);






    /***********        关注start            **************/
    //关注车系列表
    @FormUrlEncoded
    @POST("attention/AttPserisList")
    Observable<BaseResponse<FollowPserisBean>> getAttPserisList(@FieldMap Map<String, String> map);

    //关注车型列表
    @FormUrlEncoded
    @POST("attention/AttModelList")
    Observable<BaseResponse<FollowModelBean>> getAttModelList(@FieldMap Map<String, String> map);

    //关注经销商
    @FormUrlEncoded
    @POST("attention/AttShopList")
    Observable<BaseResponse<FollowShopBean>> getAttShopList(@FieldMap Map<String, String> map);

    //关注销售顾问
    @FormUrlEncoded
    @POST("attention/AttSellerList")
    Observable<BaseResponse<FollowSellerBean>> getAttSellerList(@FieldMap Map<String, String> map);


    //关注车型
    @FormUrlEncoded
    @POST("attention/AttModel")
    Observable<BaseResponse<Object>> getAttModel(@FieldMap Map<String, String> map);

    //关注车系
    @FormUrlEncoded
    @POST("attention/attPseris")
    Observable<BaseResponse<Object>> getAttPseris(@FieldMap Map<String, String> map);

    /**
     * Returns FocusBean, the same bean addFocus reads from attention/attSeller just below.
     */
    @FormUrlEncoded
    @POST("attention/indexListLike")
    Observable<BaseResponse<FocusBean>> indexListLike(@FieldMap Map<String, String> map);


    //关注销售顾问
    @FormUrlEncoded
    @POST("attention/attSeller")
    Observable<BaseResponse<FocusBean>> addFocus(@FieldMap Map<String, String> map);
    /**
     * attention/attSeller is declared five times: addFocus, this method, attentionAttSeller,
     * attentionAttSeller1 and attentionLiveAuthor. For the same map the request is identical; only
     * the parsed bean changes. Here it is AttentionAttShopBean, the bean attentionAttShop also
     * uses.
     */
    @FormUrlEncoded
    @POST("attention/attSeller")
    Observable<BaseResponse<AttentionAttShopBean>> attentionChange(@FieldMap Map<String, String> map);
    /**
     * Raw BaseResponse: only the envelope is typed, so a caller that needs the data must cast
     * whatever it holds.
     */
    @FormUrlEncoded
    @POST("attention/attSeller")
    Observable<BaseResponse> attentionAttSeller(@FieldMap Map<String, String> map);
    /**
     * The AttShop path. getDynmicAttention at the end of the interface posts here too but keeps
     * the raw envelope.
     */
    @FormUrlEncoded
    @POST("attention/AttShop")
    Observable<BaseResponse<AttentionAttShopBean>> attentionAttShop(@FieldMap Map<String, String> map);

    /**
     * Sends the same request as addFocus for the same map and reads the data as AttSellerBean.
     */
    @FormUrlEncoded
    @POST("attention/attSeller")
    Observable<BaseResponse<AttSellerBean>> attentionAttSeller1(@FieldMap Map<String, String> map);
    /**
     * Matches attentionAttSeller1 in path, encoding and bean, so both methods send the same
     * request and parse the reply the same way.
     */
    @FormUrlEncoded
    @POST("attention/attSeller")
    Observable<BaseResponse<AttSellerBean>> attentionLiveAuthor(@FieldMap Map<String, String> map);




    //关注首页
    @FormUrlEncoded
    @POST("attention/index")
    Observable<BaseResponse<AttentionIndexBean>> attentionIndex(@FieldMap Map<String, String> map);

    //点赞的文章
    @FormUrlEncoded
    @POST("attention/likeNews")
    Observable<BaseResponse<LikeArticleBean>> attentionLikeNews(@FieldMap Map<String, String> map);

    //点赞的视频
    @FormUrlEncoded
    @POST("attention/likeVideo")
    Observable<BaseResponse<LikeVideoBean>> attentionLikeVideo(@FieldMap Map<String, String> map);

    //收藏的视频
    @FormUrlEncoded
    @POST("attention/CollectVideos")
    Observable<BaseResponse> attentionAttContent(@FieldMap Map<String, String> map);
    //收藏的文章
    @FormUrlEncoded
    @POST("attention/CollectNews")
    Observable<BaseResponse> attentionCollectNews(@FieldMap Map<String, String> map);
    /**
     * AttMyContentList is declared twice. This variant reads the data as ShortVideoDetailBean;
     * getAttMyContentList2 reads it as CollectContentBean.
     */
    @FormUrlEncoded
    @POST("attention/AttMyContentList")
    Observable<BaseResponse<ShortVideoDetailBean>> getAttMyContentList1(@FieldMap Map<String, String> map);
    /**
     * Uses the same path and map shape as getAttMyContentList1; only the target bean differs, so
     * the request fields must produce a reply of this shape.
     */
    @FormUrlEncoded
    @POST("attention/AttMyContentList")
    Observable<BaseResponse<CollectContentBean>> getAttMyContentList2(@FieldMap Map<String, String> map);
    /**
     * AttMyLikeList follows the same two-variant pattern as AttMyContentList: the video bean here,
     * CollectContentBean in getStarMyContentList2.
     */
    @FormUrlEncoded
    @POST("attention/AttMyLikeList")
    Observable<BaseResponse<ShortVideoDetailBean>> getStarMyContentList1(@FieldMap Map<String, String> map);
    /**
     * Collect-content variant of AttMyLikeList. It sends the same request as getStarMyContentList1
     * for the same map.
     */
    @FormUrlEncoded
    @POST("attention/AttMyLikeList")
    Observable<BaseResponse<CollectContentBean>> getStarMyContentList2(@FieldMap Map<String, String> map);
    /***********        关注end            **************/

    //浏览历史
    @FormUrlEncoded
    @POST("userHistory/GetHistory")
    Observable<BaseResponse<HistoryContentBean>> getGetHistory1(@FieldMap Map<String, String> map);
    /**
     * GetHistory is declared three times, with content, car and video beans. For a given map the
     * request is the same, so the fields the caller sends decide which bean the reply fits.
     */
    @FormUrlEncoded
    @POST("userHistory/GetHistory")
    Observable<BaseResponse<HistoryCarBean>> getGetHistory2(@FieldMap Map<String, String> map);
    /**
     * Video variant of GetHistory, parsed into HistoryVideoBean.
     */
    @FormUrlEncoded
    @POST("userHistory/GetHistory")
    Observable<BaseResponse<HistoryVideoBean>> getGetHistory3(@FieldMap Map<String, String> map);


    /************************   资讯接口end  ******************************/



    @FormUrlEncoded
    @POST("comment/add")
    Observable<BaseResponse> addComment(@FieldMap Map<String, String> map);

    /**
     * Top-level comments and their replies come from separate paths but are parsed into the same
     * Marquee bean, so one renderer can serve both.
     */
    @FormUrlEncoded
    @POST("comment/list")
    Observable<BaseResponse<Marquee>> commentList(@FieldMap Map<String, String> map);
    /**
     * Reply list for a comment. The fields that pick the parent comment come only from the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("comment/replyList")
    Observable<BaseResponse<Marquee>> commentReplyList(@FieldMap Map<String, String> map);

    //我的评论点赞列表
    @FormUrlEncoded
    @POST("comment/myCommentLikeList")
    Observable<BaseResponse<MessageLikesBean>> myCommentLikeList(@FieldMap Map<String, String> map);

    //我的评论回复列表
    @FormUrlEncoded
    @POST("comment/myCommentsReplies")
    Observable<BaseResponse<MessageCommentBean>> myCommentsReplies(@FieldMap Map<String, String> map);

    /**
     * compareModelsList, delCompareModels and addCompareModels (further down) are the read, remove
     * and add calls for the comparison list. They are independent requests, so any list the caller
     * shows is only as current as its last compareModelsList reply.
     */
    @FormUrlEncoded
    @POST("pricePseries/compareModelsList")
    Observable<BaseResponse<CompareModelsListBean>> compareModelsList(@FieldMap Map<String, String> map);

    /**
     * Returns the raw envelope; success or failure is all the caller learns.
     */
    @FormUrlEncoded
    @POST("pricePseries/delCompareModels")
    Observable<BaseResponse> delCompareModels(@FieldMap Map<String, String> map);



    /* 消息推送-（我的——设置）*/
    //短信推送开关设置
    @FormUrlEncoded
    @POST("site/setSmsStatus")
    Observable<BaseResponse<String>> editSmsSetting(@FieldMap Map<String, String> map);


    //系统消息推送开关设置
    @FormUrlEncoded
    @POST("site/setPushStatus")
    Observable<BaseResponse<String>> editPushSetting(@FieldMap Map<String, String> map);

    //获取系统消息推送开关状态
    @FormUrlEncoded
    @POST("site/getPushStatus")
    Observable<BaseResponse<String>> getPushSetting(@FieldMap Map<String, String> map);

    //点赞
    @FormUrlEncoded
    @POST("comment/like")
    Observable<BaseResponse> commentLike(@FieldMap Map<String, String> map);

    /**
     * One of only two calls with no parameters at all. The data is kept as a fastjson JSONObject,
     * so the caller reads its keys by name instead of through a bean.
     */
    @GET("alisls/getSLSAuth")
    Observable<BaseResponse<JSONObject>> getAliLogSts();

    //直播

    //正在直播
    @FormUrlEncoded
    @POST("liveUser/live")
    Observable<BaseResponse<LiveingBean>> liveLing(@FieldMap Map<String, String> map);

    //直播列表
    @FormUrlEncoded
    @POST("liveUser/liveList")
    Observable<BaseResponse<LiveingBean>> liveList(@FieldMap Map<String, String> map);

    //直播详情
    @FormUrlEncoded
    @POST("liveUser/detail")
    Observable<BaseResponse<LiveListBean>> userLiveDetail(@FieldMap Map<String, String> map);

    //预告
    @FormUrlEncoded
    @POST("liveUser/announce")
    Observable<BaseResponse<HomeAllBean>> liveAnnounce(@FieldMap Map<String, String> map);


    //直播搜索


    @FormUrlEncoded
    @POST("liveUser/Search")
    Observable<BaseResponse<LiveSearchResultLivingBean>> liveSearchLiveResult(@FieldMap Map<String, String> map);

    /**
     * liveUser/Search is declared three times, with living, author and all-results beans. This
     * variant reads author results; the request is the same for the same map.
     */
    @FormUrlEncoded
    @POST("liveUser/Search")
    Observable<BaseResponse<LiveSearchResultAuthorBean>> liveSearchAuthorResult(@FieldMap Map<String, String> map);

    /**
     * The all-results variant of liveUser/Search, parsed into LiveSearchResultAllBean.
     */
    @FormUrlEncoded
    @POST("liveUser/Search")
    Observable<BaseResponse<LiveSearchResultAllBean>> liveSearchAllResult(@FieldMap Map<String, String> map);

    //查询省市列表
    @FormUrlEncoded
    @POST("liveUser/cityList")
    Observable<BaseResponse<LiveUserCityListBean>> getLiveCityList(@FieldMap Map<String, String> map);

    //查询品牌列表
    @FormUrlEncoded
    @POST("liveUser/brandList")
    Observable<BaseResponse<LiveUserBrandListBean>> getLiveBrandList(@FieldMap Map<String, String> map);


    //查询车系列表
    @FormUrlEncoded
    @POST("liveUser/pserieList")
    Observable<BaseResponse<LiveUserBrandSeriesListBean>> getLiveBrandSeriesList(@FieldMap Map<String, String> map);


    //问价接口start
    //省市三级联动列表
    @FormUrlEncoded
    @POST("other/GetProvince")
    Observable<BaseResponse<CityAllAddressBean>> GetProvince(@FieldMap Map<String, String> map);

    /**
     * Parsed into AreaTwoBean under area/, whereas GetProvince above posts to other/ and returns
     * CityAllAddressBean. The two calls share no state, so any province-then-county order is up to
     * the caller.
     */
    @FormUrlEncoded
    @POST("area/GetCounty")
    Observable<BaseResponse<AreaTwoBean>> GetCounty(@FieldMap Map<String, String> map);

    //城市列表
    @FormUrlEncoded
    @POST("area/getCityList")
    Observable<BaseResponse<AllAddressBean>> getCityList(@FieldMap Map<String, String> map);

    //选择地区
    @FormUrlEncoded
    @POST("area/SetChoose")
    Observable<BaseResponse<AddressLocationBean>> SetChoose(@FieldMap Map<String, String> map);

    //手动设置省市区
    @FormUrlEncoded
    @POST("area/SetPccManual")
    Observable<BaseResponse<AddressLocationBean>> SetPccManual(@FieldMap Map<String, String> map);

    //设置经纬度
    @FormUrlEncoded
    @POST("area/SetPll")
    Observable<BaseResponse<AddressLocationBean>> SetPll(@FieldMap Map<String, String> map);

    //城市联想搜索
    @FormUrlEncoded
    @POST("other/areaAssociate")
    Observable<BaseResponse<SearchCityBean>> searchCity(@FieldMap Map<String, String> map);

    //问价-公有车系车型列表
    @FormUrlEncoded
    @POST("pricePseries/commonPseriesModelList")
    Observable<BaseResponse<CommonPseriesModelListBean>> pricePseriesCommonPseriesModelList(@FieldMap Map<String, String> map);

    //问价-车系车型列表——公有车系
    @FormUrlEncoded
    @POST("lead/getModelBase")
    Observable<BaseResponse<AdvisoryBean>> leadGetModelBase(@FieldMap Map<String, String> map);

    //问价-车系车型列表--公有车系尖括号
    @FormUrlEncoded
    @POST("lead/GetModelsInPseries")
    Observable<BaseResponse<AskPricePublicOrderChooseModelBean>> leadGetModelsInPseries(@FieldMap Map<String, String> map);

    //问价-车辆品牌列表--私有
    @FormUrlEncoded
    @POST("lead/GetPrivateBrand")
    Observable<BaseResponse<AskPricePrivateOrderChooseBrandBean>> leadGetPrivateBrand(@FieldMap Map<String, String> map);

    //问价-私有车系列表--用于私有尖括号
    @FormUrlEncoded
    @POST("lead/GetPrivatePseries")
    Observable<BaseResponse<AskPricePrivateOrderChoosePseriesBean>> leadGetPrivatePseries(@FieldMap Map<String, String> map);

    //问价-车型列表--私有
    @FormUrlEncoded
    @POST("lead/getPrivateModes")
    Observable<BaseResponse<AskPricePrivateOrderChooseModelBean>> leadGetPrivateModes(@FieldMap Map<String, String> map);

    //问价-问价提交
    @FormUrlEncoded
    @POST("lead/add")
    Observable<BaseResponse<AskPriceSuccessBean>> leadAdd(@FieldMap Map<String, String> map);

    //问价-检测该号码是否需要短信验证码-问价
    @FormUrlEncoded
    @POST("lead/isSendCode")
    Observable<BaseResponse<JudgeResult>> judgeVerifyCodeRequired(@FieldMap Map<String, String> map);

    //问价-短信验证  发送验证码-问价
    @FormUrlEncoded
    @POST("lead/sendCode")
    Observable<BaseResponse<Object>> sendAskPriceVerifyCode(@FieldMap Map<String, String> map);


    //问价接口end



    //售后接口start

    //检测该号码是否需要短信验证码-优惠券
    @FormUrlEncoded
    @POST("soLead/isSendCode")
    Observable<BaseResponse<JudgeResult>> judgeSiftVerifyCodeRequired(@FieldMap Map<String, String> map);

    //售后优惠券
    @FormUrlEncoded
    @POST("soLead/soClue")
    Observable<BaseResponse<Object>> soClue(@FieldMap Map<String, String> map);

    //优惠券-短信验证  发送验证码-优惠券
    @FormUrlEncoded
    @POST("soLead/sendCode")
    Observable<BaseResponse<Object>> sendSiftCode(@FieldMap Map<String, String> map);

    /**
     * This coupon call and the store calls below parse into beans from the onlineStore package.
     * Their shapes are therefore defined apart from CouponInfoBean, which getCouponInfo uses.
     */
    @FormUrlEncoded
    @POST("coupon/couponInfo")
    Observable<BaseResponse<OnlineCouponInfoBean>> getOnlineCouponInfo(@FieldMap Map<String, String> map);

    /**
     * The store home page reply is read into StoreHomeBean. The fields that pick the store come
     * from the caller's map.
     */
    @FormUrlEncoded
    @POST("brokerShop/index")
    Observable<BaseResponse<StoreHomeBean>> getOnlineStoreInfo(@FieldMap Map<String, String> map);

    /**
     * The store's dynamic list is parsed into DynamicBeanResult, which is separate from the
     * ShopDynamicBean that getShopDynamicList uses.
     */
    @FormUrlEncoded
    @POST("brokerShop/dynamicList")
    Observable<BaseResponse<DynamicBeanResult>> getOnlineStoreDynamicList(@FieldMap Map<String, String> map);


    /**
     * Posts coupon/scadd and reads only the raw envelope, so the caller learns only whether the
     * call succeeded.
     */
    @FormUrlEncoded
    @POST("coupon/scadd")
    Observable<BaseResponse> getCoupon(@FieldMap Map<String, String> map);

    //优惠券码信息
    @FormUrlEncoded
    @POST("coupon/getCouponCodeInfo")
    Observable<BaseResponse<CouponCodeBean>> getCouponCodeInfo(@FieldMap Map<String, String> map);

    //单张优惠券信息
    @FormUrlEncoded
    @POST("coupon/getOne")
    Observable<BaseResponse<CouponInfoBean>> getCouponInfo(@FieldMap Map<String, String> map);


    /*
     * 经销商
     * */

    //经销商首页
    @FormUrlEncoded
    @POST("dealerShow/index")
    Observable<BaseResponse<HomePageForShopBean>> dealerShowIndex(@FieldMap Map<String, String> map);


    //经销商报名
    @FormUrlEncoded
    @POST("dealer/signUp")
    Observable<BaseResponse> dealerSignUp(@FieldMap Map<String, String> map);

    //经销商主页

    @FormUrlEncoded
    @POST("dealer/indexPage")
    Observable<BaseResponse<HomePageForShopBean>> dealerIndexPage(@FieldMap Map<String, String> map);


    //经销商车辆列表
    @FormUrlEncoded
    @POST("dealerShow/carList")
    Observable<BaseResponse<QuotedPriceForHomePageBean>> dealerShowCarList(@FieldMap Map<String, String> map);


    //个人-销售个人主页
    @FormUrlEncoded
    @POST("salesHome/indexPage")
    Observable<BaseResponse<HomePageForPersonalBean>> salesHomeIndexPage(@FieldMap Map<String, String> map);


    /**
     * dealer/list and salesHome/list mirror each other, as do the pseries and deliveryCarImage
     * pairs below. Each pair shares one bean, with one path under dealer/ and the other under
     * salesHome/, so the method chosen decides which server path is hit.
     */
    @FormUrlEncoded
    @POST("dealer/list")
    Observable<BaseResponse<ShortVideoDetailBean>> dealerList(@FieldMap Map<String, String> map);


    /**
     * The salesHome counterpart of dealerList, parsed into the same ShortVideoDetailBean.
     */
    @FormUrlEncoded
    @POST("salesHome/list")
    Observable<BaseResponse<ShortVideoDetailBean>> salesHomeList(@FieldMap Map<String, String> map);

    /**
     * Returns ComparePsPseriesBean, the same bean salesHomePseries uses.
     */
    @FormUrlEncoded
    @POST("dealer/pseries")
    Observable<BaseResponse<ComparePsPseriesBean>> dealerPseries(@FieldMap Map<String, String> map);


    /**
     * The salesHome mirror of dealerPseries, with the same bean.
     */
    @FormUrlEncoded
    @POST("salesHome/pseries")
    Observable<BaseResponse<ComparePsPseriesBean>> salesHomePseries(@FieldMap Map<String, String> map);


    /**
     * Returns GiveCarPhotoBean, the same bean salesHomeDeliveryCarImage uses.
     */
    @FormUrlEncoded
    @POST("dealer/deliveryCarImage")
    Observable<BaseResponse<GiveCarPhotoBean>> dealerDeliveryCarImage(@FieldMap Map<String, String> map);

    /**
     * Posts to brokerShop/quoteList, not to a dealer/ path, and parses the onlineStore
     * QuoteResultBean.
     */
    @FormUrlEncoded
    @POST("brokerShop/quoteList")
    Observable<BaseResponse<QuoteResultBean>> dealerQuteCarList(@FieldMap Map<String, String> map);


    /**
     * Screening options come back as one QuoteChooseResultBean, while screeningPseries below
     * returns a plain array.
     */
    @FormUrlEncoded
    @POST("brokerShop/screening")
    Observable<BaseResponse<QuoteChooseResultBean>> quteCarScreeningList(@FieldMap Map<String, String> map);

    //筛选车系列表
    @FormUrlEncoded
    @POST("brokerShop/screeningPseries")
    Observable<BaseResponse<ScreeningPseriesBean[]>> screeningPseries(@FieldMap Map<String, String> map);


    /**
     * The salesHome mirror of dealerDeliveryCarImage, with the same bean.
     */
    @FormUrlEncoded
    @POST("salesHome/deliveryCarImage")
    Observable<BaseResponse<GiveCarPhotoBean>> salesHomeDeliveryCarImage(@FieldMap Map<String, String> map);




    /*
     * more里的接口
     * */
    @FormUrlEncoded
    @POST("pricePseries/modelPicBase")
    Observable<BaseResponse<ChooseCarPictureBean>> getModelPicBase(@FieldMap Map<String, String> map);

    //车型基础信息
    @FormUrlEncoded
    @POST("pricePseries/modelBaseInfo")
    Observable<BaseResponse<CarBaoJiaDetailBean>> getModelBaseInfo(@FieldMap Map<String, String> map);

    /**
     * The car detail is fetched under price/, while the surrounding model calls use pricePseries/.
     */
    @FormUrlEncoded
    @POST("price/carDetail")
    Observable<BaseResponse<CarDetailBean>> getCarPriceInfo(@FieldMap Map<String, String> map);

    /**
     * The data must be a JSON array, since the declared type is an array of
     * PseriesModelPicListBean. Callers get the elements in the order the server sent them.
     */
    @FormUrlEncoded
    @POST("pricePseries/modelPicList")
    Observable<BaseResponse<PseriesModelPicListBean[]>> getModelPicList(@FieldMap Map<String, String> map);

    //裸车价格排行
    @FormUrlEncoded
    @POST("pricePseries/nakedCarOrderList")
    Observable<BaseResponse<NakeCarPriceBean>> getNakeCarPriceList(@FieldMap Map<String, String> map);



    /**
     * ShortVideoDetailBean is the target of most video lists in this interface, so a field added
     * for one feed appears in all of them.
     */
    @FormUrlEncoded
    @POST("shortVideo/shortVideoShowList")//短视频
    Observable<BaseResponse<ShortVideoDetailBean>> shortVideoShowList(@FieldMap Map<String, String> map);


    /**
     * Following and unfollowing a topic use two different paths but both parse into TalkBean, as
     * do the topic list and topic detail below.
     */
    @FormUrlEncoded
    @POST("topic/attentionTopic")//话题关注
    Observable<BaseResponse<TalkBean>> attentionTopic(@FieldMap Map<String, String> map);

    /**
     * The personal-centre short-video list sits under homepage/ but reads the same
     * ShortVideoDetailBean as the other video feeds.
     */
    @FormUrlEncoded
    @POST("homepage/shortVideoList")//个人中心短视频列表
    Observable<BaseResponse<ShortVideoDetailBean>> homePageShortVideoShowList(@FieldMap Map<String, String> map);

    /**
     * The undo call for attentionTopic. It returns the same TalkBean, so one handler can process
     * both replies.
     */
    @FormUrlEncoded
    @POST("topic/cancelAttentionTopic")//取消话题关注
    Observable<BaseResponse<TalkBean>> cancelAttentionTopic(@FieldMap Map<String, String> map);


    /**
     * The topic list reply uses TalkBean, the same bean as the follow and unfollow calls.
     */
    @FormUrlEncoded
    @POST("topic/getTopicList")//话题列表
    Observable<BaseResponse<TalkBean>> getTopicList(@FieldMap Map<String, String> map);
    /**
     * The topic detail also parses into TalkBean; which topic is meant comes only from the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("topic/topicDetail")//话题详情
    Observable<BaseResponse<TalkBean>> topicDetail(@FieldMap Map<String, String> map);

    /**
     * Videos under a topic come back as ShortVideoDetailBean, like the other video feeds.
     */
    @FormUrlEncoded
    @POST("topic/topicShortVideoList")//话题下短视频列表
    Observable<BaseResponse<ShortVideoDetailBean>> topicShortVideoList(@FieldMap Map<String, String> map);




    /**
     * A plain GET with no arguments, so every caller sends exactly the same request.
     */
    @GET("authorArticle/getAllTopics")
    Observable<BaseResponse<TopicBean>> getAllTopics();

    /**
     * getArticleData is declared again as authorArticleGetArticleData with UploadLongVideoBean.
     * Both send the same request for the same map; only the parsed bean differs.
     */
    @FormUrlEncoded
    @POST("authorArticle/getArticleData")
    Observable<BaseResponse<ArticleContentBean>> getArticleData(@FieldMap Map<String, String> map);


    /**
     * getNewsInfo is likewise paired with authorArticleGetArticleDataWeb, which reads the reply as
     * UploadLongVideoBean.
     */
    @FormUrlEncoded
    @POST("authorArticle/getNewsInfo")
    Observable<BaseResponse<ArticleContentBean>> getArticleDataWeb(@FieldMap Map<String, String> map);

    /**
     * A single-part multipart upload. The annotation gives no part name, so the MultipartBody.Part
     * must carry its own form name and body; Retrofit rejects a part name on a MultipartBody.Part
     * parameter.
     */
    @Multipart
    @POST("publish/upload")
    Observable<BaseResponse<UpDataPhotoBean>> upload(@Part MultipartBody.Part part);

    /**
     * Same upload path and encoding as upload, but the reply is read into PushlishImageBean
     * instead of UpDataPhotoBean.
     */
    @Multipart
    @POST("publish/upload")
    Observable<BaseResponse<PushlishImageBean>> publishUpload(@Part MultipartBody.Part part);

    /**
     * Each element of the list becomes its own part in one request, in list order. The reply is
     * the same PushlishImageBean as the single-part upload.
     */
    @Multipart
    @POST("publish/upload")
    Observable<BaseResponse<PushlishImageBean>> publishUploadMore(@Part List<MultipartBody.Part> list);

    /**
     * authorArticle/publish is declared four times: queryCarList, queryPbList, queryPsList and
     * authorArticlePublish. For the same map the request is identical and only the bean differs,
     * so the fields sent decide which bean fits.
     */
    @FormUrlEncoded
    @POST("authorArticle/publish")
    Observable<BaseResponse<SelectCarBean>> queryCarList(@FieldMap Map<String, String> map);

    /**
     * The PbListBean variant of authorArticle/publish.
     */
    @FormUrlEncoded
    @POST("authorArticle/publish")
    Observable<BaseResponse<PbListBean>> queryPbList(@FieldMap Map<String, String> map);

    /**
     * The PsListBean variant of authorArticle/publish.
     */
    @FormUrlEncoded
    @POST("authorArticle/publish")
    Observable<BaseResponse<PsListBean>> queryPsList(@FieldMap Map<String, String> map);

    /**
     * The PublishArticleBean variant of authorArticle/publish.
     */
    @FormUrlEncoded
    @POST("authorArticle/publish")
    Observable<BaseResponse<PublishArticleBean>> authorArticlePublish(@FieldMap Map<String, String> map);

    /**
     * Saving a video returns only the raw envelope, so the caller learns only whether the call
     * succeeded.
     */
    @FormUrlEncoded
    @POST("publishVideo/SaveVideo")
    Observable<BaseResponse> publishVideoSaveVideo(@FieldMap Map<String, String> map);

    /**
     * Returns SelectPseriesBean, while the search call just below returns the different
     * SelectPseriesListBean.
     */
    @FormUrlEncoded
    @POST("authorArticle/getPseries")
    Observable<BaseResponse<SelectPseriesBean>> authorArticleGetPseries(@FieldMap Map<String, String> map);

    /**
     * Search results use their own list bean, so code that handles getPseries replies cannot read
     * them unchanged.
     */
    @FormUrlEncoded
    @POST("authorArticle/searchPseries")
    Observable<BaseResponse<SelectPseriesListBean>> authorArticleSearchPseries(@FieldMap Map<String, String> map);

    /**
     * The data is a JSON list parsed into List<SelectChapterBean>. Other list endpoints here use
     * wrapper beans or arrays instead.
     */
    @FormUrlEncoded
    @POST("authorArticle/getCategoryList")
    Observable<BaseResponse<List<SelectChapterBean>>> authorArticleGetCategoryList(@FieldMap Map<String, String> map);

    /**
     * Sends the same request as getArticleData for the same map; only the bean the reply is read
     * into differs.
     */
    @FormUrlEncoded
    @POST("authorArticle/getArticleData")
    Observable<BaseResponse<UploadLongVideoBean>> authorArticleGetArticleData(@FieldMap Map<String, String> map);
    /**
     * Sends the same request as getArticleDataWeb; the reply is read into UploadLongVideoBean
     * instead of ArticleContentBean.
     */
    @FormUrlEncoded
    @POST("authorArticle/getNewsInfo")
    Observable<BaseResponse<UploadLongVideoBean>> authorArticleGetArticleDataWeb(@FieldMap Map<String, String> map);

    //草稿数量
    @FormUrlEncoded
    @POST("publishVideo/getDraftNums")
    Observable<BaseResponse<DraftTabBean>> getDraftNums(@FieldMap Map<String, String> map);

    /**
     * Returns WorksContentBean, the same bean getArticleDraftList uses.
     */
    @FormUrlEncoded
    @POST("authorArticle/getArticleList")
    Observable<BaseResponse<WorksContentBean>> getAuthorArticleList(@FieldMap Map<String, String> map);

    //直播
    //直播平台列表
    @FormUrlEncoded
    @POST("liveAnnounce/platformList")
    Observable<BaseResponse<LiveTabBean>> liveTabParams(@FieldMap Map<String, String> map);


    //直播管理列表
    @FormUrlEncoded
    @POST("liveAnnounce/getList")
    Observable<BaseResponse<ManageLiveBean>> manageLiveParams(@FieldMap Map<String, String> map);

    //分类与活动列表
    @FormUrlEncoded
    @POST("liveUser/getCategoriesNActivities")
    Observable<BaseResponse<CategoriesNActivitiesBeann>> getCategoriesNActivities(@FieldMap Map<String, String> map);


    //获取直播属性
    @FormUrlEncoded
    @POST("liveAuthor/getAttributes")
    Observable<BaseResponse<AttributesBean>> getAttributes(@FieldMap Map<String, String> map);


    //加入直播间
    @FormUrlEncoded
    @POST("liveAuthor/join")
    Observable<BaseResponse<SumitOpenLiveBean>> joinLive(@FieldMap Map<String, String> map);


    //设置直播平台
    @FormUrlEncoded
    @POST("liveAuthor/setPlatform")
    Observable<BaseResponse<SetLiveTabSucBean>> setPlatform(@FieldMap Map<String, String> map);


    //新增直播预告
    @FormUrlEncoded
    @POST("liveAnnounce/add")
    Observable<BaseResponse<SetLiveTabSucBean>> liveAdd(@FieldMap Map<String, String> map);

    //编辑直播预告
    @FormUrlEncoded
    @POST("liveAnnounce/edit")
    Observable<BaseResponse<SetLiveTabSucBean>> liveEdit(@FieldMap Map<String, String> map);


    //我的标签列表
    @FormUrlEncoded
    @POST("liveAuthor/myTagList")
    Observable<BaseResponse<MyLiveTagBean>> myTagList(@FieldMap Map<String, String> map);


    //分类标签列表
    @FormUrlEncoded
    @POST("liveAuthor/categoryTagList")
    Observable<BaseResponse<LiveTagListBean>> categoryTagList(@FieldMap Map<String, String> map);


    //添加标签
    @FormUrlEncoded
    @POST("liveAuthor/addTag")
    Observable<BaseResponse<MyLiveTagBean.ListBean>> addTag(@FieldMap Map<String, String> map);


    /**
     * addTag and removeTag both read a single MyLiveTagBean.ListBean. That is the nested element
     * type of myTagList's reply, so the result has the shape of one entry in that list.
     */
    @FormUrlEncoded
    @POST("liveAuthor/removeTag")
    Observable<BaseResponse<MyLiveTagBean.ListBean>> removeTag(@FieldMap Map<String, String> map);


    //全部直播列表
    @FormUrlEncoded
    @POST("liveAnnounce/allList")
    Observable<BaseResponse<AllLiveBean>> allLiveList(@FieldMap Map<String, String> map);

    //直播固定时间
    @FormUrlEncoded
    @POST("liveAnnounce/getFixedDate")
    Observable<BaseResponse<FixedPublishTimeBean>> getFixedDate(@FieldMap Map<String, String> map);

    //直播详情
    @FormUrlEncoded
    @POST("liveAnnounce/detail")
    Observable<BaseResponse<LiveListBean>> liveDetail(@FieldMap Map<String, String> map);

    //直播删除
    @FormUrlEncoded
    @POST("liveAnnounce/delete")
    Observable<BaseResponse<DeleteLiveBean>> liveDelete(@FieldMap Map<String, String> map);


    //添加预约
    @FormUrlEncoded
    @POST("liveReservation/addReservation")
    Observable<BaseResponse> addReservation(@FieldMap Map<String, String> map);

    //主页接口，路径由调用方传入
    @FormUrlEncoded
    @POST("{path}")
    Observable<BaseResponse<ShortVideoDetailBean>> indexRecommend(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> map);


    //gxh消息通知推送开关设置
    @FormUrlEncoded
    @POST("site/setRecommStatus")
    Observable<BaseResponse<String>> editGxhTjSetting(@FieldMap Map<String, String> map);


    //gxh消息通知推送开关获取
    @FormUrlEncoded
    @POST("site/getRecommStatus")
    Observable<BaseResponse<String>> getGxhTjSetting(@FieldMap Map<String, String> map);


    /**
     * The data is declared as Object, so its structure is not checked here and the caller must
     * inspect it at run time.
     */
    @FormUrlEncoded
    @POST("site/getPushRecommStatus")
    Observable<BaseResponse<Object>> getPushRecommStatus(@FieldMap Map<String, String> map);


    /**
     * This variant returns IndexIndexNewBean, like the home feeds, whereas getPserNewsList returns
     * ChooseMessageBean.
     */
    @FormUrlEncoded
    @POST("seriesCar/getPserNewsListV5")
    Observable<BaseResponse<IndexIndexNewBean>> getPserNewsListV5List(@FieldMap Map<String, String> map);

    /**
     * price/index is declared four times: getImportCarData, getNewCarData, getNewEnergyCarData and
     * getPriceRankingList. For the same map the request is identical, so the fields sent decide
     * which of the four beans fits the reply.
     */
    @FormUrlEncoded
    @POST("price/index")
    Observable<BaseResponse<BaoJiaImportBean>> getImportCarData(@FieldMap Map<String, String> map);

    /**
     * The BaoJiaNewCarBean variant of price/index.
     */
    @FormUrlEncoded
    @POST("price/index")
    Observable<BaseResponse<BaoJiaNewCarBean>> getNewCarData(@FieldMap Map<String, String> map);

    /**
     * The BaoJiaNewEnergyBean variant of price/index.
     */
    @FormUrlEncoded
    @POST("price/index")
    Observable<BaseResponse<BaoJiaNewEnergyBean>> getNewEnergyCarData(@FieldMap Map<String, String> map);

    /**
     * 首页裸车价格排行
     * @param map map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("price/index")
    Observable<BaseResponse<PriceRankingBean>> getPriceRankingList(@FieldMap Map<String, String> map);



    //引导页接口
    @FormUrlEncoded
    @POST("other/getBasicData")
    Observable<BaseResponse<OpenScreenBean>> otherGetBasicData(@FieldMap Map<String, String> map);

    //底部按钮
    @FormUrlEncoded
    @POST("other/getBottomButton")
    Observable<BaseResponse<BottomButtonBean>> getBottomButton(@FieldMap Map<String, String> map);

    //版本更新
    @FormUrlEncoded
    @POST("other/getVersion")
    Observable<BaseResponse<UpDataBean.DataBean>> getVersion(@FieldMap Map<String, String> map);

    //举报
    @FormUrlEncoded
    @POST("other/Report")
    Observable<BaseResponse> otherReport(@FieldMap Map<String, String> map);

    //举报分类
    @FormUrlEncoded
    @POST("other/ReportCategory")
    Observable<BaseResponse<OtherReportCategoryBean>> otherReportCategory(@FieldMap Map<String, String> map);

    //发送验证码
    @FormUrlEncoded
    @POST("other/sendCode")
    Observable<BaseResponse> otherSendCode(@FieldMap Map<String, String> map);




    /************************  问价接口start   */
    //城市选择列表
    @FormUrlEncoded
    @POST("other/getAllCity")
    Observable<BaseResponse<CityAllBean>> getCityAll(@FieldMap Map<String, String> map);

    //品牌选择列表
    @FormUrlEncoded
    @POST("priceReduce/GetPbrandList")
    Observable<BaseResponse<SelectAllPbrand[]>> getPbrandList(@FieldMap Map<String, String> map);


    /************************  问价接口end   */



    /************************  售后接口start   */
    //售后 品牌选择列表
    @FormUrlEncoded
    @POST("price/getAllPbrand")
    Observable<BaseResponse<SelectAllPbrand[]>> getSelectAllPbrand(@FieldMap Map<String, String> map);

    //根据品牌id 查询车系列表
    @FormUrlEncoded
    @POST("price/GetPseries")
    Observable<BaseResponse<GetPseriesBean>> priceGetPseries(@FieldMap Map<String, String> map);

    //根据车系id 查询车型列表
    @FormUrlEncoded       //车型列表
    @POST("pricePseries/carModelList")
    Observable<BaseResponse<AllCarTypeBean>> getcarModelList(@FieldMap Map<String, String> map);

    //获取搜索列表
    @FormUrlEncoded
    @POST("price/GetSearchList")
    Observable<BaseResponse<SelectCarResultBean>> getGetSearchList(@FieldMap Map<String, String> map);

    /**
     * The add call of the comparison trio. It returns only the raw envelope, so refreshing the
     * list takes a separate compareModelsList call.
     */
    @FormUrlEncoded
    @POST("pricePseries/addCompareModels")
    Observable<BaseResponse> addCompareModels(@FieldMap Map<String, String> map);

    /**
     * Reads BaoJiaHistoryBean. The fields that choose the series come from the caller's map.
     */
    @FormUrlEncoded
    @POST("price/pseriesHistory")
    Observable<BaseResponse<BaoJiaHistoryBean>> getPseriesHistory(@FieldMap Map<String, String> map);

    /************************  售后接口end   */



    /************************  报价 选车接口start   */
    @FormUrlEncoded
    @POST("pricePseries/baseInfo")
    Observable<BaseResponse<ChooseResultBean>> getPserBaseInfo(@FieldMap Map<String, String> map);

    /**
     * Posts pricePseries/modelList and reads ChooseCarTypeBean. getcarModelList uses the different
     * path pricePseries/carModelList and AllCarTypeBean.
     */
    @FormUrlEncoded
    @POST("pricePseries/modelList")
    Observable<BaseResponse<ChooseCarTypeBean>> getPserModelList(@FieldMap Map<String, String> map);



    /**
     * Returns ChooseMessageBean, the same bean yiluNews uses.
     */
    @FormUrlEncoded
    @POST("seriesCar/GetPserNewsList")
    Observable<BaseResponse<ChooseMessageBean>> getPserNewsList(@FieldMap Map<String, String> map);

    /**
     * Same path as getSelectAllPbrand, but the data is read as List<SelectPseresBean> instead of
     * an array of SelectAllPbrand.
     */
    @FormUrlEncoded
    @POST("price/getAllPbrand")
    Observable<BaseResponse<List<SelectPseresBean>>> priceGetAllPbrand(@FieldMap Map<String, String> map);

    /**
     * getPserNewsSmallVideo and getPserSmallVideo match in path, encoding and bean, so they send
     * the same request and parse it the same way.
     */
    @FormUrlEncoded
    @POST("seriesCar/GetPserVideoList")
    Observable<BaseResponse<ShortVideoDetailBean>> getPserNewsSmallVideo(@FieldMap Map<String, String> map);

    /**
     * Long video for a series is read into CarLongVideoBean, not the short-video bean used by its
     * neighbours.
     */
    @FormUrlEncoded
    @POST("seriesCar/getPserNewsVideo")
    Observable<BaseResponse<CarLongVideoBean>> getPserNewsVideo(@FieldMap Map<String, String> map);

    /**
     * Identical to getPserNewsSmallVideo in every declared detail.
     */
    @FormUrlEncoded
    @POST("seriesCar/GetPserVideoList")
    Observable<BaseResponse<ShortVideoDetailBean>> getPserSmallVideo(@FieldMap Map<String, String> map);



    /**
     * The base and list calls form a pair. The ToPx pair at getImportPseriesModelPicBase and
     * getImportPseriesModelPicList mirrors them with the same beans.
     */
    @FormUrlEncoded
    @POST("pricePseries/pseriesModelPicBase")
    Observable<BaseResponse<ChooseCarPictureBean>> getPseriesModelPicBase(@FieldMap Map<String, String> map);

    /**
     * The data must be a JSON array of PseriesModelPicListBean.
     */
    @FormUrlEncoded
    @POST("pricePseries/pseriesModelPicList")
    Observable<BaseResponse<PseriesModelPicListBean[]>> getPseriesModelPicList(@FieldMap Map<String, String> map);

    /**
     * The ToPx counterpart of getPseriesModelPicBase, with the same ChooseCarPictureBean.
     */
    @FormUrlEncoded
    @POST("pricePseries/pseriesModelPicBaseToPx")
    Observable<BaseResponse<ChooseCarPictureBean>> getImportPseriesModelPicBase(@FieldMap Map<String, String> map);

    /**
     * The ToPx counterpart of getPseriesModelPicList, also returning an array.
     */
    @FormUrlEncoded
    @POST("pricePseries/pseriesModelPicListToPx")
    Observable<BaseResponse<PseriesModelPicListBean[]>> getImportPseriesModelPicList(@FieldMap Map<String, String> map);

    /**
     * SalesStar is declared twice, read as ChooseMarketBean here and as CarBaoJiaMarketBean in
     * getSalesStarMid.
     */
    @FormUrlEncoded
    @POST("seriesCar/SalesStar")
    Observable<BaseResponse<ChooseMarketBean>> getSalesStar(@FieldMap Map<String, String> map);

    /**
     * Same request as getSalesStar for the same map; only the bean differs.
     */
    @FormUrlEncoded
    @POST("seriesCar/SalesStar")
    Observable<BaseResponse<CarBaoJiaMarketBean>> getSalesStarMid(@FieldMap Map<String, String> map);



    /**
     * 求指导价
     *
     * @param map map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("pricePseriesStore/GetPrices")
    Observable<BaseResponse<ChooseQuotationBean>> getGetPrices(@FieldMap Map<String, String> map);


    /**
     * 经销商报价求厂商指导
     *
     * @param map map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("brokerPrice/GetModelPrice")
    Observable<BaseResponse<CarTypeQuoteBean>> GetModelPrice(@FieldMap Map<String, String> map);

    /**
     * 车系报价求厂商指导
     *
     * @param map map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("brokerPrice/GetPseriesPrice")
    Observable<BaseResponse<ChooseQuoteBean>> GetPseriesPrice(@FieldMap Map<String, String> map);


    /**
     * 询底价
     *
     * @param map map
     * @return Observable
     */
    @FormUrlEncoded
    @POST("pricePseriesStore/GetStores")
    Observable<BaseResponse<ChooseShopBean>> getGetStores(@FieldMap Map<String, String> map);


    /**
     * Posts tool/addPhoneLead and reads PhoneYinSiBean, which is separate from the other/GetPhone
     * call further down that returns PhoneBean.
     */
    @FormUrlEncoded
    @POST("tool/addPhoneLead")
    Observable<BaseResponse<PhoneYinSiBean>> getGetPhoneYinSi(@FieldMap Map<String, String> map);


    /************************  报价 选车接口end   */



    //降价榜 附近经销商
    @FormUrlEncoded
    @POST("priceReduce/NearbyShop")
    Observable<BaseResponse<NearByShopBean>> getPriceReduceNearbyShop(@FieldMap Map<String, String> map);

    //降价榜 省份列表
    @FormUrlEncoded
    @POST("priceReduce/GetProvince")
    Observable<BaseResponse<SelectAreaBean>> getProvince(@FieldMap Map<String, String> map);

    //续航排行
    @FormUrlEncoded
    @POST("priceReduce/topEndurance")
    Observable<BaseResponse<TopSalesBean>> getTopEndurance(@FieldMap Map<String, String> map);

    //续航排行参数
    @FormUrlEncoded
    @POST("priceReduce/topEnduranceParams")
    Observable<BaseResponse<TopSalesParamsBean>> getTopEnduranceParams(@FieldMap Map<String, String> map);

    //销量排行
    @FormUrlEncoded
    @POST("priceReduce/topSales")
    Observable<BaseResponse<TopSalesBean>> getTopSales(@FieldMap Map<String, String> map);

    //销量排行参数
    @FormUrlEncoded
    @POST("priceReduce/topSalesParams")
    Observable<BaseResponse<TopSalesParamsBean>> getTopSalesParams(@FieldMap Map<String, String> map);




    /**
     * Each of the three deletions here posts to its own path: authorArticle/del,
     * news/batchDeleteArticle and video/delShortVideo. All three read only the raw envelope.
     */
    @FormUrlEncoded
    @POST("authorArticle/del")
    Observable<BaseResponse> authorArticleDel(@FieldMap Map<String, String> map);

    /**
     * The batch article delete returns just the envelope; the ids to delete travel in the caller's
     * map.
     */
    @FormUrlEncoded
    @POST("news/batchDeleteArticle")
    Observable<BaseResponse> authorArticleWebDel(@FieldMap Map<String, String> map);

    /**
     * The short-video delete, again with only the raw envelope.
     */
    @FormUrlEncoded
    @POST("video/delShortVideo")
    Observable<BaseResponse> authorShortVideoDel(@FieldMap Map<String, String> map);


    /**
     * Video categories come from video/getCateList into VideoGetCateListBean, separate from
     * index/getCateList and IndexCateListBean at the top.
     */
    @FormUrlEncoded
    @POST("video/getCateList")
    Observable<BaseResponse<VideoGetCateListBean>> videoGetCateList(@FieldMap Map<String, String> map);

    /**
     * loginIndex and loginDirect both return LoginIndexBean, so one success handler can serve
     * either. No call order is enforced here; any send-code-then-login sequence lives in the
     * callers.
     */
    @FormUrlEncoded
    @POST("login/index")
    Observable<BaseResponse<LoginIndexBean>> loginIndex(@FieldMap Map<String, String> map);

    /**
     * checkBind reads LoginCheckBindBean, and bind below reads LoginBindBean. The two are separate
     * requests and pass nothing between them.
     */
    @FormUrlEncoded
    @POST("login/checkBind")
    Observable<BaseResponse<LoginCheckBindBean>> loginCheckBind(@FieldMap Map<String, String> map);

    /**
     * The bind call. Its fields come only from the caller's map.
     */
    @FormUrlEncoded
    @POST("login/bind")
    Observable<BaseResponse<LoginBindBean>> loginBind(@FieldMap Map<String, String> map);

    /**
     * Sending the login code returns only the raw envelope.
     */
    @FormUrlEncoded
    @POST("login/sendCode")
    Observable<BaseResponse> loginSendCode(@FieldMap Map<String, String> map);

    /**
     * Phone direct login returns the same LoginIndexBean as loginIndex.
     */
    @FormUrlEncoded
    @POST("login/phoneDirectLogin")
    Observable<BaseResponse<LoginIndexBean>> loginDirect(@FieldMap Map<String, String> map);

    /**
     * The reply is parsed into the nested NewVerifyBean.LBean, not the outer bean.
     */
    @FormUrlEncoded
    @POST("login/getNewVerify")
    Observable<BaseResponse<NewVerifyBean.LBean>> loginGetNewVerify(@FieldMap Map<String, String> map);

    //注销账号
    @FormUrlEncoded
    @POST("login/closeAccount")
    Observable<BaseResponse> closeAccount(@FieldMap Map<String, String> map);

    /**
     * Part of the account-closing calls together with closeAccount above and closeAccountVerify
     * below. Each is an independent request with its own bean.
     */
    @FormUrlEncoded
    @POST("login/closeAccountBeSure")
    Observable<BaseResponse<CloseAccountBeSureBean>> closeAccountBeSure(@FieldMap Map<String, String> map);

    /**
     * Reads CloseAccountVerifyBean. Which account and code are checked comes only from the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("login/closeAccountVerify")
    Observable<BaseResponse<CloseAccountVerifyBean>> closeAccountVerify(@FieldMap Map<String, String> map);

    /**
     * Returns the raw envelope, so the caller learns only whether the call succeeded.
     */
    @FormUrlEncoded
    @POST("video/SetViewed")                  //视频增加观看次数接口
    Observable<BaseResponse> videoSetViewed(@FieldMap Map<String, String> map);

    /**
     * The play list reply is parsed into ShortVideoDetailBean, like the other video feeds.
     */
    @FormUrlEncoded
    @POST("video/GetPlayList")                  //视频播放列表
    Observable<BaseResponse<ShortVideoDetailBean>> videoGetPLayList(@FieldMap Map<String, String> map);

    /**
     * The event log post returns only the raw envelope; the event fields are whatever the caller
     * puts in the map.
     */
    @FormUrlEncoded
    @POST("eventLog/putLog")               // 提供客户端事件日志接口
    Observable<BaseResponse> eventLog(@FieldMap Map<String, String> map);

    /**
     * getShopHeadImgs is declared twice, read as GiveCarImgsBean here and as ShopHeadImgsBean in
     * the next method.
     */
    @FormUrlEncoded
    @POST("dealerShow/getShopHeadImgs")               // 获取头图资源列表
    Observable<BaseResponse<GiveCarImgsBean>> getGiveCarImgs(@FieldMap Map<String, String> map);

    /**
     * Same request as getGiveCarImgs for the same map; only the bean differs.
     */
    @FormUrlEncoded
    @POST("dealerShow/getShopHeadImgs")               // 获取头图资源列表
    Observable<BaseResponse<ShopHeadImgsBean>> getShopHeadImgs(@FieldMap Map<String, String> map);

    /**
     * The exhibition hall reply is read into HeadGiveCarResultBean from the onlineStore package.
     */
    @FormUrlEncoded
    @POST("brokerShop/exhibitionHall")               // 获取展车头图信息列表
    Observable<BaseResponse<HeadGiveCarResultBean>> getShopHeadCarImgs(@FieldMap Map<String, String> map);

    @GET("brokerShop/getDeliveryCarDetail")               // 展车详情
    Observable<BaseResponse<PhotoNewBean>> getDeliveryCarDetail(@QueryMap Map<String, String> map);

    /**
     * The only map typed Map<String, Object>. Retrofit turns each value into a string with its
     * string converter, by default toString(), so an Integer 2 is sent as the field value "2".
     */
    @FormUrlEncoded
    @POST("brokerShop/hotActivityList")               // 热门活动列表
    Observable<BaseResponse<HotActivityBean>> hotActivityList(@FieldMap Map<String, Object> map);

    /**
     * Returns MyJoinActivityListBean for the collected-activity list.
     */
    @FormUrlEncoded
    @POST("myCollectActivity/list")               // 我收藏的活动
    Observable<BaseResponse<MyJoinActivityListBean>> myCollectActivityList(@FieldMap Map<String, String> map);

    /**
     * The data is declared as Object, so its structure is left to the caller to inspect.
     */
    @FormUrlEncoded
    @POST("export/applySend")               // 申请寄送
    Observable<BaseResponse<Object>> applySend(@FieldMap Map<String, String> map);

    /**
     * export/info reads only the raw envelope.
     */
    @FormUrlEncoded
    @POST("export/info")
    Observable<BaseResponse> info(@FieldMap Map<String, String> map);

    /**
     * Logout sits under notice/ and reads LogoutBean.
     */
    @FormUrlEncoded
    @POST("notice/logout")                    //退出登录接口
    Observable<BaseResponse<LogoutBean>> logout(@FieldMap Map<String, String> map);

    /**
     * Message status is read into GetStatusBean.
     */
    @FormUrlEncoded
    @POST("notice/GetStatus")                    //消息状态
    Observable<BaseResponse<GetStatusBean>> getStatus(@FieldMap Map<String, String> map);

    /**
     * Reports a push id and reads SetJpushIdBean. The id value comes only from the caller's map.
     */
    @FormUrlEncoded
    @POST("notice/SetJpushId")                    //上报推送id
    Observable<BaseResponse<SetJpushIdBean>> setJpushId(@FieldMap Map<String, String> map);

    /**
     * The interaction message list is parsed into MyPushMessageBean.
     */
    @FormUrlEncoded
    @POST("notice/InteractList")                    //互动消息
    Observable<BaseResponse<MyPushMessageBean>> getMyPushMessage(@FieldMap Map<String, String> map);

    /**
     * The notice list reply is parsed into MyPushNotifyBean.
     */
    @FormUrlEncoded
    @POST("notice/list")                    //通知列表
    Observable<BaseResponse<MyPushNotifyBean>> getMyPushNotify(@FieldMap Map<String, String> map);

    /**
     * area/setPll differs from SetPll above only in the letter case of the path. Retrofit sends
     * each path exactly as written, and this one reads the raw envelope instead of
     * AddressLocationBean.
     */
    @FormUrlEncoded
    @POST("area/setPll")                 //修改经纬度
    Observable<BaseResponse> setPll(@FieldMap Map<String, String> map);

    /**
     * The coupon list reply is read into TicketListBean.
     */
    @FormUrlEncoded
    @POST("myAllCoupon/getCouponList")             //优惠券列表
    Observable<BaseResponse<TicketListBean>> getTicketList(@FieldMap Map<String, String> map);

    /**
     * myTicket and myChCoupon paths come in pairs: getTicketDetail and getTicketDetailNew,
     * useTicket and useTicketNew. Each pair has different paths and, for the details, different
     * beans.
     */
    @FormUrlEncoded
    @POST("myTicket/withdrawalInfo")             //提现明细信息
    Observable<BaseResponse<TicketDetailBean>> getTicketDetail(@FieldMap Map<String, String> map);

    /**
     * The myChCoupon counterpart of getTicketDetail, read into TicketDetailBeanNew.
     */
    @FormUrlEncoded
    @POST("myChCoupon/withdrawalInfo")             //提现明细信息
    Observable<BaseResponse<TicketDetailBeanNew>> getTicketDetailNew(@FieldMap Map<String, String> map);

    /**
     * The check result is read into CouponCheckBean.
     */
    @FormUrlEncoded
    @POST("myChCoupon/checkCoupon")             //提现校验接口
    Observable<BaseResponse<CouponCheckBean>> checkCoupon(@FieldMap Map<String, String> map);

    /**
     * The data is declared as Object, so the caller must inspect it at run time.
     */
    @FormUrlEncoded
    @POST("coupon/receiveCoupon")                   //领取优惠券
    Observable<BaseResponse<Object>> receiveCoupon(@FieldMap Map<String, String> map);

    /**
     * The myTicket withdrawal. useTicketNew posts the myChCoupon variant.
     */
    @FormUrlEncoded
    @POST("myTicket/withdrawal")                   //优惠券提现接口
    Observable<BaseResponse<Object>> useTicket(@FieldMap Map<String, String> map);

    /**
     * The myChCoupon counterpart of useTicket, also with untyped Object data.
     */
    @FormUrlEncoded
    @POST("myChCoupon/withdrawal")                   //优惠券提现接口
    Observable<BaseResponse<Object>> useTicketNew(@FieldMap Map<String, String> map);


    @Multipart
    @POST("my/updateAvatar")                        //修改头像
    Observable<BaseResponse> updateAvatar(@Part("token") RequestBody tokenRequestBody, @Part("versionNumber") RequestBody versionNumberRequestBody,
                                          @Part("deviceInfo") RequestBody deviceInfoRequestBody, @Part MultipartBody.Part file);

    /**
     * This and the following profile updates return only the raw envelope. Callers that show the
     * new value must use what they sent or fetch it again.
     */
    @FormUrlEncoded
    @POST("my/updateAddress")                   //修改地区
    Observable<BaseResponse> updateAddress(@FieldMap Map<String, String> map);

    /**
     * The description update returns the raw envelope only.
     */
    @FormUrlEncoded
    @POST("my/updateDescription")            //修改简介
    Observable<BaseResponse> updateDescription(@FieldMap Map<String, String> map);

    /**
     * The nickname update returns the raw envelope only.
     */
    @FormUrlEncoded
    @POST("my/updateNickname")                   //修改昵称
    Observable<BaseResponse> updateNickname(@FieldMap Map<String, String> map);

    /**
     * The phone update returns the raw envelope only; myUpdatePhone below targets the same path.
     */
    @FormUrlEncoded
    @POST("my/updatePhone")                   //修改手机号
    Observable<BaseResponse> updatePhone(@FieldMap Map<String, String> map);

    /**
     * Feedback submission returns the raw envelope only.
     */
    @FormUrlEncoded
    @POST("my/addFeedBack")                   //意见反馈
    Observable<BaseResponse> addFeedBack(@FieldMap Map<String, String> map);



    /**
     * Same path, encoding and raw response as updatePhone, so both methods send an identical
     * request for the same map.
     */
    @FormUrlEncoded
    @POST("my/updatePhone")                   //修改手机号
    Observable<BaseResponse> myUpdatePhone(@FieldMap Map<String, String> map);

    /**
     * The display-mode setting reads SetShowModeBean.
     */
    @FormUrlEncoded
    @POST("my/setShowMode")                   //我的设置——正常，护眼模式
    Observable<BaseResponse<SetShowModeBean>> setShowMode(@FieldMap Map<String, String> map);

    //屏蔽用户
    @FormUrlEncoded
    @POST("userShield/add")
    Observable<BaseResponse> userShieldAdd(@FieldMap Map<String, String> map);

    //取消屏蔽
    @FormUrlEncoded
    @POST("userShield/del")
    Observable<BaseResponse> userShieldDel(@FieldMap Map<String, String> map);

    //屏蔽列表
    @FormUrlEncoded
    @POST("userShield/list")
    Observable<BaseResponse<UserShieldBean>> userShieldList(@FieldMap Map<String, String> map);

    /**
     * Written fully qualified because the simple name MineBean in this file refers to the imported
     * com.mirifen.app.business.mine.bean.MineBean. my/index therefore parses into
     * bean.my.MineBean, while myNewIndex and the homepage calls use the imported class.
     */
    @FormUrlEncoded
    @POST("my/index")
    Observable<BaseResponse<com.mirifen.app.bean.my.MineBean>> myIndex(@FieldMap Map<String, String> map);


    /**
     * The flag change reads OpenCloseLiveVideoBean.
     */
    @FormUrlEncoded
    @POST("my/changeOpenFlag")
    Observable<BaseResponse<OpenCloseLiveVideoBean>> changeOpenFlag(@FieldMap Map<String, String> map);


    //获取电话
    @FormUrlEncoded
    @POST("other/GetPhone")
    Observable<BaseResponse<PhoneBean>> getGetPhone(@FieldMap Map<String, String> map);


    /**
     * Model configs come from pricePseries/, while the two offer calls below use offer/.
     */
    @FormUrlEncoded
    @POST("pricePseries/carModelConfigs")
    Observable<BaseResponse<OfferCarModelConfigsBean>> offerCarModelConfigs(@FieldMap Map<String, String> map);

    /**
     * offer/carPseries is declared twice: this typed call with OfferCarPseriesBean, and
     * offerCarPseries1 with the raw envelope.
     */
    @FormUrlEncoded
    @POST("offer/carPseries")
    Observable<BaseResponse<OfferCarPseriesBean>> offerCarPseries(@FieldMap Map<String, String> map);

    /**
     * Brands are read into OfferCarBrandBean.
     */
    @FormUrlEncoded
    @POST("offer/carBrand")
    Observable<BaseResponse<OfferCarBrandBean>> offerCarBrand(@FieldMap Map<String, String> map);


    /**
     * Same request as offerCarPseries, but the data is left untyped.
     */
    @FormUrlEncoded
    @POST("offer/carPseries")                       //车系列表
    Observable<BaseResponse> offerCarPseries1(@FieldMap Map<String, String> map);


    //视频发布相关接口

    //视频发布列表
    @FormUrlEncoded
    @POST("publishVideo/videoList")
    Observable<BaseResponse<ShortVideoDetailBean>> publishVideoList(@FieldMap Map<String, String> map);

    //视频发布作者
    @FormUrlEncoded
    @POST("publishVideo/getVideoAuthor")
    Observable<BaseResponse<VideoAuthorBean>> publishVideoGetVideoAuthor(@FieldMap Map<String, String> map);

    //视频发布作者刷新
    @FormUrlEncoded
    @POST("publishVideo/refreshVideoAuth")
    Observable<BaseResponse<VideoAuthorBean>> publishVideoRefreshVideoAuth(@FieldMap Map<String, String> map);


    //视频删除
    @FormUrlEncoded
    @POST("publishVideo/DelVideo")
    Observable<BaseResponse> publishDelVideo(@FieldMap Map<String, String> map);


    //返回视频的播放地址和封面
    @FormUrlEncoded
    @POST("video/getThirdPartyVideoDetail")
    Observable<BaseResponse<CVideoBean>> showVideoScr(@FieldMap Map<String, String> map);




    //我的草稿箱
    @FormUrlEncoded
    @POST("authorArticle/getArticleDraftList")
    Observable<BaseResponse<WorksContentBean>> getArticleDraftList(@FieldMap Map<String, String> map);


    //我的工作台
    @FormUrlEncoded
    @POST("my/worksCenter")
    Observable<BaseResponse<CreativeCenterBean>> myWorksCenter(@FieldMap Map<String, String> map);


    //我的个人中心
    @FormUrlEncoded
    @POST("homepage/myIndex")
    Observable<BaseResponse<MineBean>> myNewIndex(@FieldMap Map<String, String> map);

    //个人主页
    @FormUrlEncoded
    @POST("homepage/personalHomepage")
    Observable<BaseResponse<MineBean>> homePage(@FieldMap Map<String, String> map);

    //我的主页
    @FormUrlEncoded
    @POST("homepage/personalHomepage")
    Observable<BaseResponse<MineBean>> myMainPage(@FieldMap Map<String, String> map);

    //我的收藏
    @FormUrlEncoded
    @POST("homepage/myCollectionList")
    Observable<BaseResponse<MineBean>> getMyCollectionList(@FieldMap Map<String, String> map);

    //我的点赞
    @FormUrlEncoded
    @POST("homepage/myLikeList")
    Observable<BaseResponse<MineBean>> getMyLikeList(@FieldMap Map<String, String> map);

    /**
     * Returns MySiftBean. carQuoteDetail below reads just its nested QuoteListBean, so the two
     * replies share the quote shape.
     */
    @FormUrlEncoded
    @POST("homepage/userShopSelectionContent")
    Observable<BaseResponse<MySiftBean>> userShopSelectionContent(@FieldMap Map<String, String> map);

    //报价详情
    @FormUrlEncoded
    @POST("quote/simpleDetail")
    Observable<BaseResponse<MySiftBean.QuoteListBean>> carQuoteDetail(@FieldMap Map<String, String> map);



    //经销商动态列表
    @FormUrlEncoded
    @POST("dealerShow/dynamic")
    Observable<BaseResponse<ShopDynamicBean>> getShopDynamicList(@FieldMap Map<String, String> map);


    /**
     * brokerArticle/articleList is declared twice, read as ExerciseListBean here and as
     * MarketArticleBean in getMarketArticle.
     */
    @FormUrlEncoded
    @POST("brokerArticle/articleList")
    Observable<BaseResponse<ExerciseListBean>> getDealerShowArticleList(@FieldMap Map<String, String> map);

    /**
     * Same request as getDealerShowArticleList for the same map. getArticleList below uses the
     * same MarketArticleBean but a seriesCar/ path.
     */
    @FormUrlEncoded
    @POST("brokerArticle/articleList")
    Observable<BaseResponse<MarketArticleBean>> getMarketArticle(@FieldMap Map<String, String> map);

    /**
     * Uses MarketArticleBean for the seriesCar/ article list.
     */
    @FormUrlEncoded
    @POST("seriesCar/ArticleList")
    Observable<BaseResponse<MarketArticleBean>> getArticleList(@FieldMap Map<String, String> map);



    /**
     * share/Info is declared six times: shareCar, shareCarDetail, shareTextVideo, shareShop,
     * shareUser and shareLive. For the same map the request is identical, so the fields sent
     * decide which share bean fits. shareWechart and shareWebPage use other paths.
     */
    @FormUrlEncoded
    @POST("share/Info")
    Observable<BaseResponse<ShareCarBean>> shareCar(@FieldMap Map<String, String> map);





    //除了车分享
    @FormUrlEncoded
    @POST("share/Wechart")
    Observable<BaseResponse<ShareWeChatBean>> shareWechart(@FieldMap Map<String, String> map);

    //除了车，分享，h5链接
    @FormUrlEncoded
    @POST("share/webPage")
    Observable<BaseResponse<ShareHtmlBean>> shareWebPage(@FieldMap Map<String, String> map);

    //车系车型分享
    @FormUrlEncoded
    @POST("share/Info")
    Observable<BaseResponse<ShareCarDetailBean>> shareCarDetail(@FieldMap Map<String, String> map);

    //资讯，视频，分享
    @FormUrlEncoded
    @POST("share/Info")
    Observable<BaseResponse<ShareVideoBean>> shareTextVideo(@FieldMap Map<String, String> map);

    //经销商分享
    @FormUrlEncoded
    @POST("share/Info")
    Observable<BaseResponse<ShareShopBean>> shareShop(@FieldMap Map<String, String> map);

    //用户主页分享
    @FormUrlEncoded
    @POST("share/Info")
    Observable<BaseResponse<ShareUserHomeBean>> shareUser(@FieldMap Map<String, String> map);

    //直播分享
    @FormUrlEncoded
    @POST("share/Info")
    Observable<BaseResponse<ShareLiveBean>> shareLive(@FieldMap Map<String, String> map);



    //新车上市
    @FormUrlEncoded
    @POST("priceReduce/NewPublis")
    Observable<BaseResponse<NewPublishBean>> priceReduceNewPublis(@FieldMap Map<String, String> map);
    //新车上市 月份选择参数
    @FormUrlEncoded
    @POST("priceReduce/NewPublisParams")
    Observable<BaseResponse<NewCarPublishMonthBean>> priceReduceNewPublisParams(@FieldMap Map<String, String> map);


    /**
     * The like call returns only the raw envelope.
     */
    @FormUrlEncoded
    @POST("cardVideo/liked")
    Observable<BaseResponse> getDynmicVideoLike(@FieldMap Map<String, String> map);

    /**
     * The card video detail is read into DynamicVideo.
     */
    @FormUrlEncoded
    @POST("cardVideo/detail")
    Observable<BaseResponse<DynamicVideo>> getDynmicVideo(@FieldMap Map<String, String> map);

    /**
     * Sends the same request as attentionAttShop for the same map but keeps the raw envelope
     * instead of AttentionAttShopBean.
     */
    @FormUrlEncoded
    @POST("attention/AttShop")
    Observable<BaseResponse> getDynmicAttention(@FieldMap Map<String, String> map);

}
