/*
 * Shows one ranking tab. getInstance packs type, levels, month and tip into arguments, and
 * setArguments copies them into fields and picks the first level as the starting filter. initView
 * binds the tip, a horizontal strip of level chips and the ranking list. onLazyInitView makes the
 * first request; after that, a chip tap changes the level and a month event changes the month, and
 * each issues a fresh request. getData chooses the endpoint by type and replaces the contents of
 * the shared list on the main thread, and the adapter, built over that same list, redraws it.
 */
package com.mirifen.app.activity.ranking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.ranking.SalesRankingAdapter;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ranking.TopSalesBean;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.databinding.FragmentSalerankingNewBinding;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One tab of SalesRankingActivityNew: type "0" is the sales ranking (by month), type "1" the
 * endurance ranking. A strip of level chips filters the list; the month comes from the host's
 * month picker through event code 15.
 */
public class SalesRankingNewFragment extends BaseFragment {

    private FragmentSalerankingNewBinding binding;
    private String type;
    /**
     * A private copy of the levels, so later changes to the caller's list do not affect the chips.
     */
    private List<TopSalesParamsBean.LevelsBean> levels = new ArrayList<>();
    private String month;
    private String tip;
    private String level;
    /**
     * Shared with mAdapter by reference; always change it in place and never reassign it, or the
     * adapter keeps showing the old list.
     */
    private List<TopSalesBean.ListBean> list = new ArrayList<>();
    private SalesRankingAdapter mAdapter;

    /**
     * The levels list is cast to Serializable, so it must be a serializable list such as an
     * ArrayList.
     */
    public static SalesRankingNewFragment getInstance(String type, List<TopSalesParamsBean.LevelsBean> levels, String month, String tip) {
        SalesRankingNewFragment fragment = new SalesRankingNewFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("levels", (Serializable) levels);
        args.putString("month", month);
        args.putString("tip", tip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            type = args.getString("type");
            month = args.getString("month");
            tip = args.getString("tip");
            // Unchecked cast; the value is null when no levels were passed, which leaves levels
            // empty.
            List<TopSalesParamsBean.LevelsBean> data = (List<TopSalesParamsBean.LevelsBean>) args.getSerializable("levels");
            levels.clear();
            if (data != null) {
                levels.addAll(data);
            }
            // The first chip starts selected, so its value is the first filter sent.
            level = levels.isEmpty() ? "" : levels.get(0).getValue();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_saleranking_new;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initView(View view) {
        binding = FragmentSalerankingNewBinding.bind(view);

        // A null or empty tip hides the tip line entirely.
        if (TextUtils.isEmpty(tip)) {
            binding.tvTip.setVisibility(View.GONE);
        } else {
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(tip);
        }

        binding.filterRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        SalesRankingFilterAdapter filterAdapter = new SalesRankingFilterAdapter();
        // A chip tap stores its value, shows the loading dialog and re-requests; the subscriber's
        // dismissLoading closes the dialog.
        filterAdapter.setListener(value -> {
            level = value;
            DialogLoading.show(activity);
            getData();
        });
        binding.filterRecycler.setAdapter(filterAdapter);
        filterAdapter.setNewData(levels);
        // With no levels the strip is hidden, and level stays "".
        binding.filterRecycler.setVisibility(levels.isEmpty() ? View.GONE : View.VISIBLE);

        binding.centerRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Built over the field list, so onSuccess only has to refill that list and notify.
        mAdapter = new SalesRankingAdapter(R.layout.item_sales_ranking_view, list, type);
        binding.centerRecycler.setAdapter(mAdapter);
        binding.centerRecycler.addItemDecoration(new RecycleViewItemLine(activity, RecyclerView.HORIZONTAL, 1,
                activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16)));
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The bounds check ignores taps on a position that no longer exists after the list was
            // replaced.
            if (list.size() > position && position >= 0) {
                // psid is concatenated with "" to turn it into a string.
                SkipToActivityUitls.skipToChoose(list.get(position).getPsid() + "", list.get(position).getType());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (list.size() > position && position >= 0 && v.getId() == R.id.tv_ask_price) {
                AskPriceActivityActionStartUtils.fromIndexTopSalePage(list.get(position).getPsid() + "");
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load shows no dialog; only chip taps and month changes show one.
        getData();
    }

    /**
     * Sales ask by month and level, endurance by level only.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // A null level is sent as an empty string rather than left out.
        map.put("level", level == null ? "" : level);
        Observable<BaseResponse<TopSalesBean>> request;
        // TextUtils.equals also accepts a null type, which falls through to the endurance
        // endpoint. Type "0" sends {level, month}, any other type sends {level}.
        if (TextUtils.equals(type, "0")) {
            map.put("month", month == null ? "" : month);
            request = NetWorkUtils.getInstance().requestApi().getTopSales(map);
        } else {
            request = NetWorkUtils.getInstance().requestApi().getTopEndurance(map);
        }
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // list and mAdapter are touched only on the UI thread.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<TopSalesBean>>(activity) {
                    @Override
                    protected void dismissLoading() {
                        DialogLoading.dismiss(activity);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<TopSalesBean> response) {
                        // Each response replaces the previous rows; a null data or list field
                        // leaves the ranking empty.
                        list.clear();
                        if (response.getData() != null && response.getData().getList() != null) {
                            list.addAll(response.getData().getList());
                        }
                        // binding is null after onDestroyView, so a response arriving late still
                        // refills list but skips the view.
                        if (mAdapter != null && binding != null) {
                            if (list.isEmpty()) {
                                // The empty layout is attached only when the response has no rows.
                                mAdapter.setEmptyView(R.layout.view_custom_empty_data, binding.centerRecycler);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Event code 15 carries the month picked in the host; only the sales tab is by month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthChanged(EventMessage message) {
        // All three checks must pass; the endurance tab ignores month events because it is not
        // filtered by month.
        if (message.getCode() == 15 && TextUtils.equals(message.getFlag(), "mes_success")
                && TextUtils.equals(type, "0")) {
            // The event payload is cast to String, so the sender must put the month there as a
            // String.
            month = (String) message.getEvent();
            DialogLoading.show(activity);
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that responses arriving after the view is gone skip UI work.
        binding = null;
    }
}
