/*
 * Hosts a ShopDynamicFragment as a child fragment beneath a custom title bar. onCreateView creates
 * the child from shopCode and smid, or reuses one already registered under SHOP_DYNAMIC_FRAGMENT,
 * before the base class builds the view. initView then moves the title bar below the status bar
 * and wires two buttons. shape_btn forwards to an OnCallBackListener the host may register, and
 * closed_btn finishes the activity.
 */
package com.mirifen.app.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.utils.DensityUtil;

public class ShopDynamicWrapperFragment extends BaseFragment {
    /**
     * The tag the child is registered and looked up under. If the tag changes, the existing child
     * is not found, and a new one is added next to it.
     */
    public static final String SHOP_DYNAMIC_FRAGMENT = "ShopDynamicFragment";

    private String shopCode;

    private String smid;

    /**
     * Both values are kept in the arguments bundle, so they survive recreation and can be passed
     * on to the child.
     */
    public static ShopDynamicWrapperFragment getInstance(String shopCode, String smid) {
        ShopDynamicWrapperFragment fragment = new ShopDynamicWrapperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", shopCode);
        bundle.putString("smid", smid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // After recreation the arguments are restored but the fields are not, so they are read
        // again here.
        if (arguments != null) {
            shopCode = arguments.getString("shopCode");
            smid = arguments.getString("smid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child manager ties the list fragment's lifecycle to this fragment.
        FragmentManager manage = getChildFragmentManager();
        // Reuse the child fragment already added (or restored) if there is one
        ShopDynamicFragment mFragment = (ShopDynamicFragment) manage.findFragmentByTag(SHOP_DYNAMIC_FRAGMENT);

        if (mFragment == null) {
            mFragment = ShopDynamicFragment.getInstance(shopCode, smid);
            // commitNow adds the child synchronously instead of queuing the add, so a later lookup
            // by tag already finds it.
            manage.beginTransaction()
                    .add(R.id.fl_content, mFragment, SHOP_DYNAMIC_FRAGMENT)
                    .commitNow();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            shopCode = args.getString("shopCode");
            smid = args.getString("smid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_dynamic_wrapper_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View rootView) {
        View titleLayout = rootView.findViewById(R.id.title_layout);
        // Example: a status bar height of 24 px gives a top margin of 32 px. A reported height of
        // 0 falls back to 52 dp converted to pixels.
        int statusHeight = SysUtils.getStateBarHeight(activity);
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)
                titleLayout.getLayoutParams();

        // Push the title below the status bar, with a fallback when its height is unknown
        if (statusHeight == 0) {
            statusHeight = DensityUtil.dip2px(activity, 52f);
        } else {
            statusHeight += 8;
        }
        margin.setMargins(0, statusHeight, 0, 0);
        titleLayout.setLayoutParams(margin);

        ImageView shapeBtn = rootView.findViewById(R.id.shape_btn);
        // Does nothing when no listener has been set.
        shapeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack();
                }
            }
        });

        ImageView closedBtn = rootView.findViewById(R.id.closed_btn);
        closedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }


    /**
     * Registered by the host through the setter and null until then, so every use checks for null.
     */
    private OnCallBackListener onCallBackListener;

    public OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onCallBack();
    }
}
