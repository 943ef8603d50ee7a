/*
 * Hosts either a personal homepage or a shop homepage inside its frame_layout, chosen when
 * replaceFragment is called. The author id, author type and shop code are parsed in the
 * setArguments override, so the fields are filled as soon as getInstance hands over the bundle,
 * before any lifecycle callback. replaceFragment relies on its own parameters rather than those
 * fields.
 */
package com.mirifen.app.fragment.video;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.fragment.homepage.ShopHomePageFragment;
import com.mirifen.app.fragment.my.MainPageFragment;

/**
 * 跳转到店铺首页和个人主页使用的fragment，
 * 没有任何UI实现，只是一个中间fragment
 */
public class TransitionFragment extends BaseFragment {

    private String shopCode;

    private String author_id;

    private int author_type;

    public TransitionFragment() {
    }

    /**
     * Packs the three values under the same keys that setArguments reads back.
     */
    public static TransitionFragment getInstance(String authorId, int authorType, String shopCode) {
        TransitionFragment transitionFragment = new TransitionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        bundle.putInt("author_type", authorType);
        bundle.putString("shopCode", shopCode);
        transitionFragment.setArguments(bundle);
        return transitionFragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Reading here rather than in onCreate fills the fields at once; null args leave them at
        // null and 0.
        super.setArguments(args);
        if (args != null) {
            author_id = args.getString("author_id");
            author_type = args.getInt("author_type");
            shopCode = args.getString("shopCode");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }


    /**
     * Type 1 opens MainPageFragment for the author's id, and type 2 opens ShopHomePageFragment
     * with the given shop code and id. Any other type leaves the transaction uncommitted.
     * authorDataBean must be non-null for types 1 and 2.
     */
    public void replaceFragment(int authorType, AuthorInfoBean.AuthorDataBean authorDataBean, String shopCode) {
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        //跳转个人账户首页
        if (authorType == 1) {
            MainPageFragment mainPageFragment = MainPageFragment.newInstance("", authorDataBean.getId());
            fragmentTransaction.replace(R.id.frame_layout, mainPageFragment);
            // commitNow runs the replacement synchronously, so the child is in place when this
            // method returns; the layout holding frame_layout must already exist.
            fragmentTransaction.commitNow();
        } else if (authorType == 2) {
            //跳转到店铺首页
            fragmentTransaction.replace(R.id.frame_layout, ShopHomePageFragment.getInstance(shopCode, authorDataBean.getId(), 0));
            fragmentTransaction.commitNow();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View contentView) {

    }

    @Override
    public void initListener() {

    }

}
