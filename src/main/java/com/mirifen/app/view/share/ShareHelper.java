/*
 * Builds the app's social shares with the Umeng share library and turns views into bitmaps for
 * image shares. getBitmapFromView picks a share-card view by a numeric type code and leaves the
 * result to the caller's callback. shareWxApp and shareWebPage first fetch share data through
 * NetWorkUtils on an IO thread, then on the main thread build a WeChat mini-program or web-page
 * share. The ShareAction methods send a ready image to WeChat, WeChat Moments or Sina Weibo. The
 * layout and view2Bitmap helpers measure, lay out and draw a view into a bitmap.
 */
package com.mirifen.app.view.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirifen.app.Global;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.share.ShareHtmlBean;
import com.mirifen.app.bean.share.ShareWeChatBean;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no instance fields, so the singleton from getInstance carries no state between calls, and
 * the static install checks can be called without it.
 */
public class ShareHelper {

    private static ShareHelper mInstance;

    /**
     * The type codes below are compared by value with equals in getBitmapFromView, so callers must
     * pass the same digit strings; for example "5" and "11" both route to ShareCarView.
     */
    public static String TYPE_VIDEO = "1";// 视频


    public static String TYPE_PS = "5";//拍摄花絮

    public static String TYPE_BUSINESS = "7";  //商铺


    public static String TYPE_PB = "11";//普通视频列表跳转
    public static String TYPE_SAMRT_VIDEO = "10";// 弹幕视频
    public static String TYPE_TEXT_VIDEO = "12";// 文字短视频
    public static String TYPE_LONG_VIDEO = "13";// 长视频
    public static String TYPE_LIVE = "15";// 直播


    public static String TYPE_SALE = "6";//在售车

    public static String TYPE_PRICE_DETAIL = "9";//车款详情界面

    public static String MINE_PAGE = "16";//我的页面

    private ShareHelper() {

    }

    /**
     * Creates the instance lazily on the first call; the second null check inside the lock stops
     * two threads that both passed the first check from each creating an instance.
     */
    public static ShareHelper getInstance() {
        if (mInstance == null) {
            synchronized (ShareHelper.class) {
                if (mInstance == null) {
                    mInstance = new ShareHelper();
                }
            }
        }
        return mInstance;
    }


    /**
     * Creates a new share-card view on each call and hands it the type, id and callback; this
     * method returns nothing, so the caller gets its result only through that callback. A type
     * with no branch here, such as TYPE_LIVE or MINE_PAGE, does nothing, and the callback is never
     * passed on.
     */
    public void getBitmapFromView(final Context context, final String type, String view_id, final ShareCallBack callBack) {
        // type must be non-null, because equals is called on it directly.
        if (type.equals(TYPE_VIDEO) || type.equals(TYPE_SAMRT_VIDEO)) {
            //视频 弹幕视频
            new ShareShortVideoView(context).setDataChange(type, view_id, callBack);
        }else if (type.equals(TYPE_PS) || type.equals(TYPE_PB)) {
            //拍摄花絮／普通视频列表
            new ShareCarView(context).setDataChange(type, view_id, callBack);
        } else if (type.equals(TYPE_SALE)) {
            //在售车
            new ShareUserHomeView(context).setDataChange(type, view_id, callBack);
        } else if (type.equals(TYPE_BUSINESS)) {
            //商铺
            new ShareShopView(context).setDataChange(type, view_id, callBack);
        } else if (type.equals(TYPE_TEXT_VIDEO) || type.equals(TYPE_LONG_VIDEO)) {
            //长视频 文字短视频
            new ShareVideoOrTextView(context).setDataChange(type, view_id, callBack);
        } else if (type.equals(TYPE_PRICE_DETAIL)) {
            //车款详情界面
            new ShareCarDetailView(context).setDataChange(type, view_id, callBack);
        }

    }

    /**
     * Handles only TYPE_LIVE, which needs an extra video id; any other type is ignored, so live
     * shares must use this overload and not the four-argument one.
     */
    public void getBitmapFromView(final Context context, final String type, String view_id, final String video_id, final ShareCallBack callBack) {
        if (type.equals(TYPE_LIVE)) {
            //直播
            new ShareLiveDetailView(context).setDataChange(type, view_id, video_id, callBack);
        }
    }

    public void shareWxApp(final Context context, String type, String id) {
        shareWxApp(context, type, id, null);
    }

    /**
     * Checks for WeChat before any network work; when it is missing the user gets a toast and no
     * request is sent. Unlike the other network shares, this overload shows no loading dialog.
     */
    public void shareWxApp(final Context context, String type, String id, Map<String, String> params) {
        if (isWeixinAvilible(context)) {
            if (params == null) params = new HashMap<>();
            // Writes into the caller's map when one is given, so existing "type" and "id" entries
            // are overwritten and the caller sees the added keys afterwards.
            params.put("type", type);
            params.put("id", id);
            // The request runs on the IO scheduler and its results are delivered on the main
            // thread, where the Activity-based ShareAction and the toast are built.
            NetWorkUtils.getInstance().requestApi()
                    .shareWechart(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<ShareWeChatBean>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged; the user gets no message.
                            Log.e("TAG", e.toString());
                        }

                        @Override
                        public void onNext(BaseResponse<ShareWeChatBean> bean) {
                            ShareWeChatBean weChatBean = bean.getData();
                            // Only an Activity context can start a share, so with any other
                            // context the server data is dropped silently.
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;

                                // Any exception while reading the data or sending the share,
                                // including missing data, is printed and the share is abandoned.
                                // setCallback(null) below means no success or failure result comes
                                // back.
                                try {
                                    String webpageUrl = weChatBean.getWebpageUrl();
                                    String thumbImage = weChatBean.getThumbImage();
                                    String path = weChatBean.getPath();
                                    String userName = weChatBean.getUserName();
                                    String title = weChatBean.getTitle();
                                    UMMin umMin = new UMMin(webpageUrl);
                                    UMImage image = new UMImage(activity, thumbImage);
                                    umMin.setThumb(image);
                                    umMin.setTitle(AppUtils.getString(title));
                                    umMin.setPath(path);
                                    umMin.setUserName(AppUtils.getString(userName));
                                    //绑定小程序、图片和文字描述的分享
                                    new ShareAction(activity)
                                            .withMedia(umMin)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(null)
                                            .share();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            // Reached when isWeixinAvilible returns false, which includes the case where the
            // install check itself threw.
            BaseToast.showRoundRectToast("您暂未安装微信");
        }
    }

    public void shareWebPage(final Context context, String type, String id, int which) {
        shareWebPage(context, type, id, which, null);
    }

    /**
     * Builds a web-page share from the server's path, thumbnail and title, and routes it by which,
     * using the FROM constants. The install check is for WeChat even when which selects Weibo.
     */
    public void shareWebPage(final Context context, String type, String id, int which, Map<String, String> params) {
        if (isWeixinAvilible(context)) {
            // The dialog is closed in onCompleted or onError, so it stays up for the whole
            // request, including when onNext returns early.
            ViewLoading.show(context, "分享中……", true, true);
            if (params == null) params = new HashMap<>();
            params.put("type", type);
            params.put("id", id);
            NetWorkUtils.getInstance().requestApi()
                    .shareWebPage(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<ShareHtmlBean>>() {
                        @Override
                        public void onCompleted() {
                            ViewLoading.dismiss(context);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ViewLoading.dismiss(context);
                        }

                        @Override
                        public void onNext(BaseResponse<ShareHtmlBean> bean) {
                            // The early returns below skip the share when the response, its data
                            // or any of path, thumbnail and title is null, or when the context is
                            // not an Activity; no message is shown in these cases.
                            if (bean == null) return;
                            ShareHtmlBean weChatBean = bean.getData();
                            if (!(context instanceof Activity)) return;
                            if (weChatBean == null) return;
                            String path = weChatBean.getPath();
                            String thumbImage = weChatBean.getThumbImage();
                            String title = weChatBean.getTitle();

                            Activity activity = (Activity) context;
                            if (path == null || thumbImage == null || title == null) {
                                return;
                            }
                            //创建网页分享对象
                            UMWeb web = new UMWeb(path);
                            UMImage image = new UMImage(activity, thumbImage);
                            web.setTitle(title);//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription("  ");//描述
                            // 1 goes to WeChat chat, 2 to WeChat Moments and 3 to Sina Weibo; any
                            // other value makes the request and then shares nothing.
                            switch (which) {
                                case FROM.WX:
                                    try {
                                        //绑定图片和文字描述的分享
                                        new ShareAction(activity)
                                                .withMedia(web)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .setCallback(null)
                                                .share();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case FROM.QUEUE:
                                    try {
                                        //绑定图片和文字描述的分享
                                        new ShareAction(activity)
                                                .withMedia(web)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .setCallback(null)
                                                .share();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case FROM.WEIBO:
                                    try {
                                        //绑定图片和文字描述的分享
                                        new ShareAction(activity)
                                                .withMedia(web)
                                                .setPlatform(SHARE_MEDIA.SINA)
                                                .setCallback(null)
                                                .share();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            BaseToast.showRoundRectToast("您暂未安装微信");
        }
    }


    /**
     * Sends the map to the server as given, with no type or id added, and shows a loading dialog
     * while the request runs.
     */
    public void shareWxApp(final Context context, Map<String, String> params) {
        if (isWeixinAvilible(context)) {
            ViewLoading.show(context, "分享中……", true, true);
            NetWorkUtils.getInstance().requestApi()
                    .shareWechart(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<ShareWeChatBean>>() {
                        @Override
                        public void onCompleted() {
                            ViewLoading.dismiss(context);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ViewLoading.dismiss(context);
                            Log.e("TAG", e.toString());
                        }

                        @Override
                        public void onNext(BaseResponse<ShareWeChatBean> bean) {
                            // Closes the dialog before the share is built, so it is gone before
                            // the share screen opens; onCompleted then calls dismiss a second
                            // time.
                            ViewLoading.dismiss(context);
                            ShareWeChatBean weChatBean = bean.getData();
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;

                                try {
                                    String webpageUrl = weChatBean.getWebpageUrl();
                                    String thumbImage = weChatBean.getThumbImage();
                                    String path = weChatBean.getPath();
                                    String userName = weChatBean.getUserName();
                                    String title = weChatBean.getTitle();
                                    UMMin umMin = new UMMin(webpageUrl);
                                    UMImage image = new UMImage(activity, thumbImage);
                                    umMin.setThumb(image);
                                    umMin.setTitle(AppUtils.getString(title));
                                    umMin.setPath(path);
                                    umMin.setUserName(AppUtils.getString(userName));
                                    //绑定小程序、图片和文字描述的分享
                                    new ShareAction(activity)
                                            .withMedia(umMin)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(null)
                                            .share();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            BaseToast.showRoundRectToast("您暂未安装微信");
        }
    }

    /**
     * Shares an image the caller has already built, with no network request; an exception from the
     * install check or the share is printed and nothing is sent.
     */
    public void ShareActionWx(Activity activity, UMImage image) {
        try {
            if (isWeixinAvilible(activity)) {
                //绑定图片和文字描述的分享
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .share();
            } else {
                BaseToast.showRoundRectToast("您暂未安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShareActionWxCircle(Activity activity, UMImage image) {
        try {
            if (isWeixinAvilible(activity)) {
                //绑定图片和文字描述的分享
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .share();
            } else {
                BaseToast.showRoundRectToast("您暂未安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks for the Weibo app rather than WeChat, with its own toast when it is missing.
     */
    public void ShareActionSina(Activity activity, UMImage image) {
        try {
            if (isWeiBoAvilible(activity)) {
                //绑定图片和文字描述的分享
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(image)
                        .share();
            } else {
                BaseToast.showRoundRectToast("您暂未安装新浪微博");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按屏幕尺寸重新测量、布局View，并生成位图
     *
     * @param activity
     * @param view
     * @return Bitmap
     */
    public Bitmap measureSize(Activity activity, View view) {
        // Uses the default display's pixel size. Only the width limits the final bitmap, because
        // layoutView measures the height as unspecified; the screen height is used only for the
        // first layout pass.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return layoutView(view, dm.widthPixels, dm.heightPixels);
    }

    /*
     * 布局view
     * */
    public Bitmap layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        /**
         * measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         */
        //测量出想要的布局
		/* EXACTLY 指定确切的大小
		    UNSPECIFIED 子容器可以是任何大小
		    AT_MOST 最大值，子容器最多是多大  */
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));
        // Lays out again at the measured size, because measure alone does not change the view's
        // bounds. For example, on a 1080-pixel-wide screen with content needing 2400 pixels, the
        // view ends up 1080 by 2400.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        v.setDrawingCacheBackgroundColor(Color.WHITE);
        // The bitmap height is worked out again from the children's bottoms in
        // viewConversionBitmapAll, not taken from this layout. The drawing cache is destroyed once
        // the bitmap has been drawn.
        Bitmap bitmap = viewConversionBitmapAll(v);
        v.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Returns null for a null view. Otherwise it saves the view's two drawing-cache flags, turns
     * caching on to read the cache, and restores both flags at the end, so the view's caching
     * state is the same after the call as before.
     */
    public Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap drawingCache = view.getDrawingCache();
        //为什么要耗费这么大的成本来进行一次复制呢？是因为使用Bitmap.createBitmap方法可以脱离View树而独立存在（即便是View已经不再被显示，
        // 如ListView或RecyclerView中的View被复用，获取到的Bitmap也是不会变的），
        // 如果不进行复制的话，这个Bitmap就会一直和View的DrawingCache绑定在一起，在View重新onDraw时就必须重新调用buildDrawingCache，
        // 否则就只能应用View以前的图像，相当于破坏了View显示最新图像的能力，造成不必要的麻烦
        Bitmap bitmap;
        if (drawingCache == null) {
            // When no cache exists, the view is measured at its natural size in both directions
            // and laid out at that size before the cache is built.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
        } else {
            bitmap = Bitmap.createBitmap(drawingCache);
        }
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        return bitmap;
    }

    /**
     * Works like the one-argument version, except that when the cache has to be built the width is
     * forced to WIDTH while the height follows the content.
     */
    public Bitmap view2Bitmap(View view, int WIDTH) {
        if (view == null) {
            return null;
        }
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap drawingCache = view.getDrawingCache();
        //为什么要耗费这么大的成本来进行一次复制呢？是因为使用Bitmap.createBitmap方法可以脱离View树而独立存在（即便是View已经不再被显示，
        // 如ListView或RecyclerView中的View被复用，获取到的Bitmap也是不会变的），
        // 如果不进行复制的话，这个Bitmap就会一直和View的DrawingCache绑定在一起，在View重新onDraw时就必须重新调用buildDrawingCache，
        // 否则就只能应用View以前的图像，相当于破坏了View显示最新图像的能力，造成不必要的麻烦
        Bitmap bitmap;
        // WIDTH is used only on this path; if the view already has a drawing cache, the copy keeps
        // the view's current size and WIDTH is ignored.
        if (drawingCache == null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
        } else {
            bitmap = Bitmap.createBitmap(drawingCache);
        }
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        return bitmap;
    }

    /*
     * 将view转化为位图
     * */
    public Bitmap viewConversionBitmap(View v) {
        // The view must already have a non-zero width and height, because both are used as-is for
        // the bitmap size and createBitmap rejects zero.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
		/** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    public Bitmap viewConversionBitmapAll(View v) {
        int w = v.getWidth();
        int h = 0;
        // getBottom is measured from the parent's top edge, so each child bottom already includes
        // the top padding and the children above it. For example, child bottoms of 300 and 520,
        // with a bottom margin of 20 on the second and a bottom padding of 16, give a height of
        // 556.
        if (v instanceof LinearLayout) {
            LinearLayout l = (LinearLayout) v;
            for (int i = 0; i < l.getChildCount(); i++) {
                // The height is the lowest child bottom, including its bottom margin, plus the
                // parent's bottom padding, so overlapping children are not counted twice.
                h = Math.max(h, childBottom(l.getChildAt(i)));
            }
            h += l.getPaddingBottom();
        } else if (v instanceof RelativeLayout) {
            RelativeLayout r = (RelativeLayout) v;
            for (int i = 0; i < r.getChildCount(); i++) {
                h = Math.max(h, childBottom(r.getChildAt(i)));
            }
            h += r.getPaddingBottom();
        } else {
            // Any other view type uses its current laid-out height, which is the full content only
            // if that layout already covered the content.
            h = v.getHeight();
        }
        // createBitmap throws IllegalArgumentException if w or h is 0. This happens when the view
        // has not been laid out yet, or when a LinearLayout or RelativeLayout has no children and
        // no bottom padding.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
		/** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * A GONE child returns 0 and so never raises the height, while an INVISIBLE child still
     * counts. The bottom margin is added only when the layout params support margins.
     */
    private static int childBottom(View child) {
        if (child.getVisibility() == View.GONE) return 0;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int margin = lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).bottomMargin : 0;
        return child.getBottom() + margin;
    }


    /**
     * 检查手机上是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // A null context falls back to the application-wide Global instance, so the check can
            // run without a caller context.
            if (context == null) context = Global.getInstance();
            PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            // True only when the package has a launch intent. Any exception from the lookup is
            // printed and reported as false.
            return intent != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查手机上是否安装了微博
     */
    public static boolean isWeiBoAvilible(Context context) {
        try {
            if (context == null) context = Global.getInstance();
            PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            Intent intent = packageManager.getLaunchIntentForPackage("com.sina.weibo");
            return intent != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
     *  是否安装安装qq
     * */
    public static boolean isQQAvilible(Context context) {
        if (context == null) context = Global.getInstance();
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Walks every installed package and returns true on the first match with either package
        // name. There is no try block here, so an exception from the package manager reaches the
        // caller.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (("com.tencent.mobileqq".equals(pn)) || ("com.tencent.qqlite".equals(pn))) {// 判断QQ或QQ轻聊版
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time and cannot be read by
     * reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShareType {
    }

    /**
     * Serves only as a holder of int constants for the which argument of shareWebPage.
     */
    public @interface FROM {
        int WX = 1;
        int QUEUE = 2;
        int WEIBO = 3;
    }
}
