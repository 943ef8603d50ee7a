/*
 * Supplies a fixed three-page pager: all results, then authors, then live sessions, with titles
 * taken from the list passed in. Each fragment the pager creates or restores is recorded by
 * position so callers can reach it through getRegisteredFragment.
 */
package com.mirifen.app.adapter.live;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirifen.app.fragment.live.LiveSearchResultAllFragment;
import com.mirifen.app.fragment.live.LiveSearchResultAuthorFragment;
import com.mirifen.app.fragment.live.LiveSearchResultLivingFragment;

import java.util.List;

public class LiveSearchFragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * Must hold at least three titles, because getPageTitle indexes it by page position.
     */
    private List<String> mTilteList;
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    public LiveSearchFragmentPageAdapter(FragmentManager fm, List<String> mTitleList) {
        super(fm);
        this.mTilteList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 yields the live-sessions fragment.
        if (position == 0){
            return LiveSearchResultAllFragment.getInstance();
        }else if (position == 1) {
            return LiveSearchResultAuthorFragment.getInstance();
        }else {
            return LiveSearchResultLivingFragment.getInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored by the FragmentManager without calling
        // getItem, so recording this result keeps the map on the instance actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTilteList.get(position);
    }

    /**
     * Returns null for a position that has not been instantiated yet.
     */
    public Fragment getRegisteredFragment (int position){
        return registeredFragments.get(position);
    }
}
