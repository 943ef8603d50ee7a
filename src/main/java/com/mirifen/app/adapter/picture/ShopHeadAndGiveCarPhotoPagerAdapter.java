/*
 * Supplies a fixed two-page pager of photo fragments for one uid. The onlineStore flag chooses the
 * fragment class, and the page chooses the photo kind. instantiateItem records each fragment the
 * pager receives, so getRegisteredFragment lets callers reach the live fragment for a page.
 */
package com.mirifen.app.adapter.picture;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirifen.app.activity.picture.ShopHeadAndGiveCarPhotoFragment;
import com.mirifen.app.onlineStore.ui.HeadAndGiveCarPhotoFragment;

import java.util.List;

public class ShopHeadAndGiveCarPhotoPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    private List<String> mTilteList;
    private String uid;
    private int onlineStore;

    public ShopHeadAndGiveCarPhotoPagerAdapter(FragmentManager fragmentManager, List<String> strlist, String uid, int onlineStore) {
        super(fragmentManager);
        this.uid = uid;
        this.onlineStore = onlineStore;
        mTilteList = strlist;
    }

    /**
     * Page 0 asks for kind 1 and every other page asks for kind 2. onlineStore 0 selects
     * ShopHeadAndGiveCarPhotoFragment and any other value selects HeadAndGiveCarPhotoFragment, so
     * onlineStore 1 at page 1 gives HeadAndGiveCarPhotoFragment with kind 2.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (onlineStore == 0) {
                return ShopHeadAndGiveCarPhotoFragment.getInstance(uid, 1);
            }else {
                return HeadAndGiveCarPhotoFragment.getInstance(uid, 1);
            }
        }
        if (onlineStore == 0) {
            return ShopHeadAndGiveCarPhotoFragment.getInstance(uid, 2);
        }else {
            return HeadAndGiveCarPhotoFragment.getInstance(uid, 2);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment the FragmentManager already holds for this page when
        // there is one, so the map records the instance actually shown, not only newly created
        // ones.
        final Fragment fragment = (Fragment)super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must hold at least two entries, one for each page.
        return mTilteList.get(position);
    }

    @Override
    public int getCount() {
        return 2;
    }



    /**
     * Returns null for a page that has not been instantiated yet.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
