/*
 * Shows a side-by-side comparison of car model parameters, with one column per model id in
 * midList. initView asks the presenter to load configurations, and
 * offerCarModelConfigsModelsSuccessfully flattens each config group into a header row (type "1")
 * followed by its parameter rows (type "2"). These rows go into leftData/rightData, and
 * leftDataGone/rightDataGone are the lists the name and value adapters display. titleData holds
 * one entry per column, and index i of titleData lines up with index i of every row's value list,
 * so filtering and deleting a column must touch both. A "hide same" switch, a filter popup
 * (parameter-config mode only) and add/delete controls reshape these lists, while combination
 * keeps the two vertical lists and the two horizontal scrollers moving together.
 */
package com.mirifen.app.activity.compare;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.CommonPseriesModelListBean;
import com.mirifen.app.bean.OfferCarModelConfigsBean;
import com.mirifen.app.interfaces.contract.CompareDetailContainer;
import com.mirifen.app.interfaces.presenter.CompareDetailPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.popup.compare.CompareFilterPopup;
import com.mirifen.app.view.share.ShareHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/baojia/comparedetail")
public class CompareDetailActivity extends BaseMVPActivity<CompareDetailContainer.ICompareDetailView, CompareDetailPresenterImpl> implements CompareDetailContainer.ICompareDetailView<OfferCarModelConfigsBean> {
    /**
     * Request code for the brand selection screen; onActivityResult ignores results that carry any
     * other code.
     */
    private static int TO_BRAND_CODE = 111;

    /**
     * title, psid, from and midList are written from Intent extras by
     * CompareDetailActivity$$ARouter$$Autowired.
     */
    String title = "";
    String psid = "";//产品系列id
    /**
     * One model id per compared column, in column order. getIds joins these ids, the delete
     * buttons remove from this list, and a successful selection result appends to it.
     */
    List<String> midList;

    private TextView rightText;
    private TextView sep_title;

    /**
     * Selects the mode. FROM_PK gives the add button and share type "4", while FROM_PS_PEIZHI
     * gives the filter button, a disabled add slot, and share type "2" plus psid.
     */
    int from = FROM_PK;
    public static final int FROM_PK = 117;//车型对比
    public static final int FROM_PS_PEIZHI = 115;//参数配置进入对比


    private ListView mListViewInfo;
    private ListView mListViewName;
    private LvNameAdapter lvNameAdapter;
    private LvInfoAdapter lvInfoAdapter;

    /**
     * Per-column header data (name, price, year, displacement, transmission, energy type) and a
     * show flag that the filter sets.
     */
    private List<OfferCarModelConfigsBean.OtherDataBean> titleData;
    /**
     * Full flattened row lists. Both lists hold the same bean objects in the same order, so a
     * change to one row's value items is seen through either list.
     */
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> leftData;
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> rightData;
    /**
     * Rows actually displayed, which is either all of leftData/rightData or only the rows whose
     * values differ. These list instances are the ones handed to the adapters in initView, and
     * they are only ever cleared and refilled, never reassigned.
     */
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> leftDataGone;
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> rightDataGone;

    private RelativeLayout rl_no_data2;
    private LinearLayout headerLayout;

    private CompareFilterPopup mCompareFilterPopup;
    /**
     * Filter categories and, per category, a Boolean list parallel to its items that records which
     * values are selected.
     */
    private OfferCarModelConfigsBean.SieveDataBean mCompareSieveData;
    /**
     * True while the hide-same switch is on; a reload sets it back to false.
     */
    public Boolean isCompare = false;

    private RelativeLayout titleLayout;
    private BasePopupView filterPopupView;//筛选弹框

    /**
     * Scroll-sync flags: a list forwards its position to the other only while its own flag is set.
     */
    boolean isLeftListEnabled = false;
    boolean isRightListEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public CompareDetailPresenterImpl createPresenter() {
        return new CompareDetailPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        // Starts every list empty so the adapters and the filter popup have non-null data before
        // the first load completes.
        titleData = new ArrayList<>();
        leftData = new ArrayList<>();
        leftDataGone = new ArrayList<>();
        rightData = new ArrayList<>();
        rightDataGone = new ArrayList<>();
        mCompareSieveData = new OfferCarModelConfigsBean.SieveDataBean();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_detail;
    }

    @Override
    public void initView(View to) {
        // Falls back to a Serializable extra with the same key when the string-based injection
        // left midList null.
        if (midList==null){
            midList = (List<String>) getIntent().getExtras().getSerializable("midList") ;
        }
        StateAppBar.setStatusBarLightMode(this,0xFFFFFFFF );
        if (from == FROM_PK) {
            createTitleLayout("车型对比");
        } else {
            createTitleLayout("参数配置");
        }
        ((LinearLayout) findViewById(R.id.layout_right)).setVisibility(View.VISIBLE);
        rightText = findViewById(R.id.rightText);
        ImageView rightImage = findViewById(R.id.rightImg);
        rightImage.setImageResource(R.drawable.icon_btn_share);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share parameters depend on the mode: both modes send the joined ids, and
                // parameter-config mode also sends psid.
                Map<String, String> bundle = new HashMap<>();
                if (from == FROM_PK) {
                    bundle.put("type", "4");
                    bundle.put("mids", getIds());
                } else if (from == FROM_PS_PEIZHI) {
                    bundle.put("type", "2");
                    bundle.put("mids", getIds());
                    bundle.put("id", psid);
                }
                ShareHelper.getInstance().shareWxApp(CompareDetailActivity.this, bundle);
            }
        });

        if (from == FROM_PS_PEIZHI) {
            ImageView rightImgTwo = findViewById(R.id.rightImgTwo);
            rightImgTwo.setImageResource(R.drawable.icon_btn_sx);
            rightImgTwo.setVisibility(View.VISIBLE);
            rightImgTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each opening rebuilds the popup through showFilterPopView, so it reflects
                    // the current mCompareSieveData. A tap while it is showing dismisses it
                    // instead.
                    if (filterPopupView != null) {
                        if (!filterPopupView.isShow()) {
                            showFilterPopView();
                            filterPopupView.show();
                        } else {
                            filterPopupView.dismiss();
                        }
                    } else {
                        showFilterPopView();
                        filterPopupView.show();
                    }
                }
            });
        }

        titleLayout = findViewById(R.id.titleLayout);
        sep_title = findViewById(R.id.sep_title);
        headerLayout = findViewById(R.id.headerLayout);
        LinkedHorizontalScrollView titleScroll = findViewById(R.id.sv_title);
        LinkedHorizontalScrollView contentScroll = findViewById(R.id.sv_good_detail);

        mListViewName = findViewById(R.id.lv_goods_name);
        mListViewName.setDividerHeight(0);
        mListViewInfo = findViewById(R.id.lv_good_info);
        mListViewInfo.setDividerHeight(0);
        // Adapters are bound to the Gone lists, so the hide-same switch only needs to refill those
        // lists and call notifyDataSetChanged.
        lvNameAdapter = new LvNameAdapter(CompareDetailActivity.this, leftDataGone);
        lvInfoAdapter = new LvInfoAdapter(CompareDetailActivity.this, rightDataGone);
        mListViewName.setAdapter(lvNameAdapter);
        mListViewInfo.setAdapter(lvInfoAdapter);
        rl_no_data2 = findViewById(R.id.rl_no_data2);

        //联动滑动
        combination(mListViewName, mListViewInfo, titleScroll, contentScroll);

        // Starts the first load of the configuration data for the ids in midList.
        mPresenter.handleOfferCarModelConfigsModels();
    }

    private void showFilterPopView() {

        // The popup edits a copy of the sieve items and returns them through ok, where they
        // replace the stored selection and then drive the per-column show flags.
        mCompareFilterPopup = new CompareFilterPopup(this, mCompareSieveData, new CompareFilterPopup.CompareFilterListener() {
            @Override
            public void ok(List<OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean> sieveItems) {
                if (mCompareSieveData != null && mCompareSieveData.getSieveItems() != null) {
                    // The returned items replace the stored ones, so the next opening of the popup
                    // starts from this selection.
                    mCompareSieveData.getSieveItems().clear();
                    mCompareSieveData.getSieveItems().addAll(sieveItems);

                    List<Map<String, String>> selectList = new ArrayList<>();
                    Boolean filterOut = true;

                    List<String> selectyears = new ArrayList<>();
                    List<String> selectdisplacements = new ArrayList<>();
                    List<String> selectTransmissions = new ArrayList<>();
                    List<String> selectEps = new ArrayList<>();

                    // selected[j] is parallel to items[j] in each category. Every selected value
                    // is recorded, and is also grouped by its category code (year, displacement,
                    // transmission or ep).
                    for (int i = 0; i < mCompareSieveData.getSieveItems().size(); i++) {
                        for (int j = 0; j < mCompareSieveData.getSieveItems().get(i).getSelected().size(); j++) {
                            if (mCompareSieveData.getSieveItems().get(i).getSelected().get(j)) {
                                String value = mCompareSieveData.getSieveItems().get(i).getItems().get(j);
                                Map<String, String> maps = new HashMap<>();
                                maps.put("code", mCompareSieveData.getSieveItems().get(i).getCode());
                                maps.put("value", value);
                                selectList.add(maps);

                                if (mCompareSieveData.getSieveItems().get(i).getCode().equals("year")) {
                                    selectyears.add(value);
                                } else if (mCompareSieveData.getSieveItems().get(i).getCode().equals("displacement")) {
                                    selectdisplacements.add(value);
                                } else if (mCompareSieveData.getSieveItems().get(i).getCode().equals("transmission")) {
                                    selectTransmissions.add(value);
                                }else if (mCompareSieveData.getSieveItems().get(i).getCode().equals("ep")) {
                                    selectEps.add(value);
                                }
                            }
                        }
                    }
                    // With nothing selected, every column and every value cell is shown again.
                    if (selectList.size() == 0) {
                        //恢复所有title
                        for (int i = 0; i < titleData.size(); i++) {
                            titleData.get(i).setShow(true);
                        }
                        //恢复所有右列表
                        for (int i = 0; i < rightData.size(); i++) {
                            for (int j = 0; j < rightData.get(i).getValueitems().size(); j++) {
                                rightData.get(i).getValueitems().get(j).setShow(true);
                            }
                        }

                    } else {
                        //消隐所有title
                        for (int i = 0; i < titleData.size(); i++) {
                            titleData.get(i).setShow(false);
                        }
                        //消隐所有右列表
                        for (int i = 0; i < rightData.size(); i++) {
                            for (int j = 0; j < rightData.get(i).getValueitems().size(); j++) {
                                rightData.get(i).getValueitems().get(j).setShow(false);
                            }
                        }

                        for (int i = 0; i < titleData.size(); i++) {
                            filterOut = true;
                            // An empty category leaves its flag true, so that category does not
                            // restrict anything.
                            if (selectyears.size() > 0) {
                                filterOut = false;
                                for (int j = 0; j < selectyears.size(); j++) {
                                    if (titleData.get(i).getYear().equals(selectyears.get(j))) {//年款
                                        filterOut = true;
                                        break;
                                    }
                                }
                            }
                            Boolean filterout1 = true;
                            if (selectdisplacements.size() > 0) {
                                filterout1 = false;
                                for (int j = 0; j < selectdisplacements.size(); j++) {
                                    if (titleData.get(i).getDisplacement().equals(selectdisplacements.get(j))) {//排量

                                        filterout1 = true;
                                        break;
                                    }
                                }
                            }

                            Boolean filterout2 = true;
                            if (selectTransmissions.size() > 0) {
                                filterout2 = false;
                                for (int j = 0; j < selectTransmissions.size(); j++) {
                                    if (titleData.get(i).getTransmission().equals(selectTransmissions.get(j))) {//变速箱

                                        filterout2 = true;
                                        break;
                                    }
                                }
                            }

                            Boolean filterout3 = true;
                            if (selectEps.size() > 0) {
                                filterout3 = false;
                                for (int j = 0; j < selectEps.size(); j++) {
                                    if (titleData.get(i).getEp().equals(selectEps.get(j))) {//能源类型
                                        filterout3 = true;
                                        break;
                                    }
                                }
                            }

                            if (filterOut && filterout1 && filterout2 && filterout3) {//是所有条件的交集
                                for (int j = 0; j < rightData.size(); j++) {
                                    // Cell i of each row belongs to column i. The extra spacer
                                    // cell appended during loading sits after all the columns, so
                                    // it never shifts these indices.
                                    rightData.get(j).getValueitems().get(i).setShow(true);
                                }
                                titleData.get(i).setShow(true);
                            } else {//删除
                                for (int j = 0; j < rightData.size(); j++) {
                                    rightData.get(j).getValueitems().get(i).setShow(false);
                                }
                                titleData.get(i).setShow(false);
                            }
                        }
                    }
                }

                // Rebuilds the header, which only adds views for shown columns, and redraws the
                // value list with the new show flags.
                initHeader();
                lvInfoAdapter.notifyDataSetChanged();

                // The empty-state layout appears when the filter leaves no column shown.
                boolean tip = false;
                for (int i = 0; i < titleData.size(); i++) {
                    if (titleData.get(i).getShow()) tip = true;
                }

                if (!tip) {
                    rl_no_data2.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data2.setVisibility(View.GONE);
                }
            }
        });

        // Anchors the popup to the right-hand title area (layout_right).
        filterPopupView = new XPopup.Builder(this).atView(layout_right).asCustom(mCompareFilterPopup);
    }


    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void offerCarModelConfigsModelsSuccessfully(OfferCarModelConfigsBean recieveData) {
        // The right-hand button area is shown again in parameter-config mode, where it holds the
        // filter button.
        if (from == FROM_PS_PEIZHI) {
            layout_right.setVisibility(View.VISIBLE);
        }
        List<OfferCarModelConfigsBean.ConfigListBean> tmpList = new ArrayList<>();
        // titleData can be reassigned here because no adapter holds it; the row lists are cleared
        // in place because the adapters hold the Gone lists.
        titleData = new ArrayList<>();
        leftData.clear();
        rightData.clear();

        leftDataGone.clear();
        rightDataGone.clear();

        try {
            //筛选
            if (from == FROM_PS_PEIZHI) {
                // Takes the server's filter categories and resets every selection to false,
                // keeping one Boolean per item.
                mCompareSieveData = recieveData.getSieveData();

                for (int i = 0; i < mCompareSieveData.getSieveItems().size(); i++) {
                    OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean sieveItemsBean = mCompareSieveData.getSieveItems().get(i);
                    List<Boolean> types = new ArrayList<>();
                    for (int j = 0; j < sieveItemsBean.getItems().size(); j++) {
                        types.add(false);
                    }
                    sieveItemsBean.setSelected(types);
                }
            }

            tmpList.addAll(recieveData.getConfigList());

            // Each config group becomes a header row plus its parameter rows. The header row
            // copies the value items of the group's first parameter before that parameter gets its
            // own spacer. For example, with 3 models, every row ends with 4 value items, where the
            // 4th is a spacer carrying specid -1 in FROM_PK mode and -2 otherwise. A group with no
            // parameters throws at get(0) and reaches the catch.
            for (int k = 0; k < tmpList.size(); k++) {
                OfferCarModelConfigsBean.ConfigListBean mConfigListBean = tmpList.get(k);
                OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean paramitemsBean = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean();
                paramitemsBean.setName(mConfigListBean.getName());
                paramitemsBean.setType("1");
                List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean> values = new ArrayList<>();
                values.addAll(mConfigListBean.getParamitems().get(0).getValueitems());
                if (from == FROM_PK) {
                    OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean valueitemsBean0 = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean();
                    valueitemsBean0.setSpecid(-1);
                    values.add(valueitemsBean0);
                } else {
                    OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean valueitemsBean0 = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean();
                    valueitemsBean0.setSpecid(-2);
                    values.add(valueitemsBean0);
                }
                paramitemsBean.setValueitems(values);
                leftData.add(paramitemsBean);
                rightData.add(paramitemsBean);
                // Parameter rows are the server's own objects, marked type "2" and given an
                // empty-value spacer, so they are changed in place.
                for (int j = 0; j < mConfigListBean.getParamitems().size(); j++) {
                    OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean parambean = mConfigListBean.getParamitems().get(j);
                    parambean.setType("2");
                    leftData.add(parambean);
                    rightData.add(parambean);

                    if (from == FROM_PK) {
                        OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean valueitemsBean = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean();
                        valueitemsBean.setSpecid(-1);
                        valueitemsBean.setValue("");
                        parambean.getValueitems().add(valueitemsBean);
                    } else {
                        OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean valueitemsBean = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean();
                        valueitemsBean.setSpecid(-2);
                        valueitemsBean.setValue("");
                        parambean.getValueitems().add(valueitemsBean);
                    }

                }
            }
            titleData = recieveData.getOtherData();
            // With hide-same off, both displayed lists start as the full row lists.
            leftDataGone.addAll(leftData);
            rightDataGone.addAll(rightData);
            isCompare = false;
            // initHeader also unchecks the hide-same switch, which matches isCompare being reset
            // just above.
            initHeader();
            lvNameAdapter.notifyDataSetChanged();
            lvInfoAdapter.notifyDataSetChanged();

            statusLayoutManager.showContent();
        } catch (Exception e) {
            // Any exception while flattening the data switches the page to its error state instead
            // of leaving it partly filled.
            statusLayoutManager.showError();
            e.printStackTrace();
        }
    }

    private void initHeader() {
        Switch mGone = (Switch) findViewById(R.id.mGone);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);

        // Unchecking happens before the listener is replaced. If the switch was on, the previous
        // listener runs its off branch and restores the full displayed lists.
        mGone.setChecked(false);
        tv_title.setText("隐藏相同");
        mGone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                Boolean tag = true;
                if (isChecked) {
                    isCompare = true;
                    tv_title.setText("取消隐藏");
                    leftDataGone.clear();
                    // Header rows are always kept. A parameter row is kept only if some pair of
                    // adjacent real values differs, and spacer cells (specid -1 or -2) are
                    // skipped. For example, values [A, A, B, spacer] keep the row, while [A, A, A,
                    // spacer] drop it.
                    for (int i = 0; i < leftData.size(); i++) {
                        if (leftData.get(i).getType().equals("1")) {
                            leftDataGone.add(leftData.get(i));
                        } else {
                            List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean> list = leftData.get(i).getValueitems();
                            tag = true;
                            for (int j = 0; j < list.size(); j++) {
                                OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean map = list.get(j);
                                if (j > 0 && map.getSpecid() != -1 && map.getSpecid() != -2) {
                                    if (!list.get(j).getValue().equals(list.get(j - 1).getValue())) {
                                        tag = false;
                                    }
                                }
                            }
                            if (!tag) {
                                leftDataGone.add(leftData.get(i));
                            }
                        }
                    }

                    // The same pass runs on rightData so the value list stays row-for-row aligned
                    // with the name list.
                    rightDataGone.clear();
                    for (int i = 0; i < rightData.size(); i++) {
                        if (rightData.get(i).getType().equals("1")) {
                            rightDataGone.add(rightData.get(i));
                        } else {
                            List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean> list = rightData.get(i).getValueitems();
                            tag = true;
                            for (int j = 0; j < list.size(); j++) {
                                OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean map = list.get(j);
                                if (j > 0 && map.getSpecid() != -1 && map.getSpecid() != -2) {
                                    if (!list.get(j).getValue().equals(list.get(j - 1).getValue())) {
                                        tag = false;
                                    }
                                }
                            }
                            if (!tag) {
                                rightDataGone.add(rightData.get(i));
                            }
                        }
                    }
                } else {
                    isCompare = false;
                    tv_title.setText("隐藏相同");

                    // Switching off restores every row in both displayed lists.
                    leftDataGone.clear();
                    leftDataGone.addAll(leftData);

                    rightDataGone.clear();
                    rightDataGone.addAll(rightData);
                }
                lvNameAdapter.notifyDataSetChanged();
                lvInfoAdapter.notifyDataSetChanged();
            }
        });

        // With one model or none, there is nothing to compare, so hide-same is disabled.
        if (midList.size() <= 1) {
            mGone.setEnabled(false);
        } else {
            mGone.setEnabled(true);
        }

        // The strip is rebuilt from scratch: one view is inflated per titleData entry, and then a
        // trailing slot is added.
        headerLayout.removeAllViews();
        for (int i = 0; i < titleData.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header, null);

            RelativeLayout layoutView = view.findViewById(R.id.layoutView);

            // index is the position in titleData, not in the strip, so it stays correct when the
            // filter has hidden earlier columns.
            int index = i;
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfferCarModelConfigsBean.OtherDataBean bean = titleData.get(index);
                    if (bean == null)
                        return;

                    // Tapping a model opens its detail page, except when pseries_type is "1".
                    if (!TextUtils.equals(bean.getPseries_type(), "1")) {
                        SkipToActivityUitls.skipToCarType(bean.getMid(), bean.getPseries_type());
                    }
                }
            });

            OfferCarModelConfigsBean.OtherDataBean otherDataBean = titleData.get(i);

            ImageView img_del = view.findViewById(R.id.img_del);
            TextView titleView = view.findViewById(R.id.tv_title);
            titleView.setText(otherDataBean.getMname());

            TextView tv_price = view.findViewById(R.id.tv_price);
            tv_price.setText(otherDataBean.getPrice_text());

            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // At least two models must remain. The midList entry at the same index is
                    // removed only if it exists, and then delPositon drops the column.
                    if (titleData.size() <= 2) {
                        BaseToast.showRoundRectToast("最少保留两种车型~");
                        return;
                    }
                    if (midList.size()>index){
                        midList.remove(index);
                    }
                    delPositon(index);
                }
            });

            // Handlers are built for every column, but only columns whose show flag is set are
            // placed in the strip.
            if (titleData.get(i).getShow()) {
                headerLayout.addView(view);
            }
        }
        // The trailing slot is an active add button in FROM_PK mode and a non-clickable
        // placeholder image in parameter-config mode.
        if (from == FROM_PK) {
            View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header_last, null);
            ImageView itemAdd = view.findViewById(R.id.itemAdd);
            itemAdd.setImageResource(R.drawable.compare_add);
            itemAdd.setVisibility(View.VISIBLE);
            itemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding is capped at 10 columns. The current ids go along as selectedList,
                    // and the chosen model returns to onActivityResult under TO_BRAND_CODE.
                    if (titleData.size() >= 10) {
                        BaseToast.showRoundRectToast("最大可添加十种车型");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedList", (Serializable) midList);
                    ARouterUtils.navigation("/compare/selectbrandonlyone", bundle, CompareDetailActivity.this, TO_BRAND_CODE, R.anim.slide_in_bottom, R.anim.hold);
                }
            });
            headerLayout.addView(view);
        } else if (from == FROM_PS_PEIZHI) {
            View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header_last, null);
            ImageView itemAdd = view.findViewById(R.id.itemAdd);
            itemAdd.setImageResource(R.drawable.compare_no_add);
            itemAdd.setVisibility(View.VISIBLE);
            headerLayout.addView(view);
        }
    }

    /**
     * Removes one column locally without reloading. The header is rebuilt as in initHeader, but
     * the hide-same switch and its listener are left as they are.
     */
    private void delPositon(int position) {
        titleData.remove(position);
        headerLayout.removeAllViews();
        for (int i = 0; i < titleData.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header, null);
            OfferCarModelConfigsBean.OtherDataBean otherDataBean = titleData.get(i);
            ImageView img_del = view.findViewById(R.id.img_del);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(otherDataBean.getMname());

            TextView tv_price = view.findViewById(R.id.tv_price);
            tv_price.setText(otherDataBean.getPrice_text());

            // Each delete button is rebound to its new position, so deleting again after a removal
            // targets the right column.
            int index = i;
            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (titleData.size() <= 2) {
                        BaseToast.showRoundRectToast("最少保留两种车型~");
                        return;
                    }
                    if (midList.size()>index){
                        midList.remove(index);
                    }
                    delPositon(index);
                }
            });

            RelativeLayout layoutView = view.findViewById(R.id.layoutView);
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfferCarModelConfigsBean.OtherDataBean bean = titleData.get(index);
                    // As in initHeader, tapping a model opens its detail page, except when
                    // pseries_type is "1".
                    if (!TextUtils.equals(bean.getPseries_type(), "1")) {
                        SkipToActivityUitls.skipToCarType(bean.getMid(), bean.getPseries_type());
                    }
                }
            });

            if (titleData.get(i).getShow()) {
                headerLayout.addView(view);
            }

        }
        if (from == FROM_PK) {
            View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header_last, null);
            ImageView itemAdd = view.findViewById(R.id.itemAdd);
            itemAdd.setImageResource(R.drawable.compare_add);
            itemAdd.setVisibility(View.VISIBLE);
            itemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (titleData.size() >= 10) {
                        BaseToast.showRoundRectToast("最大可添加十种车型");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedList", (Serializable) midList);
                    ARouterUtils.navigation("/compare/selectbrandonlyone", bundle, CompareDetailActivity.this, TO_BRAND_CODE, R.anim.slide_in_bottom, R.anim.hold);
                }
            });
            headerLayout.addView(view);
        } else if (from == FROM_PS_PEIZHI) {
            View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header_last, null);
            ImageView itemAdd = view.findViewById(R.id.itemAdd);
            itemAdd.setImageResource(R.drawable.compare_no_add);
            itemAdd.setVisibility(View.VISIBLE);
            headerLayout.addView(view);
        }

        // Removes cell position from every row. Because leftData and the Gone lists hold the same
        // row objects, the name side and the displayed lists drop that column too.
        for (int i = 0; i < rightData.size(); i++) {
            rightData.get(i).getValueitems().remove(position);
        }

        lvInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public String getIds() {
        // Joins the ids with commas and trims the trailing comma: ["12", "34"] gives "12,34", and
        // an empty midList gives "".
        String ids = "";
        for (int i = 0; i < midList.size(); i++) {
            ids = ids + midList.get(i);
            ids = ids + ",";
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /*********************************联动*****************************************/

    @Override
    public void initListener() {
    }

    /**
     * Horizontal scrolling is mirrored between the header strip and the table body. Vertical
     * scrolling is mirrored between the name list and the value list.
     */
    private void combination(ListView lvName, ListView lvDetail, LinkedHorizontalScrollView title, LinkedHorizontalScrollView content) {
        content.setMyScrollChangeListener(new LinkedHorizontalScrollView.LinkScrollChangeListener() {
            @Override
            public void onScroll(LinkedHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                title.scrollTo(x, y);
            }
        });
        title.setMyScrollChangeListener(new LinkedHorizontalScrollView.LinkScrollChangeListener() {
            @Override
            public void onScroll(LinkedHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                content.scrollTo(x, y);
            }
        });

        lvName.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);
        lvDetail.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);

        lvName.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                // The list the user touches becomes the driver and stops the other list from
                // forwarding back. When the touch ends, the other list's forwarding is re-enabled,
                // which prevents each programmatic scroll from bouncing back to its source.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isRightListEnabled = false;
                    isLeftListEnabled = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    isRightListEnabled = true;
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                View childView = view.getChildAt(0);
                if (childView != null && isLeftListEnabled) {
                    final int position = firstVisibleItem;
                    final int top = childView.getTop();
                    // The position and the pixel offset of the first visible child are copied, so
                    // both lists stay aligned to the pixel, not just by row.
                    lvDetail.setSelectionFromTop(position, top);
                }
                // The pinned section title shows the group name, looked up in leftData by the
                // first visible position, whenever that row is a header row.
                if (leftData.size() > 0 && leftData.get(firstVisibleItem).getType().equals("1")) {
                    sep_title.setText(leftData.get(firstVisibleItem).getName());
                }
            }
        });

        lvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isLeftListEnabled = false;
                    isRightListEnabled = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    isLeftListEnabled = true;
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                View childView = view.getChildAt(0);
                if (childView != null && isRightListEnabled) {
                    final int position = firstVisibleItem;
                    final int top = childView.getTop();
                    lvName.setSelectionFromTop(position, top);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title bar is hidden in landscape and shown in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleLayout.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the brand selection screen that carry extras are handled.
        if (data == null || data.getExtras() == null || requestCode != TO_BRAND_CODE || resultCode != RESULT_OK) {
            return;
        }
        if (titleData.size() >= 10) {
            BaseToast.showRoundRectToast("最大可添加9种车型");
            return;
        }

        CommonPseriesModelListBean.ListBean.GroupItemBean recieve = (CommonPseriesModelListBean.ListBean.GroupItemBean) data.getExtras().getSerializable("selectMidBean");
        // If the chosen model is already compared, its id is removed first so that appending below
        // does not duplicate it; the model then moves to the last column.
        Iterator<String> iterator = midList.iterator(); // 先迭代出来，然后用itr.remove();方法删除

        //是否已经存在相同的车型,存在先移除原来的车型，后边再加入进去
        while (iterator.hasNext()) {
            String item = iterator.next();
            if (recieve!=null&&item.equals(recieve.getMid())) {
                iterator.remove();
                Log.e("======", item + "已经移除");
                break;
            }
        }

        //重新载入数据
        if (recieve != null) {
            midList.add(recieve.getMid());
            // Adding a model reloads the whole comparison from the server rather than inserting a
            // column locally.
            statusLayoutManager.showLoading();
            mPresenter.handleOfferCarModelConfigsModels();
        }


    }

    /**
     * 网络数据失败以后,重新加载我们的网路数据
     */
    @Override
    protected void reLoadNetWorkData() {
        // Retries the same load that initView started, showing the loading state first.
        statusLayoutManager.showLoading();
        mPresenter.handleOfferCarModelConfigsModels();
    }


    @Override
    public void showNetWorkFailedStatus(String message) {
        // The error layout is shown only when this page uses the status layout manager and that
        // manager exists.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null)
            statusLayoutManager.goneLoading();
    }
}
