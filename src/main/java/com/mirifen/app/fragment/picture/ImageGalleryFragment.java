/*
 * Shows one page of car pictures inside PictureGalleryActivity. The arguments choose one of three
 * presenter requests through `from`. The returned model groups are flattened into one picture list
 * and handed to a GalleryImageView with a thumbnail strip. Paging updates the shared state `pos`,
 * `mid`, `selectImageUrl` and `mInfoBean`, which drive the host's "n/total" title, the name/price
 * bar and the ask-price and call buttons. A list cached in ModelStorage replaces the request when
 * this fragment's index equals the activity's index. Loading, empty and error states go through
 * statusLayoutManager, and the host title is reset to "0/0" on them.
 */
package com.mirifen.app.fragment.picture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.activity.picture.PictureGalleryActivity;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.car.PseriesModelPicListBean;
import com.mirifen.app.interfaces.contract.CarPictureContract;
import com.mirifen.app.interfaces.presenter.CarPicturePresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.view.VerticalCenterImageSpan;
import com.mirifen.app.view.gallery.GalleryImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view contract is typed with an array of groups, so setSuccessDataView receives one
 * PseriesModelPicListBean per model, each holding that model's pictures.
 */
public class ImageGalleryFragment extends BaseStateMVPFragment<CarPictureContract.ICarPictureView, CarPicturePresenterImpl>
        implements CarPictureContract.ICarPictureView<PseriesModelPicListBean[]> {

    /**
     * Holds both the zoomable pager and the thumbnail RecyclerView used by initGlideOptimize.
     */
    private GalleryImageView mScrollGalleryView;
    private View mMainContainer;
    /**
     * Bottom bar holding name, price and buttons; it is only made visible when pcid is empty, and
     * setNoDataTitle hides it.
     */
    private View rlBottom;
    private TextView tvShopName, tvName, tvPrice, tvPriceNum, tv_price_wan, tvAskPrice, tvCallPhone;
    /**
     * Set in onAttach by a cast, so attaching this fragment to any other activity type throws
     * ClassCastException.
     */
    private PictureGalleryActivity activity;
    /**
     * All pictures of all models flattened in response order, so a pager position indexes straight
     * into this list; each entry is stamped with its model's name, min price and mid.
     */
    private List<PseriesModelPicListBean.PicsBean> picsBeanList;
    /**
     * One entry per returned group; only the first entry is read, to fill the bar before any page
     * change.
     */
    private List<PseriesModelPicListBean.ModelBean> modelList;
    /**
     * Current pager page, 0-based; starts from the "pos" argument, is updated in onPageSelected
     * and is shown as pos + 1 in the title.
     */
    private int pos = 0;
    /**
     * mid is sent by the ask-price and call actions and is replaced with the selected picture's
     * model on every page change; selectImageUrl is the original URL of the current picture.
     */
    private String psid, pcid, mid, type, color_id, selectImageUrl;
    /**
     * index is compared with activity.index to decide whether the cached list may be used; from
     * (1, 2 or 3) selects the request in getData and the button behaviour.
     */
    private int index, from;
    private ShortVideoDetailBean.ListBean.AdDicBean adDicBean;
    /**
     * Only assigned when from == 3; while null the ask-price dialog and the call action do
     * nothing.
     */
    private PseriesModelPicListBean.PicsBean.InfoBean mInfoBean;
    private TextView tvAd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here so the view code can reach ll_bar, setTvTitle and index on the host.
        activity = (PictureGalleryActivity) context;
    }

    /**
     * type is stored as a String (for example 2 becomes "2") because getData puts it straight into
     * a String map; adDicBean must be Serializable and may be null.
     */
    public static ImageGalleryFragment newInstance(String psid, String pcid, String mid, int type, int from, String color_id, int pos, int index, ShortVideoDetailBean.ListBean.AdDicBean adDicBean) {
        Bundle bundle = new Bundle();
        bundle.putString("psid", psid);
        bundle.putString("pcid", pcid);
        bundle.putString("mid", mid);
        bundle.putInt("index", index);
        bundle.putString("type", type + "");
        bundle.putInt("from", from);
        bundle.putInt("pos", pos);
        bundle.putString("color_id", color_id);//颜色ID
        bundle.putSerializable("adDicBean", adDicBean);
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Overload without an ad; the null adDicBean makes initView hide tvAd and the ad click a
     * no-op.
     */
    public static ImageGalleryFragment newInstance(String psid, String pcid, String mid, int type, int from, String color_id, int pos, int index) {
        return newInstance(psid, pcid, mid, type, from, color_id, pos, index, null);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so from stays 0, which matches no case
        // in getData and no request is sent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            from = bundle.getInt("from");
            pos = bundle.getInt("pos");
            psid = bundle.getString("psid");
            pcid = bundle.getString("pcid");
            mid = bundle.getString("mid");
            index = bundle.getInt("index");
            color_id = bundle.getString("color_id");
            adDicBean = (ShortVideoDetailBean.ListBean.AdDicBean) bundle.getSerializable("adDicBean");

            LogUtils.d("arguments--------" + from + "-----" + pos);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_gallery;
    }

    @Override
    protected CarPicturePresenterImpl createPresenter() {
        return new CarPicturePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the loading layer before the request; the presenter's callbacks later replace it
        // with content, empty or error.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    protected int getLoadingView() {
        return R.layout.view_gallery_loading_data;
    }

    @Override
    protected int getNetWorkErrorView() {
        // The generic error and the empty state below reuse the same layout, so the user cannot
        // tell them apart; only a lost network shows a distinct view.
        return R.layout.view_gallery_network_error;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_gallery_empty_data;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_gallery_empty_data;
    }

    @Override
    public void initData() {
        // setImageScrollTitle, getImageUrl and the data callbacks call methods on these lists
        // without null checks, so they rely on this having run first.
        picsBeanList = new ArrayList<>();
        modelList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        mScrollGalleryView = view.findViewById(R.id.scroll_gallery_view);
        mMainContainer = view.findViewById(R.id.main_container);
        rlBottom = view.findViewById(R.id.rl_bottom);
        tvName = view.findViewById(R.id.tv_name);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        tvAd = view.findViewById(R.id.tv_ad);
        // The ad label is shown only for an ad with a non-empty aid; the click handler repeats the
        // same check.
        if (adDicBean != null && !TextUtils.isEmpty(adDicBean.getAid())) {
            tvAd.setVisibility(View.VISIBLE);
            String title = adDicBean.getTitle();
            // The two leading characters are a placeholder that the image span at indices 0 to 2
            // covers with the ad icon, and the two spaces separate the icon from the title.
            SpannableString spannableString = new SpannableString("图片  " + title);
            spannableString.setSpan(new VerticalCenterImageSpan(activity, R.drawable.ad_label_short_video_detail_ic), 0, "图片".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAd.setText(spannableString);
        } else {
            tvAd.setVisibility(View.GONE);
        }
        tvPrice = view.findViewById(R.id.tv_price);
        tvPriceNum = view.findViewById(R.id.tv_price_num);
        tv_price_wan = view.findViewById(R.id.tv_price_wan);

        tvAskPrice = view.findViewById(R.id.tv_ask_price);
        tvCallPhone = view.findViewById(R.id.tv_call_phone);

        // Mode 3 gets an outlined ask-price button plus the call button; every other mode gets a
        // filled button and no call button.
        if (from == 3) {
            tvAskPrice.setTextColor(ContextCompat.getColor(activity, R.color.base_primary));
            tvAskPrice.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_btn_orange_round_16_edge));
            tvCallPhone.setVisibility(View.VISIBLE);
        } else {
            tvAskPrice.setTextColor(ContextCompat.getColor(activity, R.color.base_font_white));
            tvAskPrice.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_btn_orange_round_16));
            tvCallPhone.setVisibility(View.GONE);
        }
        // Runs after the views are found; the scroll listener is only registered if the thumbnail
        // list is visible at this moment.
        initGlideOptimize();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Pushes this fragment's own "pos/total" to the host title each time it becomes visible,
        // because the title belongs to the activity rather than to this page.
        setImageScrollTitle();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Reuses the cached ModelStorage list only for the fragment whose index equals the
        // activity's current index and only if the cache is non-empty; any other fragment fetches
        // over the network.
        if (activity != null && index == activity.index && ModelStorage.getInstance().getPicListBeans().size() > 0) {
            setContentView(ModelStorage.getInstance().getPicListBeans());
        } else {
            getData();
        }
    }

    @Override
    public void initListener() {
        // Modes 1 and 2 open the ask-price page for the current mid, which follows the selected
        // picture; mode 3 opens the quote dialog for the selected picture's dealer info; any other
        // from value does nothing.
        tvAskPrice.setOnClickListener(v -> {
            switch (from) {
                case 1:
                    AskPriceActivityActionStartUtils.fromImgGallerPage(mid);
                    break;
                case 2:
                    AskPriceActivityActionStartUtils.fromImgGallerPage(mid);
                    break;
                case 3:
                    if (mInfoBean != null) {

                        // An empty price is passed as "" so the dialog never receives null for it.
                        ARouter.getInstance().build("/dialog/import_car_bao_jia").withInt("type", 4)
                                .withString("leadPic", mInfoBean.getLeadPic())
                                .withString("uid", mInfoBean.getShop_code())
                                .withString("infoid", mInfoBean.getInfoid())
                                .withString("mname", mInfoBean.getModel_name())
                                .withString("price", TextUtils.isEmpty(mInfoBean.getPrice()) ? "" : mInfoBean.getPrice())
                                .navigation();
                    }

                    break;
            }

        });

        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the dealer info of the selected picture; the request map carries its
                // infoid as buid, the fixed type "16", the series id and the current mid.
                if (mInfoBean != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("buid", mInfoBean.getInfoid());
                    map.put("type", "16");
                    map.put("psid", psid);
                    map.put("mid", mid);
                    PhoneUtils.getPhoneYinsi(activity, map);
                }
            }
        });

        tvAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adDicBean != null && !TextUtils.isEmpty(adDicBean.getAid())) {
                    // out_type 1 opens the in-app web view with the ad title, and 2 hands the URL
                    // to the system with ACTION_VIEW; any other value does nothing.
                    int out_type = adDicBean.getOut_type();
                    String url = adDicBean.getUrl();
                    if (out_type == 1) {
                        // Appending "" turns a null title into the text "null" rather than passing
                        // null.
                        ARouter.getInstance().build("/base/webview")
                                .withString("url", url).withString("title", adDicBean.getTitle() + "")
                                .navigation();
                    } else if (out_type == 2) {
                        // startActivity throws when no installed app can handle the URI; the catch
                        // keeps that from crashing the fragment.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示隐藏titleBar,bottomBar
     *
     * @param show true:显示false:隐藏
     */
    private void setActivityViewShow(boolean show) {
        // INVISIBLE rather than GONE keeps the host bar's space in the layout, so the gallery does
        // not jump when the chrome is toggled.
        if (activity != null) {
            if (show) {
                activity.ll_bar.setVisibility(View.VISIBLE);
            } else {
                activity.ll_bar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 底部缩略图列表滚动时暂停图片请求，停止滚动后恢复
     */
    private void initGlideOptimize() {
        // Only this fragment's Glide requests are paused, so loads started by other pages are
        // unaffected.
        if (mScrollGalleryView != null && mScrollGalleryView.getRecyclerView() != null
                && mScrollGalleryView.getRecyclerView().getVisibility() == View.VISIBLE) {
            mScrollGalleryView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Both branches behave the same except that API 17 and above also skip the
                    // call once the fragment is detached.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (isDetached() || activity == null || activity.isFinishing()) {
                            return;
                        }
                        // SCROLL_STATE_IDLE resumes loading; dragging and settling both pause it,
                        // so thumbnails flung past are not fetched.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(ImageGalleryFragment.this).resumeRequests();
                        } else {
                            Glide.with(ImageGalleryFragment.this).pauseRequests();

                        }
                    } else {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(ImageGalleryFragment.this).resumeRequests();
                        } else {
                            Glide.with(ImageGalleryFragment.this).pauseRequests();
                        }
                    }

                }
            });
        }
    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Resets the host title to "0/0" and hides the bottom bar; a successful load sets the real
        // counter again through setImageScrollTitle.
        if (null != statusLayoutManager) {
            statusLayoutManager.goneLoading();
            setNoDataTitle();
        }
    }

    /*GalleryImage控件初始化*/
    private void initGalleryImage(List<PseriesModelPicListBean.PicsBean> picsBeanList) {
        /*控件的点击事件*/
        mScrollGalleryView.setOnPhotoClickListener(() -> {
            // The tap toggles on the bottom bar's visibility: when it is visible, the bar,
            // thumbnails, gallery background and host bar are hidden; otherwise they are shown
            // again, the bottom bar only when pcid is empty.
            if (rlBottom.getVisibility() == View.VISIBLE) {
                rlBottom.setVisibility(View.INVISIBLE);
                if (mScrollGalleryView.getListLayout() != null) {
                    mScrollGalleryView.getListLayout().setVisibility(View.INVISIBLE);
                    mScrollGalleryView.setBackGroud(false);
                }
                setActivityViewShow(false);
            } else {
                if (TextUtils.isEmpty(pcid)) {
                    rlBottom.setVisibility(View.VISIBLE);
                }
                if (mScrollGalleryView.getListLayout() != null) {
                    mScrollGalleryView.getListLayout().setVisibility(View.VISIBLE);
                    mScrollGalleryView.setBackGroud(true);
                }
                setActivityViewShow(true);
            }
        });

        /*GalleryImage控件设置*/
        mScrollGalleryView//
                .setThumbnailSize(SizeUtils.dp2px(75), SizeUtils.dp2px(50))// 缩略图的尺寸
                .setZoom(true)// 是否支持放大
                .setPosition(pos)// 默认位置
                .setZoomSize(3)// 放大3倍
                .hideThumbnails(false)// 是否隐藏缩略图
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // pos must change before setImageScrollTitle so the title shows the new
                        // page.
                        pos = position;
                        setImageScrollTitle();

                        // Stored for getImageUrl, which returns the original-size URL of the page
                        // on screen.
                        selectImageUrl = picsBeanList.get(position).getOriginal();
                        // Mode 3 shows the picture's own dealer info: an empty or "0" price shows
                        // the no-quote text, any other price shows with the "万" unit; if the
                        // picture has no info, mInfoBean becomes null and the texts keep the
                        // previous page's values.
                        if (from == 3) {
                            PseriesModelPicListBean.PicsBean picsBean = picsBeanList.get(position);
                            PseriesModelPicListBean.PicsBean.InfoBean infoBean = picsBean.getInfo();
                            mInfoBean = infoBean;
                            if (infoBean != null) {
                                tvName.setText(infoBean.getModel_name());
                                tvShopName.setText(infoBean.getShop_name());
                                tvShopName.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(infoBean.getPrice()) && !infoBean.getPrice().equals("0")) {
                                    tvPriceNum.setText(infoBean.getPrice());
                                    tv_price_wan.setVisibility(View.VISIBLE);
                                    tv_price_wan.setText("万");
                                } else {
                                    tv_price_wan.setVisibility(View.GONE);
                                    tvPriceNum.setText("暂无报价");
                                }
                            }

                            // This mid was stamped onto the picture from its model group when the
                            // list was built.
                            mid = picsBean.getMid();

                        } else {
                            // Other modes show the model name and the minimum price followed by
                            // "万起", so a min_price of "12.5" shows "12.5" and "万起"; a null or
                            // empty price shows the no-quote text.
                            tvName.setText(picsBeanList.get(position).getName());
                            tvShopName.setVisibility(View.GONE);
                            if (picsBeanList.get(position).getMin_price() != null && picsBeanList.get(position).getMin_price().length() > 0) {
                                tvPriceNum.setText(picsBeanList.get(position).getMin_price());
                                tv_price_wan.setVisibility(View.VISIBLE);
                                tv_price_wan.setText("万起");
                            } else {
                                tvPriceNum.setText("暂无报价");
                                tv_price_wan.setVisibility(View.GONE);
                            }
                            mid = picsBeanList.get(position).getMid();
                        }


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .addUrlToRecyclerView(picsBeanList);// 添加图片数据
    }


    /**
     * 请求服务端，获取数据
     */
    private void getData() {
        // Nothing is requested while the presenter is absent, and a from value outside 1 to 3
        // sends no request either.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            switch (from) {
                case 1:
                    // Series request: psid, pcid and type are always sent; mid and color_id are
                    // left out when null or empty.
                    map.put("psid", psid);
                    map.put("pcid", pcid);
                    map.put("type", type);
                    if (mid != null && mid.length() > 0) {
                        map.put("mid", mid);
                    }
                    if (color_id != null && color_id.length() > 0) {
                        map.put("color_id", color_id);
                    }
                    LogUtils.d("-----getPserBaseInfo-psid--" + psid);
                    mPresenter.getPseriesModelPicList(map);
                    break;
                case 2:
                    // Model request: mid is always sent, even when null; only color_id is
                    // optional.
                    map.put("mid", mid);
                    map.put("pcid", pcid);
                    map.put("type", type);
                    if (color_id != null && color_id.length() > 0) {
                        map.put("color_id", color_id);
                    }
                    mPresenter.getModelPicList(map);
                    break;
                case 3:
                    // Same keys as mode 1 but sent to the import-series endpoint.
                    map.put("psid", psid);
                    map.put("pcid", pcid);
                    map.put("type", type);
                    if (mid != null && mid.length() > 0) {
                        map.put("mid", mid);
                    }
                    if (color_id != null && color_id.length() > 0) {
                        map.put("color_id", color_id);
                    }
                    mPresenter.getImportPseriesModelPicList(map);
                    break;
            }
        }

    }

    @Override
    public void setEmptyView() {
        if (null != statusLayoutManager) {
            // The empty state also resets the title to "0/0" and hides the bottom bar.
            statusLayoutManager.showEmptyData();
            setNoDataTitle();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (null != statusLayoutManager) {
            // While the device is online the failure is shown as the generic error; when it is
            // offline the network-error view is shown instead.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
            setNoDataTitle();
        }
    }

    /**
     * 展示返回的图片数据
     */
    @Override
    public void setSuccessDataView(PseriesModelPicListBean[] pseriesModelPicListBean) {
        // Both lists are cleared first, so a reload replaces the previous pictures rather than
        // appending to them.
        picsBeanList.clear();
        modelList.clear();
        if (pseriesModelPicListBean != null && pseriesModelPicListBean.length > 0) {
            for (int i = 0; i < pseriesModelPicListBean.length; i++) {
                List<PseriesModelPicListBean.PicsBean> list = pseriesModelPicListBean[i].getPics();
                PseriesModelPicListBean.ModelBean modelBean = pseriesModelPicListBean[i].getModel();
                modelList.add(modelBean);
                // Every group must have a non-null picture list; for example groups of 3 and 2
                // pictures give 5 entries, with positions 3 and 4 belonging to the second model.
                for (int j = 0; j < list.size(); j++) {
                    PseriesModelPicListBean.PicsBean picsBean = list.get(j);
                    picsBean.setName(modelBean.getName());
                    picsBean.setMin_price(modelBean.getMin_price());
                    // mid is turned into a String by concatenation, which is the form getData and
                    // the click actions use.
                    picsBean.setMid(modelBean.getMid() + "");
                    picsBeanList.add(picsBean);
                }
                LogUtils.d("setSuccessDataView--------" + picsBeanList.size());
            }
            if (modelList.size() > 0) {
                // Fills the bar for the first picture by the same rules as onPageSelected: the
                // dealer info in mode 3, the first model's name and min price otherwise.
                if (from == 3 && picsBeanList.size() > 0) {
                    PseriesModelPicListBean.PicsBean picsBean = picsBeanList.get(0);
                    PseriesModelPicListBean.PicsBean.InfoBean infoBean = picsBean.getInfo();
                    mInfoBean = infoBean;
                    if (infoBean != null) {
                        tvName.setText(infoBean.getModel_name());
                        tvShopName.setText(infoBean.getShop_name());
                        tvShopName.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(infoBean.getPrice()) && !infoBean.getPrice().equals("0")) {
                            tvPriceNum.setText(infoBean.getPrice());
                            tv_price_wan.setVisibility(View.VISIBLE);
                            tv_price_wan.setText("万");
                        } else {
                            tv_price_wan.setVisibility(View.GONE);
                            tvPriceNum.setText("暂无报价");
                        }
                    }

                    mid = picsBean.getMid();

                } else {
                    tvName.setText(modelList.get(0).getName());
                    tvShopName.setVisibility(View.GONE);
                    if (modelList.get(0).getMin_price() != null && modelList.get(0).getMin_price().length() > 0) {
                        tvPriceNum.setText(modelList.get(0).getMin_price());
                        tv_price_wan.setVisibility(View.VISIBLE);
                        tv_price_wan.setText("万起");
                    } else {
                        tvPriceNum.setText("暂无报价");
                        tv_price_wan.setVisibility(View.GONE);
                    }
                    mid = modelList.get(0).getMid() + "";
                }

                if (picsBeanList.size() > 0) {
                    selectImageUrl = picsBeanList.get(0).getOriginal();
                }
            }
            // Content is shown only if at least one picture came back; groups that are all empty
            // end in the empty state.
            if (picsBeanList.size() > 0) {
                statusLayoutManager.showContent();
                if (TextUtils.isEmpty(pcid)) {
                    rlBottom.setVisibility(View.VISIBLE);
                }
                initGalleryImage(picsBeanList);
                setImageScrollTitle();
            } else {
                setEmptyView();
            }
        } else {
            setEmptyView();
        }

    }

    /**
     * Builds the gallery from the cached ModelStorage list by the same steps as
     * setSuccessDataView, but it appends to the current lists without clearing them first and
     * expects a non-null list.
     */
    private void setContentView(List<PseriesModelPicListBean> pseriesModelPicListBean) {
        for (int i = 0; i < pseriesModelPicListBean.size(); i++) {
            List<PseriesModelPicListBean.PicsBean> list = pseriesModelPicListBean.get(i).getPics();
            PseriesModelPicListBean.ModelBean modelBean = pseriesModelPicListBean.get(i).getModel();
            modelList.add(modelBean);
            for (int j = 0; j < list.size(); j++) {
                PseriesModelPicListBean.PicsBean picsBean = list.get(j);
                picsBean.setName(modelBean.getName());
                picsBean.setMin_price(modelBean.getMin_price());
                picsBean.setMid(modelBean.getMid() + "");
                picsBeanList.add(picsBean);
            }
            LogUtils.d("setSuccessDataView--------" + picsBeanList.size());
        }
        // Fills the bar for the first picture or model exactly as setSuccessDataView does.
        if (modelList.size() > 0) {
            if (from == 3 && picsBeanList.size() > 0) {
                PseriesModelPicListBean.PicsBean picsBean = picsBeanList.get(0);
                PseriesModelPicListBean.PicsBean.InfoBean infoBean = picsBean.getInfo();
                mInfoBean = infoBean;
                if (infoBean != null) {
                    tvName.setText(infoBean.getModel_name());
                    tvShopName.setText(infoBean.getShop_name());
                    tvShopName.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(infoBean.getPrice()) && !infoBean.getPrice().equals("0")) {
                        tvPriceNum.setText(infoBean.getPrice());
                        tv_price_wan.setVisibility(View.VISIBLE);
                        tv_price_wan.setText("万");
                    } else {
                        tv_price_wan.setVisibility(View.GONE);
                        tvPriceNum.setText("暂无报价");
                    }
                }

                mid = picsBean.getMid();

            } else {
                tvName.setText(modelList.get(0).getName());
                tvShopName.setVisibility(View.GONE);
                if (modelList.get(0).getMin_price() != null && modelList.get(0).getMin_price().length() > 0) {
                    tvPriceNum.setText(modelList.get(0).getMin_price());
                    tv_price_wan.setVisibility(View.VISIBLE);
                    tv_price_wan.setText("万起");
                } else {
                    tvPriceNum.setText("暂无报价");
                    tv_price_wan.setVisibility(View.GONE);
                }
                mid = modelList.get(0).getMid() + "";
            }

            if (picsBeanList.size() > 0) {
                selectImageUrl = picsBeanList.get(0).getOriginal();
            }
        }
        // With no pictures in the cache the empty state is shown instead of the gallery.
        if (picsBeanList.size() > 0) {
            statusLayoutManager.showContent();
            if (TextUtils.isEmpty(pcid)) {
                rlBottom.setVisibility(View.VISIBLE);
            }
            initGalleryImage(picsBeanList);
            setImageScrollTitle();
        } else {
            setEmptyView();
        }

    }

    public void setImageScrollTitle() {
        if (activity != null && picsBeanList.size() > 0) {
            // The counter is 1-based: pos 4 in a list of 12 gives "5/12".
            String str = (pos + 1) + "/" + picsBeanList.size();
            activity.setTvTitle(str);
        } else {
            // With no host or no pictures the title falls back to "0/0".
            setNoDataTitle();
        }
    }

    public void setNoDataTitle() {
        if (activity != null) {
            // Besides the "0/0" title, the bottom bar is hidden, so the name and price bar never
            // shows over an empty gallery.
            activity.setTvTitle("0/0");
            rlBottom.setVisibility(View.GONE);
        }
    }

    public String getImageUrl() {
        // Returns null while no pictures are loaded; otherwise the original URL of the selected
        // page, as set at load time and on every page change.
        if (picsBeanList.size() == 0) {
            return null;
        } else {
            return selectImageUrl;
        }
    }
}
