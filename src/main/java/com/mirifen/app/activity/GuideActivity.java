/*
 * Shows a four-page onboarding pager and, when the user taps either the top button or the button
 * on the last page, leaves the guide through toNext. The pages are inflated once in initView into
 * the shared views list, and the inner adapter both counts that list and adds or removes its views
 * from the pager by position. toNext stores a false isShowGuide flag in the "alert" preferences,
 * opens the home route and closes the guide.
 */
package com.mirifen.app.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.router.ARouterUtils;
import com.coorchice.library.SuperTextView;

import java.util.ArrayList;

@Route(path = "/common/guide")
public class GuideActivity extends BaseActivity{

    /**
     * Page views in display order; filled once in initView and read by the adapter for count and
     * per-position views.
     */
    private ArrayList<View> views = new ArrayList<>();

    @Override
    public int getLayoutId() {

        return R.layout.activity_guide;
    }

    @Override
    protected Boolean isShowTitle() {

        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void toNext() {
        // Written before navigating, so the flag is stored even though this activity finishes
        // right after.
        SPUtils.getInstance("alert").put("isShowGuide", false);

        ARouterUtils.navigation("/common/home");
        finish();
    }

    @Override
    public void initView(View view) {
        TextView textView = findViewById(R.id.itemButton);
        textView.setOnClickListener(v -> toNext());

        LayoutInflater lf = LayoutInflater.from(this);
        // With a null parent the inflated root's layout_ attributes are not applied; the pager
        // supplies its own layout params on addView.
        views.add(lf.inflate(R.layout.guide_1, null));
        views.add(lf.inflate(R.layout.guide_2, null));
        views.add(lf.inflate(R.layout.guide_3, null));
        View guide_last = lf.inflate(R.layout.guide_last, null);
        views.add(guide_last);

        SuperTextView btNext = guide_last.findViewById(R.id.btn_next);
        btNext.setOnClickListener(v -> toNext());

        GuideViewPagerAdapter vpAdapter = new GuideViewPagerAdapter();

        ViewPager vp = findViewById(R.id.viewPager);
        vp.setAdapter(vpAdapter);
    }

    /**
     * ViewPager适配器
     */
    class GuideViewPagerAdapter extends PagerAdapter {

        /**
         * Only detaches the view; it stays in views, so instantiateItem later re-adds the same
         * instance.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1), 0);
            // The page view itself is the key object, which isViewFromObject matches by identity.
            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returns no state, so the pager restores nothing from this adapter.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    @Override
    public void initListener() {

    }
}
