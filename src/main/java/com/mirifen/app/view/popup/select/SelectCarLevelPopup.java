/*
 * Shows a part-shadow popup with a four-column grid of car levels, some of which have their own
 * list of sub-entries, and tracks what is picked in isSelectList, which mirrors levelList by
 * index. The constructor builds that list with nothing picked, then marks the entries named in the
 * incoming filter list. Each tap toggles an entry together with all of its sub-entries, asks the
 * server how many series match, and restyles the commit button from the answer. Committing closes
 * the popup and passes the chosen entries to the listener. The host context must be a
 * SelectCarResultActivity, because the count request casts it to read tagFilterList and type.
 */
package com.mirifen.app.view.popup.select;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.select.SelectCarResultActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.bean.select.LevelSelectBean;
import com.mirifen.app.bean.select.SearchNumBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.other.GetSelectCarNumUtils;
import com.mirifen.app.utils.other.NumberUtils;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCarLevelPopup extends PartShadowPopupView {

    private Context context;
    private Button btnCommit;
    private SelectCarTypeListener listener;
    /**
     * Source entries in grid order; getSelectLevelList returns objects taken from this list, not
     * copies built from the flags.
     */
    private List<LBean> levelList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Entry i holds the flags for levelList item i, and its L list matches that item's sub-list
     * position by position; the grid and getSelectLevelList both index the two lists with the same
     * i and j.
     */
    private List<LevelSelectBean> isSelectList;

    /**
     * Both lists must be non-null; an item with a null or empty sub-list gets a flag entry whose L
     * is left unset.
     */
    public SelectCarLevelPopup(Context context,
                               SelectCarTypeListener listener,
                               List<LBean> list,
                               List<LBean> onLineFilterList) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.levelList = list;
        this.isSelectList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LevelSelectBean data = new LevelSelectBean();
            data.setSelect(false);
            if (list.get(i).getL() != null && list.get(i).getL().size() > 0) {
                List<LevelSelectBean> l = new ArrayList<>();
                for (int j = 0; j < list.get(i).getL().size(); j++) {
                    LevelSelectBean learnsLevelListBean = new LevelSelectBean();
                    learnsLevelListBean.setSelect(false);
                    l.add(learnsLevelListBean);
                }
                data.setL(l);
            }
            isSelectList.add(data);
        }
        //点亮
        for (int i = 0; i < onLineFilterList.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getL() != null && list.get(j).getL().size() > 0) {
                    for (int k = 0; k < list.get(j).getL().size(); k++) {
                        if (!list.get(j).getL().get(k).getN().equals("不限") && list.get(j).getL().get(k).getN().equals(onLineFilterList.get(i).getN())) {
                            isSelectList.get(j).getL().get(k).setSelect(true);
                            isSelectList.get(j).setSelect(true);
                        }
                    }
                } else {
                    if (onLineFilterList.get(i).getN().equals(list.get(j).getN())) {
                        isSelectList.get(j).setSelect(true);
                    }
                }
            }

        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_car_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These views must be found before initRecyclerView runs, since the count callback it
        // triggers writes to btnCommit.
        btnCommit = findViewById(R.id.btn_commit);
        //圖片數據
        recyclerView = findViewById(R.id.recyclerView);
        initRecyclerView();
        initListener();
    }

    /**
     * Builds a new adapter and asks for the count again, but keeps the flags that the constructor
     * set up.
     */
    public void notifyData() {
        initRecyclerView();
    }

    private void initRecyclerView() {

        // With no levels the grid gets no adapter, but the count is still requested below so the
        // button still shows a total.
        if (levelList != null && levelList.size() > 0) {
            RecyclerView mRclEarn = findViewById(R.id.recyclerView);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            mRclEarn.setLayoutManager(manager);
            mRclEarn.setHasFixedSize(true);
            //创建适配器，将数据传递给适配器
            BaseQuickAdapter<LBean, BaseViewHolder> adapter = new BaseQuickAdapter<LBean, BaseViewHolder>(R.layout.item_help_select_car_image,
                    levelList) {
                @Override
                protected void convert(BaseViewHolder holder, LBean data) {
                    LinearLayout ll_bg = holder.getView(R.id.ll_bg);
                    ImageView imageView = holder.getView(R.id.iv_image);
                    TextView textView = holder.getView(R.id.tv_title);
                    textView.setText(StringNullUtils.getString(data.getN()));
                    String url = data.getPic();
                    GlideImageUtils.loadImageCorner(mContext, url, imageView);
                    // The adapter position is used directly as the index into isSelectList, so
                    // grid order must match levelList order.
                    int i = holder.getPosition();
                    // An item with sub-entries is highlighted if any one of them is selected, not
                    // according to its own flag.
                    if (isSelectList.get(i).getL() != null && isSelectList.get(i).getL().size() > 0) {
                        Boolean isSecondSelect = false;
                        for (int j = 0; j < isSelectList.get(i).getL().size(); j++) {
                            if (isSelectList.get(i).getL().get(j).isSelect()) {
                                isSecondSelect = true;
                                break;
                            }
                        }
                        setCheckedBackgroundImage(ll_bg, textView, isSecondSelect);
                    } else {
                        setCheckedBackgroundImage(ll_bg, textView, isSelectList.get(i).isSelect());
                    }
                    // Removes any compound drawables from the title, so the cell shows only the
                    // image and the text.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            };
            //设置点击事件
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The item's own flag decides the direction of the toggle; an item that the
                    // constructor marked through one sub-entry has its flag set, so the first tap
                    // clears every sub-entry.
                    if (isSelectList.get(i).isSelect()) {
                        if (isSelectList.get(i).getL() != null && isSelectList.get(i).getL().size() > 0) {
                            for (int j = 0; j < isSelectList.get(i).getL().size(); j++) {
                                isSelectList.get(i).getL().get(j).setSelect(false);
                            }
                            isSelectList.get(i).setSelect(false);
                        } else {
                            isSelectList.get(i).setSelect(false);
                        }
                    } else {
                        if (isSelectList.get(i).getL() != null && isSelectList.get(i).getL().size() > 0) {
                            for (int j = 0; j < isSelectList.get(i).getL().size(); j++) {
                                isSelectList.get(i).getL().get(j).setSelect(true);
                            }
                            isSelectList.get(i).setSelect(true);
                        } else {
                            isSelectList.get(i).setSelect(true);
                        }
                    }
                    // The count request is asynchronous; the grid is redrawn at once, and the
                    // button changes only when the reply arrives.
                    getSearchNum();
                    adapter.notifyDataSetChanged();
                }
            });
            mRclEarn.setAdapter(adapter);
        }
        getSearchNum();
    }

    private void initListener() {

        btnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The popup is dismissed before the listener is called, so the listener receives
                // the list after the popup has closed.
                dismiss();
                if (listener != null) {
                    listener.type(getSelectLevelList());
                }
            }
        });
    }


    /**
     * Selected cells use the primary text colour on the red shape; unselected cells use body text
     * on the tag background.
     */
    public void setCheckedBackgroundImage(LinearLayout ll_bg, TextView textView, boolean isSelect) {
        if (isSelect) {
            textView.setTextColor(com.blankj.utilcode.util.Utils.getApp().getResources().getColor(R.color.base_primary));
            ll_bg.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            textView.setTextColor(com.blankj.utilcode.util.Utils.getApp().getResources().getColor(R.color.base_text_body));
            ll_bg.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }

    /**
     * For an item with sub-entries, only its selected sub-entries are returned, never the item
     * itself, and "不限" is left out; for example, subs [不限, A, B] all selected give [A, B]. An item
     * without sub-entries is returned when its own flag is set.
     */
    private List<LBean> getSelectLevelList() {
        List<LBean> list = new ArrayList<>();
        for (int i = 0; i < isSelectList.size(); i++) {
            LevelSelectBean levelSelectBean = isSelectList.get(i);
            if (levelSelectBean.getL() != null && levelSelectBean.getL().size() > 0) {
                for (int j = 0; j < levelSelectBean.getL().size(); j++) {
                    if (levelSelectBean.getL().get(j).isSelect() && !levelList.get(i).getL().get(j).getN().equals("不限")) {
                        list.add(levelList.get(i).getL().get(j));
                    }
                }
            } else {
                if (levelSelectBean.isSelect()) {
                    list.add(levelList.get(i));
                }
            }
        }
        return list;
    }

    private void getSearchNum() {
        List<LBean> list = new ArrayList<>();
        // The host's filters that are not of type "level" are kept, and the popup's current picks
        // stand in for the level filters, so the count reflects choices that have not been
        // committed yet.
        List<LBean> tagFilterList = ((SelectCarResultActivity) context).tagFilterList;
        for (int i = 0; i < tagFilterList.size(); i++) {
            if (!tagFilterList.get(i).getT().equals("level")) {
                list.add(tagFilterList.get(i));
            }
        }
        list.addAll(getSelectLevelList());

        Map<String, String> params = GetSelectCarNumUtils.getParametersData(list);
        // The host's type is added on top of the parameters built from the filter list.
        params.put("type", "" + ((SelectCarResultActivity) context).type);
        NetWorkUtils.getInstance().requestApi().getSearchNum(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<SearchNumBean>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<SearchNumBean> data) {
                        // A null reply or a reply with no data leaves the button as it was.
                        if (data != null && data.getData() != null) {
                            int number = data.getData().getNumber();
                            // The number is checked through its text form before it is used.
                            if (NumberUtils.isValidInt(number + "")) {
                                if (number > 0) {
                                    btnCommit.setText("共" + number + "款车系符合筛选条件");
                                    btnCommit.setClickable(true);
                                    btnCommit.setBackgroundResource(R.drawable.shape_btn_orange_round);
                                    btnCommit.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_font_white));
                                } else {
                                    // With zero matches the button stops being clickable and shows
                                    // a greyed style; the branch above makes it clickable again
                                    // when a later count is positive.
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

    /**
     * Called once on commit with the flattened selection from getSelectLevelList.
     */
    public interface SelectCarTypeListener {
        //提交时回传选中的级别
        void type(List<LBean> list);
    }

}
