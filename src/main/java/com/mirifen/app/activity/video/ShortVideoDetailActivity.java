/*
 * Hosts a two-page, non-swipeable pager whose first page is a ShortVideoDetailFragment and whose
 * second is a TransitionFragment. onCreate runs ARouter injection, goes full screen and keeps the
 * screen on. initData patches any field the injector left empty from the raw extras and builds
 * both fragments into the shared fragments list that the adapter reads. Child code calls setItem
 * to store author data, and the page listener passes it to the transition page when that page is
 * selected.
 */
package com.mirifen.app.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.fragment.video.ShortVideoDetailFragment;
import com.mirifen.app.fragment.video.TransitionFragment;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.view.seekbar.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/video/short_video_detail")
public class ShortVideoDetailActivity extends BaseActivity {
    private static final String TAG = "ShortVideoDetailActivit";

    /**
     * Filled by ARouter injection and, for any value still empty, again by initData from the raw
     * extras.
     */
    String id = "", psids, content_card = "";
    String category_id, psid, author_id, uid, video_type;

    int currentIndex;
    int currentPage;
    String path;

    ArrayList<ShortVideoDetailBean.ListBean> list;
    int fromType = 0;

    /**
     * These three fields are written only by setItem and read when the transition page is created
     * or selected.
     */
    private AuthorInfoBean.AuthorDataBean authorDataBean;
    private int author_type;
    private String shopCode;

    private NoScrollViewPager mViewPager;
    /**
     * Backs the adapter: index 0 is the detail fragment and index 1 the transition fragment, both
     * added in initData.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static final int REQUEST_CODE_TITLE = 1;

    public FragmentStatePagerAdapter getFragmentStatePagerAdapter() {
        return fragmentStatePagerAdapter;
    }

    /**
     * Returning POSITION_NONE from getItemPosition makes the pager drop and re-create every page
     * when the adapter is notified of a change, instead of keeping stale fragments.
     */
    private FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate returns; initData does not rely on it alone and
        // re-reads extras for any field that is still empty.
        ARouter.getInstance().inject(this);
        SysUtils.fullScreenAndTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video_detail;
    }

    @Override
    public void initView(View inflate) {
        initView();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Extras are only re-read when no list was injected
        if (intent != null && intent.getExtras() != null && list == null) {
            String listJsonString = intent.getExtras().getString("list");
            // A list sent as a JSON string is parsed with a TypeToken so Gson keeps the element
            // type ListBean. If parsing fails, the exception is only printed and list stays null.
            if (!TextUtils.isEmpty(listJsonString)) {
                Gson gson = new Gson();
                try {
                    Type type = new TypeToken<ArrayList<ShortVideoDetailBean.ListBean>>() {
                    }.getType();
                    list = gson.fromJson(listJsonString, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(id)) {
                id = intent.getExtras().getString("id");
            }
            if (TextUtils.isEmpty(content_card)) {
                content_card = intent.getExtras().getString("content_card");
            }
            if (TextUtils.isEmpty(category_id)) {
                category_id = intent.getExtras().getString("category_id");
            }
            if (TextUtils.isEmpty(psid)) {
                psid = intent.getExtras().getString("psid");
            }
            if (TextUtils.isEmpty(author_id)) {
                author_id = intent.getExtras().getString("author_id");
            }
            if (TextUtils.isEmpty(psids)) {
                psids = intent.getExtras().getString("psids");
            }
            if (TextUtils.isEmpty(uid)) {
                uid = intent.getExtras().getString("uid");
            }
            if (TextUtils.isEmpty(video_type)) {
                video_type = intent.getExtras().getString("video_type");
            }
            // Zero counts as unset here, so an explicit index 0 simply reads the same 0 again.
            if (currentIndex == 0) {
                currentIndex = intent.getExtras().getInt("currentIndex");
            }
            if (currentPage == 0) {
                currentPage = intent.getExtras().getInt("currentPage");
            }
            if (TextUtils.isEmpty(path)) {
                path = intent.getExtras().getString("path");
            }
            // Unlike the other fields, fromType is always overwritten inside this branch and falls
            // back to 0 when the key is absent.
            fromType = intent.getExtras().getInt("fromType", 0);
        }

        // The detail fragment is built even when list is still null.
        ShortVideoDetailFragment shortVideoDetailFragment = ShortVideoDetailFragment.getInstance(content_card,
                category_id, psid, author_id, psids, uid, video_type, list, currentIndex, currentPage, path, fromType);
        fragments.add(shortVideoDetailFragment);

        // author_type and shopCode are 0 and null here unless setItem already ran; later values
        // reach this fragment through replaceFragment in onPageSelected.
        TransitionFragment transitionFragment = TransitionFragment.getInstance(author_id, author_type, shopCode);
        fragments.add(transitionFragment);
    }

    public void setItem(int author_type, AuthorInfoBean.AuthorDataBean authorDataBean) {
        // Same as the three-argument form with shopCode set to null.
        setItem(author_type, authorDataBean, null);
    }

    /**
     * Only stores the values; they take effect the next time the transition page is selected.
     */
    public void setItem(int author_type, AuthorInfoBean.AuthorDataBean authorDataBean, String shopCode) {
        this.author_type = author_type;
        this.authorDataBean = authorDataBean;
        this.shopCode = shopCode;
    }


    @Override
    public void initListener() {
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }


    public void initView() {
        mViewPager = findViewById(R.id.viewpage);
        mViewPager.setAdapter(fragmentStatePagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On reaching the transition page, the latest author data is pushed to it; while
                // authorDataBean is null, the page keeps whatever it was created with.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof TransitionFragment) {
                    TransitionFragment transitionFragment = (TransitionFragment) fragment;
                    if (authorDataBean != null) {
                        transitionFragment.replaceFragment(author_type, authorDataBean, shopCode);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the detail page, but only when initData has already filled the list.
        if (fragments.size() > 0) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
