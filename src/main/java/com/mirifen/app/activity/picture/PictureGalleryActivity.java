/*
 * Shows a car's pictures as swipeable tabs, with one ImageGalleryFragment per tab under a
 * MagicIndicator tab strip bound to a GalleryViewPager. Tab data either arrives in the launching
 * Intent, in which case no request is made, or the presenter fetches it in getData and delivers it
 * to setSuccessDataView. Both paths run initFragment and then initCommonNavigator, which reads the
 * lists initFragment filled. initData must run before initView, because initView reads the extras
 * it stores. The download button saves the current page's image through Glide, a write-permission
 * check and FileSaveUtils, while the status layout manager switches between the loading, content,
 * empty and error layouts.
 */
package com.mirifen.app.activity.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;
import com.mirifen.app.fragment.picture.ImageGalleryFragment;
import com.mirifen.app.interfaces.contract.PictureGalleryContract;
import com.mirifen.app.interfaces.presenter.PictureGalleryPresenterImpl;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.gallery.GalleryViewPager;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Route(path = "/index/activity_picture_gallery")
public class PictureGalleryActivity extends BaseMVPActivity<PictureGalleryContract.IPictureGalleryView, PictureGalleryPresenterImpl>
        implements PictureGalleryContract.IPictureGalleryView<ChooseCarPictureBean> {

    public LinearLayout ll_bar;
    /**
     * Marked for ARouter autowiring and handed unchanged to every fragment that initFragment
     * creates.
     */
    @Autowired
    ShortVideoDetailBean.ListBean.AdDicBean adDicBean;
    private MagicIndicator mMagicIndicator;
    private GalleryViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private TextView tvTitle;
    private FrameLayout flBack;
    private FrameLayout flDownload;

    /**
     * getData sends psid when from is 1 or 3. pcid and color_id are only forwarded to the
     * fragments.
     */
    private String psid;
    private String pcid;
    /**
     * Index of the tab shown first. It has to stay a valid index into mFragmentList.
     */
    public int index = 0;
    /**
     * Start position passed only to the fragment at index; every other fragment is given 0.
     */
    private int pos = 0;
    /**
     * Chooses the request in getData and the fragment arguments in initFragment, and defaults to 2
     * when the extra is missing. Any value other than 1, 2 or 3 sends no request and creates no
     * fragments.
     */
    private int from;
    private String mid;
    private String color_id;
    /**
     * Tabs handed over by the caller. When this is non-null, initView builds the pages from it
     * instead of calling getData.
     */
    private List<ChooseCarPictureBean.TabsBean> tabsBeanList;


    @Override
    public PictureGalleryPresenterImpl createPresenter() {
        // The presenter holds only a weak reference to the view, so it does not keep the activity
        // reachable by itself.
        return new PictureGalleryPresenterImpl(new WeakReference<PictureGalleryContract.IPictureGalleryView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_gallery;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Shows the loading layout again before repeating the same request that getData selects
        // from the value of from.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            psid = intent.getStringExtra("psid");
            pcid = intent.getStringExtra("pcid");
            index = intent.getIntExtra("index", 0);
            pos = intent.getIntExtra("pos", pos);
            from = intent.getIntExtra("from", 2);
            mid = intent.getStringExtra("mid");
            color_id = intent.getStringExtra("color_id");
            // Unchecked cast: the extra must be a serializable list of TabsBean, or absent, in
            // which case the data is loaded from the network.
            tabsBeanList = (List<ChooseCarPictureBean.TabsBean>) intent.getSerializableExtra("tabs");
        }

        // Both lists start empty here because initFragment only appends to them.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        StateAppBar.translucentStatusBar(this, true);
        ll_bar = (LinearLayout) findViewById(R.id.ll_bar);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (GalleryViewPager) findViewById(R.id.view_pager);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        flBack = (FrameLayout) findViewById(R.id.fl_back);
        flDownload = (FrameLayout) findViewById(R.id.fl_download);

        // A non-null but empty list still skips the request and shows the content layout with no
        // pages.
        if (tabsBeanList != null) {
            if (tabsBeanList.size() > 0) {
                initFragment(tabsBeanList);
                initCommonNavigator();
            }
            statusLayoutManager.showContent();
        } else {
            getData();
        }

    }

    private void getData() {
        Map<String, String> map = null;
        // With no presenter, nothing is requested.
        if (mPresenter != null) {
            map = new HashMap<>();
            switch (from) {
                case 1:
                    map.put("psid", psid);
                    mPresenter.getPseriesModelPicBase(map);
                    break;
                case 2:
                    map.put("mid", mid);
                    mPresenter.getModelPicBase(map);
                    break;
                case 3:
                    map.put("psid", psid);
                    mPresenter.getImportPseriesModelPicBase(map);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initListener() {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fl_back:
                        finish();
                        break;
                    case R.id.fl_download:
                        // Nothing happens while the title reads "0/0". The cast holds because
                        // every entry of mFragmentList is an ImageGalleryFragment, and the pager's
                        // current item matches the list index because the adapter is built from
                        // this same list.
                        if (mFragmentList != null && !TextUtils.equals("0/0", tvTitle.getText().toString())) {
                            // The URL comes from the fragment of the tab currently shown in the
                            // pager.
                            String imageUrl=((ImageGalleryFragment) mFragmentList.get(mViewPager.getCurrentItem())).getImageUrl();
                            // A missing or empty URL shows a retry toast instead of starting a
                            // download.
                            if (imageUrl!=null&&imageUrl.length()>0){
                                saveImage(imageUrl);
                            }else {
                                BaseToast.showRoundRectToast("请稍后再试");
                            }

                        }
                        break;
                }
            }
        };
        flBack.setOnClickListener(onClickListener);
        flDownload.setOnClickListener(onClickListener);
    }

    private void saveImage(String imageUrl) {
        // The image is loaded as a Bitmap so it can go straight to FileSaveUtils. DATA keeps the
        // downloaded source in the disk cache, so saving it again can read from disk.
        Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imageUrl)
                .placeholder(R.drawable.shape_bg_glide_load)
                .error(R.drawable.shape_bg_glide_load)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Permission is requested only after the bitmap is ready; the callback
                        // captures the bitmap and writes it once access is granted.
                        PermissionUtils.checkWritePermissionsRequest(PictureGalleryActivity.this, new PermissionCallBack() {
                            @Override
                            public void onPermissionGranted(Context context) {
                                String saveBitmap = FileSaveUtils.saveBitmap(PictureGalleryActivity.this, resource, true);
                                // A non-empty returned path counts as success; a null or empty
                                // path shows the retry toast.
                                if (saveBitmap != null && saveBitmap.length() > 0) {
                                    BaseToast.showRoundRectToast("已经保存至相册");
                                } else {
                                    BaseToast.showRoundRectToast("稍后再试");
                                }
                            }

                            @Override
                            public void onPermissionDenied(Context context, int requestCode) {

                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        BaseToast.showRoundRectToast("请稍后再试");
                    }
                });

    }


    /**
     * Creates one fragment and one title per tab, in tab order, so fragment i, title i and pager
     * page i match. Cases 1 and 3 pass psid, while case 2 passes an empty string in its place.
     * Example: with index 1, pos 5 and three tabs, the fragments get start positions 0, 5 and 0.
     */
    private void initFragment(List<ChooseCarPictureBean.TabsBean> tabs) {
        switch (from) {
            case 1:
            case 3:
                for (int i = 0; i < tabs.size(); i++) {
                    if (i == index) {
                        mFragmentList.add(ImageGalleryFragment.newInstance(psid, pcid, mid, tabs.get(i).getValue(), from, color_id, pos, i, adDicBean));
                        mTitleList.add(tabs.get(i).getText());
                    } else {
                        mFragmentList.add(ImageGalleryFragment.newInstance(psid, pcid, mid, tabs.get(i).getValue(), from, color_id, 0, i, adDicBean));
                        mTitleList.add(tabs.get(i).getText());
                    }
                }
                break;
            case 2:
                for (int i = 0; i < tabs.size(); i++) {
                    if (i == index) {
                        mFragmentList.add(ImageGalleryFragment.newInstance("", pcid, mid, tabs.get(i).getValue(), from, color_id, pos, i, adDicBean));
                        mTitleList.add(tabs.get(i).getText());
                    } else {
                        mFragmentList.add(ImageGalleryFragment.newInstance("", pcid, mid, tabs.get(i).getValue(), from, color_id, 0, i, adDicBean));
                        mTitleList.add(tabs.get(i).getText());
                    }
                }
                break;
        }
    }

    /**
     * 初始化所有tabLayout
     */
    private void initCommonNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                commonPagerTitleView.setText(mTitleList.get(index));
                commonPagerTitleView.setTextSize(16);
                // Unselected titles are white with alpha 0x99, about 60% opacity.
                commonPagerTitleView.setNormalColor(Color.parseColor("#99FFFFFF"));
                commonPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards the click against a title position that has no page.
                        if (mTitleList.size() > index) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // A limit equal to the page count keeps every fragment alive, so any tab can be revisited
        // or downloaded without its page being recreated.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);

        mViewPager.setAdapter(adapter);
        // Binding before setCurrentItem lets the indicator follow the jump to the first tab.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setSuccessDataView(ChooseCarPictureBean chooseCarPictureBean) {
        // A null bean shows the empty layout; a bean with no tabs shows the content layout with no
        // pages.
        if (chooseCarPictureBean != null) {
            List<ChooseCarPictureBean.TabsBean> tabs = chooseCarPictureBean.getTabs();
            if (tabs != null && tabs.size() > 0) {
                initFragment(tabs);
                initCommonNavigator();
            }
            statusLayoutManager.showContent();
        } else {
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String tag) {
        if (statusLayoutManager != null) {
            // When the device is connected, the failure is shown with the generic error layout;
            // otherwise the network-error layout is shown.
            boolean isNetWorks = NetworkUtils.isConnected();
            if (isNetWorks) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    /**
     * Public, so the title can be set from outside the activity. Null or empty text leaves the
     * current title in place, and the download handler compares that title against "0/0".
     */
    public void setTvTitle(String tvTitle) {
        if (tvTitle != null && tvTitle.length() > 0) {
            this.tvTitle.setText(tvTitle);
        }
    }

    @Override
    protected int getLoadingView() {
        // Gallery-specific layouts used by the status layout manager for the loading, empty, error
        // and network-error states.
        return R.layout.view_gallery_loading_data;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_gallery_empty_data;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_gallery_data_error;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_gallery_network_error;
    }
}
