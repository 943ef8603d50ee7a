/*
 * Hosts a DynamicFragment for one shop code inside fl_content, under a title bar pushed down below
 * the status bar. The title bar has one button that fires OnCallBackListener and one that finishes
 * the host activity. The shop code travels in the arguments bundle under "shopCode": getInstance
 * puts it there, and both setArguments and onCreate read it back. This makes it known before
 * onCreateView builds the child with it.
 */
package com.mirifen.app.onlineStore.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.utils.DensityUtil;

/**
 * 商家主页动态
 */
public class DynamicWrapperFragment extends BaseFragment {

    private String shopCode;
    /**
     * Tag of the child DynamicFragment in this fragment's child FragmentManager.
     */
    public static final String SHOP_DYNAMIC_FRAGMENT = "ShopDynamicFragment";

    private OnCallBackListener onCallBackListener;

    /**
     * Stores uid as shopCode in the arguments, which Android keeps when it recreates the fragment.
     */
    public static DynamicWrapperFragment getInstance(String uid) {
        DynamicWrapperFragment fragment = new DynamicWrapperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopCode = bundle.getString("shopCode");
        }
        YiLuEvent.onEvent("YILU_APP_C_RMDT_P");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Looking up the child by tag first lets a recreated wrapper reuse the child already
        // restored by the FragmentManager instead of adding a second one.
        DynamicFragment shopDynamicFragment = (DynamicFragment) fragmentManager.findFragmentByTag(SHOP_DYNAMIC_FRAGMENT);
        // 恢复状态时复用已添加的Fragment
        if (savedInstanceState != null) {
            shopDynamicFragment = (DynamicFragment) fragmentManager.findFragmentByTag(SHOP_DYNAMIC_FRAGMENT);
        }
        if (null == shopDynamicFragment) {
            shopDynamicFragment = DynamicFragment.getInstance(shopCode);
            // commitNow applies the add before returning instead of queueing it.
            fragmentManager.beginTransaction().add(R.id.fl_content,shopDynamicFragment,SHOP_DYNAMIC_FRAGMENT).commitNow();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reading shopCode here as well makes it available as soon as arguments are set, before
     * onCreate runs.
     */
    @Override public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null)
            shopCode = bundle.getString("shopCode");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_dynamic_wrapper_layout;
    }

    @Override public void initView(View rootView) {
        View titleLayout = rootView.findViewById(R.id.title_layout);
        /* 调整顶部标题旁的高度 */
        int height = SysUtils.getStateBarHeight(activity);
        ViewGroup.MarginLayoutParams rl = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        // If no status bar height is reported, the title drops by a fixed 52 dp. Otherwise it sits
        // 8 below the reported height, e.g. 72 gives a top margin of 80.
        if (height == 0) {
            height = DensityUtil.dip2px(activity, 52);
        } else height += 8;
        rl.setMargins(0, height, 0, 0);
        titleLayout.setLayoutParams(rl);

        ImageView shapeBtn = rootView.findViewById(R.id.shape_btn);
        shapeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap is ignored; callers register one through
                // setOnCallBackListener.
                if (onCallBackListener != null){
                    onCallBackListener.onCallBack();
                }
            }
        });

        ImageView closedBtn = rootView.findViewById(R.id.closed_btn);
        closedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                activity.finish();
            }
        });
    }

    @Override public void initListener() {}

    @Override
    public void initData() {

    }

    public OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Callback fired when shape_btn is tapped.
     */
    public interface OnCallBackListener{
        public void onCallBack();
    }
}
