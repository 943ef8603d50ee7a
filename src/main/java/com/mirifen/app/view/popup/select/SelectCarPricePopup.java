/*
 * A drop-down price filter for the car search results screen. The user picks a range either by
 * tapping a preset tag in a four-column grid or by dragging a two-thumb seek bar whose ticks come
 * from the price item's integer list. Either path writes the choice into the host activity's
 * mTagPriceBean2 and asks the server how many car series match all active filters. The commit
 * button's text and look reflect that count, and tapping it hands the stored choice to the
 * listener. onCreate binds views before loadData reads them; leftPrice, rightPrice, minPrice and
 * maxPrice are shared by the tag clicks, the seek callbacks and the initial setup.
 */
package com.mirifen.app.view.popup.select;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.select.SelectCarResultActivity;
import com.mirifen.app.adapter.select.HelpSelectPopPriceTagAdapter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.bean.select.SearchItemBean;
import com.mirifen.app.bean.select.SearchNumBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.other.GetSelectCarNumUtils;
import com.mirifen.app.utils.other.NumberUtils;
import com.mirifen.app.view.seek.DoubleSeekBar;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCarPricePopup extends PartShadowPopupView {

    /**
     * Host activity: its mTagPriceBean2 is read and overwritten, and its tagFilterList and type
     * feed the count query.
     */
    private SelectCarResultActivity context;

    private RecyclerView recyclerView;
    private HelpSelectPopPriceTagAdapter priceTagAdapter;
    private TextView tvPrice;
    private DoubleSeekBar sbRange;
    private Button btnCommit;

    /**
     * Supplies the tag list (getL) and the tick values (getL2) that loadData builds the UI from.
     */
    public SearchItemBean priceItem;
    private SelectCarPriceListener listener;

    /**
     * Sets no activity, listener or price item; the three-argument constructor is the one that
     * provides them.
     */
    public SelectCarPricePopup(Context context) {
        super(context);
    }

    public SelectCarPricePopup(SelectCarResultActivity context, SelectCarPriceListener listener, SearchItemBean priceItem) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.priceItem = priceItem;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_car_price;
    }

    @Override
    protected void onCreate() {
        // initView must run first because loadData uses recyclerView, sbRange and tvPrice straight
        // away.
        super.onCreate();
        initView();
        loadData();
        initListener();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        sbRange = (DoubleSeekBar) findViewById(R.id.sb_range);
        btnCommit = (Button) findViewById(R.id.btn_commit);
    }

    private void loadData() {
        // The first and last entries of l2 become the bounds, e.g. [0, 5, 10, 20, 50] gives
        // minPrice 0 and maxPrice 50.
        List<LBean> l = priceItem.getL();
        List<Integer> l2 = priceItem.getL2();
        if (l2 != null && l2.size() > 0) {
            minPrice = l2.get(0);
            maxPrice = l2.get(l2.size() - 1);
        }

        if (l != null && l.size() > 0) {
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(manager);
            priceTagAdapter = new HelpSelectPopPriceTagAdapter(R.layout.item_help_select_car_tag, l);
            recyclerView.setAdapter(priceTagAdapter);
            priceTagAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Guards against a click position outside the tag list.
                if (l.size() > position && position >= 0) {
                    String v = l.get(position).getV();
                    String n = l.get(position).getN();
                    // A tag value is "low_high"; a value without an underscore resets the bar to
                    // the full range.
                    if (v != null && v.length() > 0 && v.contains("_")) {
                        String[] split = v.split("_");
                        if (split.length > 1) {
                            int i = NumberUtils.parseString(split[0]);
                            int i2 = NumberUtils.parseString(split[1]);
                            // The name suffix picks which ends are open: "20_0" ending 以上 sets
                            // 20..maxPrice, "0_10" ending 以下 sets minPrice..10, and "5_10" with no
                            // suffix sets 5..10.
                            if (n.endsWith("不限"))
                                sbRange.setProgress(minPrice, maxPrice);
                            else if (n.endsWith("以上"))
                                sbRange.setProgress(i, maxPrice);
                            else if (n.endsWith("以下"))
                                sbRange.setProgress(minPrice, i2);
                            else
                                sbRange.setProgress(i, i2);
                        }
                    } else
                        sbRange.setProgress(minPrice, maxPrice);

                    // Stored on the activity so getSearchNum and the commit button both use this
                    // tag.
                    context.mTagPriceBean2 = l.get(position);

                    getSearchNum();

                    // Rebinds every tag after the selection changes.
                    priceTagAdapter.notifyDataSetChanged();
                }
            });
        }

        // The bar needs at least two tick values; otherwise it is hidden and only the tags remain.
        if (l2 != null && l2.size() > 1) {
            sbRange.setVisibility(View.VISIBLE);
            // The current price tag value is expected as "5_20"; a value without an underscore is
            // read as the full range.
            String[] v = context.mTagPriceBean2.getV().split("_");
            leftPrice = v.length > 1 ? NumberUtils.parseString(v[0]) : 0;
            rightPrice = v.length > 1 ? NumberUtils.parseString(v[1]) : 0;
            // 0 means an open end of the range
            if (leftPrice == 0) {
                if (rightPrice == 0) {
                    leftPrice = minPrice;
                    rightPrice = maxPrice;
                } else {
                    leftPrice = minPrice;
                }
            } else if (rightPrice == 0) {
                rightPrice = maxPrice;
            }

            sbRange.setRange(minPrice, maxPrice, 0);

            // The progress is applied 300 ms later through the view's message queue, and any
            // exception there is printed instead of propagated.
            sbRange.postDelayed(() -> {
                try {
                    sbRange.setProgress(leftPrice, rightPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 300);

            // Each tick is labelled with its own value, e.g. [0, 5, 10] gives "0", "5", "10".
            String[] leftArr = new String[l2.size()];
            for (int i = 0; i < l2.size(); i++)
                leftArr[i] = l2.get(i) + "";
            sbRange.setTickMarkTextArray(leftArr);

            sbRange.setSeekListener(new DoubleSeekBar.OnSeekListener() {
                @Override
                public void onRangeChanged(DoubleSeekBar seekBar, float leftValue, float rightValue, boolean isFromUser) {
                    // Float thumb values are truncated to whole units before comparing with the
                    // bounds, e.g. 20.0 at the right thumb with the left at minPrice shows
                    // "20万以下".
                    leftPrice = (int) leftValue;
                    rightPrice = (int) rightValue;
                    if (leftPrice == minPrice && rightPrice == maxPrice) {
                        tvPrice.setText("价格不限");
                    } else if (leftPrice == minPrice && rightPrice != maxPrice) {
                        tvPrice.setText(rightPrice + "万以下");
                    } else if (leftPrice != minPrice && rightPrice == maxPrice) {
                        tvPrice.setText(leftPrice + "万以上");
                    } else {
                        tvPrice.setText(leftPrice + "-" + rightPrice + "万");
                    }
                    LogUtils.d("滑动控件-----onRangeChanged");
                }

                @Override
                public void onStartTrackingTouch(DoubleSeekBar seekBar, boolean isLeft) {
                    LogUtils.d("滑动控件-----onStartTrackingTouch");
                }

                @Override
                public void onStopTrackingTouch(DoubleSeekBar seekBar, boolean isLeft) {
                    LogUtils.d("滑动控件-----onStopTrackingTouch");

                    // On release a new price bean is built only when a listener exists; open ends
                    // are written as 0, so the full range is "0_0", minPrice..20 is "0_20" and
                    // 30..maxPrice is "30_0", the same form loadData parses.
                    if (listener != null) {
                        LBean bean = new LBean();
                        bean.setT("price");
                        if (leftPrice == minPrice && rightPrice == maxPrice) {
                            bean.setN("价格不限");
                            bean.setV("0_0");
                        } else if (leftPrice == minPrice && rightPrice != maxPrice) {
                            bean.setN(rightPrice + "万以下");
                            bean.setV("0_" + rightPrice);
                        } else if (leftPrice != minPrice && rightPrice == maxPrice) {
                            bean.setN(leftPrice + "万以上");
                            bean.setV(leftPrice + "_" + "0");
                        } else {
                            bean.setN(leftPrice + "-" + rightPrice + "万");
                            bean.setV(leftPrice + "_" + rightPrice);
                        }
                        // Replaces any tag-chosen bean, so the commit button returns the dragged
                        // range.
                        context.mTagPriceBean2 = bean;
                        // With an empty l and two or more l2 entries, priceTagAdapter stays null
                        // here.
                        if (priceTagAdapter != null)
                            priceTagAdapter.notifyDataSetChanged();

                        getSearchNum();
                    }
                }
            });
        } else
            sbRange.setVisibility(View.GONE);

        // Runs once on open so the button shows the count for the starting selection.
        getSearchNum();
    }

    private void initListener() {
        // Closes the popup, then passes the current mTagPriceBean2, whether it came from a tag or
        // from the bar.
        btnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
                if (listener != null)
                    listener.price(context.mTagPriceBean2);
            }
        });
    }

    /**
     * Current thumb values in the same units as the tick list.
     */
    private int leftPrice;
    private int rightPrice;
    /**
     * Bounds taken from l2; they stay 0 when l2 is null or empty.
     */
    private int minPrice;
    private int maxPrice;

    /**
     * Receives the chosen price bean when the commit button is tapped.
     */
    public interface SelectCarPriceListener {
        void price(LBean bean);
    }

    /**
     * Collects every activity filter except those typed "price", adds the current price choice,
     * turns the list into request parameters with the activity type, and fetches the matching
     * count on the IO scheduler with the result handled on the main thread.
     */
    private void getSearchNum() {
        List<LBean> dataList = new ArrayList<>();
        List<LBean> tagFilterList = context.tagFilterList;
        for (int index = 0, length = tagFilterList.size(); index < length; index++) {
            if (!tagFilterList.get(index).getT().equals("price")) {
                dataList.add(tagFilterList.get(index));
            }
        }
        // A choice whose name ends with 不限 is left out, so an unbounded price adds no condition.
        if (!context.mTagPriceBean2.getN().endsWith("不限")) {
            dataList.add(context.mTagPriceBean2);
        }
        Map<String, String> parametersData = GetSelectCarNumUtils.getParametersData(dataList);
        parametersData.put("type", context.type + "");
        NetWorkUtils.getInstance().requestApi()
                .getSearchNum(parametersData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<SearchNumBean>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<SearchNumBean> response) {
                        if (response != null && response.getData() != null) {
                            int num = response.getData().getNumber();
                            // The count goes through isValidInt on its string form before the
                            // button is changed.
                            if (NumberUtils.isValidInt(num + "")) {
                                // A positive count shows the number and makes the button clickable
                                // with the orange style; zero or less shows zero, sets it not
                                // clickable and switches to the label background and indicator
                                // colour.
                                if (num > 0) {
                                    btnCommit.setText("共" + num + "款车系符合筛选条件");
                                    btnCommit.setClickable(true);
                                    btnCommit.setBackgroundResource(R.drawable.shape_btn_orange_round);
                                    btnCommit.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_font_white));
                                } else {
                                    btnCommit.setClickable(false);
                                    btnCommit.setText("共0款车系符合筛选条件");
                                    btnCommit.setBackgroundResource(R.drawable.shape_bg_label_round);
                                    btnCommit.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_tab_indicator1));
                                }
                            }
                        }
                    }
                });
    }
}
