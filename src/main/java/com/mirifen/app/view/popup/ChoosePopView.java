/*
 * A filter header bar with four entries. Address and pb only notify OnChooseCallBack and close any
 * open dropdown, while price and rank each toggle their own OneListPopupWindow list. Opening one
 * dropdown dismisses the other and resets its arrow and text color, so at most one shows at a
 * time. The view bg is shown while a dropdown is open, and tapping it closes everything. Both
 * dropdowns are created on first tap and reused, and each remembers its last picked row. Callers
 * supply the lists with setData and the callback with setOnChooseCallBack.
 */
package com.mirifen.app.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;

import java.util.List;
import java.util.Map;

public class ChoosePopView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private RelativeLayout rlAddress;
    private RelativeLayout rlPb;
    private RelativeLayout rlPrice;
    private RelativeLayout rlRank;

    private ImageView ivPrice;
    private ImageView ivRank;

    /**
     * These flags track whether each dropdown is meant to be open. Each header tap flips one, and
     * picking an item or calling setGone clears it.
     */
    private boolean isPopOpen1 = false;//价格是否打开
    private boolean isPopOpen2 = false;//级别是否打开
    private OneListPopupWindow pricePopupWindow;//价格的弹框
    private OneListPopupWindow rankPopupWindow;//级别的弹框
    private List<Map<String, String>> dataPrice;
    private List<Map<String, String>> dataRank;
    private TextView tvAddress;
    private TextView tvPb;
    private TextView tvPrice;
    private TextView tvStatus;
    private View bg;
    private View viewRooot;

    /**
     * Last picked row in each list, passed back into the dropdown on every open so that row stays
     * selected. Both start at 0.
     */
    private int priceIndex = 0;
    private int rankIndex = 0;

    public interface OnChooseCallBack {
        void chooseAddress();

        void choosePb();

        void choosePrice(String s);

        void chooseRank(String s);
    }

    public ChoosePopView(Context context) {
        super(context);
        initView(context);
    }

    public ChoosePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChoosePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors funnel here. The header layout is inflated without a parent and its
     * children are looked up before it is added as this layout's only child.
     */
    private void initView(Context context) {
        this.context = context;

        viewRooot = View.inflate(context, R.layout.choose_header_view, null);
        initByIdView();
        addView(viewRooot);
    }

    /**
     * Public and nullable. Every call through it is null-checked, so picks still update the header
     * when no callback is set.
     */
    public OnChooseCallBack mChooseInterFace = null;

    private void initByIdView() {
        rlAddress = (RelativeLayout) viewRooot.findViewById(R.id.rl_choose_address);
        rlPb = (RelativeLayout) viewRooot.findViewById(R.id.rl_choose_pb);
        rlPrice = (RelativeLayout) viewRooot.findViewById(R.id.rl_choose_car_price);
        rlRank = (RelativeLayout) viewRooot.findViewById(R.id.rl_choose_car_rank);

        tvAddress = (TextView) viewRooot.findViewById(R.id.tv_choose_address);
        tvPb = (TextView) viewRooot.findViewById(R.id.tv_choose_pb);
        tvPrice = (TextView) viewRooot.findViewById(R.id.tv_choose_car_price);
        tvStatus = (TextView) viewRooot.findViewById(R.id.tv_choose_car_status);
        ivPrice = (ImageView) viewRooot.findViewById(R.id.iv_price);
        ivRank = (ImageView) viewRooot.findViewById(R.id.iv_rank);

        bg = viewRooot.findViewById(R.id.bg);

        rlAddress.setOnClickListener(this);
        rlPb.setOnClickListener(this);
        rlPrice.setOnClickListener(this);
        rlRank.setOnClickListener(this);
        bg.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Tapping the background, address or pb all end in setGone, so no dropdown stays open
            // afterward.
            case R.id.bg:
                setGone();
                break;

            case R.id.rl_choose_address:
                if (mChooseInterFace != null) {
                    mChooseInterFace.chooseAddress();
                }
                setGone();
                break;

            case R.id.rl_choose_pb:
                if (mChooseInterFace != null) {
                    mChooseInterFace.choosePb();
                }
                setGone();
                break;

            //点击价格按钮
            case R.id.rl_choose_car_price:

                // Opening path: the window is built once, then refilled with dataPrice and
                // priceIndex and shown below rlPrice. Its callback is registered again on each
                // open.
                if (!isPopOpen1) {
                    if (pricePopupWindow == null) {
                        pricePopupWindow = new OneListPopupWindow(context);
                    }
                    pricePopupWindow.setNotifayChanged(dataPrice, priceIndex);
                    pricePopupWindow.showAsDropDown(rlPrice);
                    pricePopupWindow.setOnCallback(new OneListPopupWindow.OnCallback() {
                        @Override
                        public void chooseStatus(String key, String value, int position) {

                            if (mChooseInterFace != null) {
                                mChooseInterFace.choosePrice(key);
                            }
                            priceIndex = position;
                            tvPrice.setText(value);
                            // The flag is cleared here because the toggle at the end of this case
                            // runs only on header taps, not on picks.
                            isPopOpen1 = false;
                            bg.setVisibility(GONE);

                            ivPrice.setImageResource(R.drawable.icon_unchoosed_down);
                            tvPrice.setTextColor(Color.parseColor("#366EFF"));

                        }
                    });
                    tvPrice.setTextColor(Color.parseColor("#366EFF"));
                    ivPrice.setImageResource(R.drawable.icon_choosed_down);
                    bg.setVisibility(VISIBLE);
                } else {
                    tvPrice.setTextColor(Color.parseColor("#999999"));

                    ivPrice.setImageResource(R.drawable.icon_unchoosed_down);
                    if (pricePopupWindow != null) {
                        pricePopupWindow.dismiss();
                    }
                    bg.setVisibility(GONE);
                }

                // Runs after either branch: false becomes true after opening, and true becomes
                // false after closing.
                isPopOpen1 = !isPopOpen1;

                // Toggling price also closes a showing rank dropdown and resets its flag, arrow
                // and text color to idle, which keeps at most one dropdown visible.
                if (rankPopupWindow != null && rankPopupWindow.isShowing()) {
                    rankPopupWindow.dismiss();
                    isPopOpen2 = false;

                    tvStatus.setTextColor(Color.parseColor("#999999"));
                    ivRank.setImageResource(R.drawable.icon_unchoosed_down);
                }
                break;

            //点击级别按钮
            case R.id.rl_choose_car_rank:
                if (!isPopOpen2) {
                    if (rankPopupWindow == null) {
                        rankPopupWindow = new OneListPopupWindow(context);
                    }
                    rankPopupWindow.setNotifayChanged(dataRank, rankIndex);
                    // Uses rankIndex to restore the last picked row, the same way priceIndex does
                    // for price.
                    rankPopupWindow.showAsDropDown(rlPrice);
                    rankPopupWindow.setOnCallback(new OneListPopupWindow.OnCallback() {
                        @Override
                        public void chooseStatus(String key, String value, int position) {

                            if (mChooseInterFace != null) {
                                mChooseInterFace.chooseRank(key);
                            }

                            rankIndex = position;
                            tvStatus.setText(value);
                            isPopOpen2 = false;
                            bg.setVisibility(GONE);
                            ivRank.setImageResource(R.drawable.icon_unchoosed_down);

                            tvStatus.setTextColor(Color.parseColor("#366EFF"));

                        }
                    });
                    tvStatus.setTextColor(Color.parseColor("#366EFF"));
                    ivRank.setImageResource(R.drawable.icon_choosed_down);
                    bg.setVisibility(VISIBLE);

                } else {
                    tvStatus.setTextColor(Color.parseColor("#999999"));
                    ivRank.setImageResource(R.drawable.icon_unchoosed_down);
                    if (rankPopupWindow != null) {
                        rankPopupWindow.dismiss();
                    }
                    bg.setVisibility(GONE);
                }
                isPopOpen2 = !isPopOpen2;
                // Mirrors the price case: a showing price dropdown is closed and its header is
                // reset to idle.
                if (pricePopupWindow != null && pricePopupWindow.isShowing()) {
                    pricePopupWindow.dismiss();
                    isPopOpen1 = false;

                    ivPrice.setImageResource(R.drawable.icon_unchoosed_down);
                    tvPrice.setTextColor(Color.parseColor("#999999"));
                }

                break;
        }
    }

    /**
     * Closes both dropdowns and hides bg. A label returns to the idle color only while it still
     * reads its default text (价格 or 级别). After a price pick, tvPrice holds the picked value and so
     * keeps the active color.
     */
    private void setGone() {
        // Both flags are cleared even if no window was showing, so the next header tap always
        // takes the opening path.
        isPopOpen1 = isPopOpen2 = false;

        if (pricePopupWindow != null && pricePopupWindow.isShowing()) {
            ivPrice.setImageResource(R.drawable.icon_unchoosed_down);
            if (tvPrice.getText().toString().equals("价格")) {
                tvPrice.setTextColor(Color.parseColor("#999999"));
            }

            pricePopupWindow.dismiss();
        }
        if (rankPopupWindow != null && rankPopupWindow.isShowing()) {
            ivRank.setImageResource(R.drawable.icon_unchoosed_down);
            if (tvStatus.getText().toString().equals("级别")) {
                tvStatus.setTextColor(Color.parseColor("#999999"));
            }
            rankPopupWindow.dismiss();

        }
        bg.setVisibility(GONE);
    }

    //初始化数据
    public void setData(List<Map<String, String>> price, List<Map<String, String>> rank) {

        dataPrice = price;
        dataRank = rank;
    }

    public void setOnChooseCallBack(OnChooseCallBack callBack) {
        mChooseInterFace = callBack;
    }

}
