/*
 * Builds the car filter list, binding each SearchItemBean row by its view type: 1 is a brand
 * summary, 2 a price range, 3 a grid of options and 4 a flow of tags. Selection state lives on the
 * LBean objects themselves. A tap either flips isSelect directly or, when the entry has children
 * in getL(), opens a HelpSelectCarPopup whose callback marks the parent selected if it returns a
 * non-empty list. Every change is reported through OnSelectListener. The price row shares the min,
 * max and thumb fields across its callbacks, and several rows cast mContext to
 * HelpSelectCarActivity to read its tagPbList and mTagPriceBean, so the adapter must be created
 * with that activity as context.
 */
package com.mirifen.app.adapter.select;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.select.HelpSelectCarActivity;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.bean.select.SearchItemBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.other.NumberUtils;
import com.mirifen.app.view.popup.select.HelpSelectCarPopup;
import com.mirifen.app.view.seek.DoubleSeekBar;
import com.mirifen.app.view.tablayout.FlowLayout;
import com.mirifen.app.view.tablayout.TagAdapter;
import com.mirifen.app.view.tablayout.TagFlowLayout;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class HelpSelectCarAdapter extends BaseMultiItemQuickAdapter<SearchItemBean, BaseViewHolder> {


    /**
     * Scale bounds, taken from the first and last entries of the price row's getL2() list in
     * setPriceView; all price callbacks read these shared fields, so binding another price row
     * replaces them.
     */
    private int minPrice, maxPrice;//最小、最大值
    /**
     * Current thumb positions: set from the activity's stored price value at bind, overwritten on
     * every range change, and read back when the user releases a thumb to build the price LBean.
     */
    private int leftPrice, rightPrice;//默认选中的值
    /**
     * Kept as a field so the seek bar's release handler can refresh the price tags after a drag;
     * it stays null until a price row with tags has been bound.
     */
    private HelpSelectPriceTagAdapter priceTagAdapter;


    /**
     * The integers 1 to 4 are the same view types that convert switches on, so a new row type
     * needs both a layout here and a case there.
     */
    public HelpSelectCarAdapter(List<SearchItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_help_select_car_brand);
        addItemType(2, R.layout.item_help_select_car_seek);
        addItemType(3, R.layout.item_help_select_car_grid);
        addItemType(4, R.layout.item_help_select_car_flow);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemBean item) {
        // A view type outside 1 to 4 matches no case and its holder is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                setPbView(helper, item);
                break;
            case 2:
                setPriceView(helper, item);
                break;
            case 3:
                setGridView(helper, item);
                break;
            case 4:
                setTagView(helper, item);
                break;
        }
    }

    /**
     * Hides the flow layout and returns early when the row has no entries, so no adapter is
     * attached in that case; otherwise a fresh TagAdapter capturing this row's list is built on
     * every bind.
     */
    private void setTagView(BaseViewHolder helper, final SearchItemBean item) {
        helper.<TextView>getView(R.id.tv_title).setText(item.getTitle());
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_flow_view);
        List<LBean> list = item.getL();
        if (list == null || list.size() <= 0) {
            tagFlowLayout.setVisibility(View.GONE);
            return;
        }
        tagFlowLayout.setVisibility(View.VISIBLE);
        TagAdapter mTagFlowAdapter = new TagAdapter<LBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, LBean s) {
                // The inflated root is cast to TextView and then searched for tv_title, so the
                // layout's root must itself be a TextView with that id.
                TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_help_select_car_tag, parent, false);
                TextView title = tagView.findViewById(R.id.tv_title);
                title.setText(StringNullUtils.getString(s.getN()));
                boolean select = s.isSelect();
                setCheckedBackground(title, select);
                // An entry with children takes its selected flag from them: it becomes true as
                // soon as one child is selected, is written back to s, and picks the trailing
                // radio icon. Example: children [false, true, false] stop the loop at index 1, so
                // s is marked selected and gets the selected icon.
                List<LBean> mL = s.getL();
                if (mL != null && mL.size() > 0) {
                    Drawable unselect_drawable = Utils.getApp().getResources().getDrawable(R.drawable.icon_redion_unselect);
                    Boolean hasSelect = false;
                    for (int i = 0; i < mL.size(); i++) {
                        boolean itemSelect = mL.get(i).isSelect();
                        if (itemSelect) {
                            hasSelect = true;
                            break;
                        } else {
                            hasSelect = false;
                        }
                    }
                    s.setSelect(hasSelect);
                    Drawable drawable;
                    if (hasSelect) {
                        drawable = Utils.getApp().getResources().getDrawable(R.drawable.icon_redio_selected);
                    } else {
                        drawable = Utils.getApp().getResources().getDrawable(R.drawable.icon_redion_unselect);
                    }
                    // Restyles after the flag is recomputed, because the earlier
                    // setCheckedBackground call used the value read before the children were
                    // checked.
                    setCheckedBackground(title, s.isSelect());
                    title.setCompoundDrawablePadding(SizeUtils.dp2px(5));
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Padding is applied last, giving 15dp on both sides whether or not an icon was
                // attached.
                title.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
                return tagView;
            }

        };
        tagFlowLayout.setAdapter(mTagFlowAdapter);
        // A tag with children opens the child popup; any other tag flips its own flag, redraws
        // every tag and notifies the listener. getL() of the tapped entry is dereferenced, so it
        // must be non-null for every tag, and listener must already be set.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (list.get(position).getL().size() > 0) {
                showTagDialog(list.get(position), mTagFlowAdapter);
            } else {
                list.get(position).setSelect(!list.get(position).isSelect());
                mTagFlowAdapter.notifyDataChanged();
                listener.uPdateTag();
            }
            return true;
        });

        // Only logs; the selection that matters is held in the LBean flags, not in the flow
        // layout's selected set.
        tagFlowLayout.setOnSelectListener(selectPosSet -> {
            LogUtils.d("流式布局-----------数量-----" + selectPosSet.size());
        });
    }

    /**
     * Four-column grid whose adapter is chosen by getT(): "level" gets image cells, any other
     * value gets text cells. The analytics event fires on each bind of a "level" or "gb" row, and
     * getT() must be non-null because equals is called on it.
     */
    private void setGridView(BaseViewHolder helper, final SearchItemBean item) {
        helper.<TextView>getView(R.id.tv_title).setText(item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));//创建布局管理
        if (item.getT().equals("level")) {
            YiLuEvent.onEvent("YILU_APP_BNXC_LX_C");
        } else if (item.getT().equals("gb")) {
            YiLuEvent.onEvent("YILU_APP_BNXC_GB_C");
        }
        //车型
        if (item.getT().equals("level")) {
            HelpSelectGridImgAdapter grideAdapter = new HelpSelectGridImgAdapter(R.layout.item_help_select_car_image, item.getL());
            recyclerView.setAdapter(grideAdapter);
            grideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Follows the same rule as the tags: an entry with children opens the popup
                    // for them, otherwise its flag is flipped and the whole grid is rebound.
                    if (item.getL().get(position).getL().size() > 0) {
                        showGridImgDialog(item.getL().get(position), grideAdapter);
                    } else {
                        item.getL().get(position).setSelect(!item.getL().get(position).isSelect());
                        grideAdapter.notifyDataSetChanged();
                        listener.uPdateTag();
                    }
                }
            });
        } else {
            HelpSelectGridAdapter grideAdapter = new HelpSelectGridAdapter(R.layout.item_help_select_car_tag, item.getL());
            recyclerView.setAdapter(grideAdapter);
            grideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (item.getL().get(position).getL().size() > 0) {
                        showGridDialog(item.getL().get(position), grideAdapter);
                    } else {
                        item.getL().get(position).setSelect(!item.getL().get(position).isSelect());
                        grideAdapter.notifyDataSetChanged();
                        listener.uPdateTag();
                    }
                }
            });
        }
    }

    /**
     * Only the title comes from the item; the subtitle counts the activity's tagPbList, so three
     * chosen brands give "选择品牌(已选3个)".
     */
    private void setPbView(BaseViewHolder helper, final SearchItemBean item) {
        helper.<TextView>getView(R.id.tv_title).setText(item.getTitle());
        TextView tv_title2 = helper.getView(R.id.tv_title2);
        if (((HelpSelectCarActivity) mContext).tagPbList.size() == 0) {
            tv_title2.setText("选择品牌");
        } else {
            tv_title2.setText("选择品牌(已选" + ((HelpSelectCarActivity) mContext).tagPbList.size() + "个)");
        }
    }

    /**
     * getL2() must hold at least one value, since its first and last entries are read before any
     * null or size check. Example: [0, 10, 20, 50] gives minPrice 0 and maxPrice 50.
     */
    private void setPriceView(BaseViewHolder helper, final SearchItemBean item) {
        helper.<TextView>getView(R.id.tv_title).setText(item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        TextView textView = helper.getView(R.id.tv_price);
        DoubleSeekBar rseekbar = helper.getView(R.id.sb_range);
        List<LBean> tagList = item.getL();//价格标签
        List<Integer> list = item.getL2();//刻度尺列表
        minPrice = list.get(0);
        maxPrice = list.get(list.size() - 1);
        //标签
        if (null != tagList && tagList.size() > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));//创建布局管理
            priceTagAdapter = new HelpSelectPriceTagAdapter(R.layout.item_help_select_car_tag, tagList);
            recyclerView.setAdapter(priceTagAdapter);
            // Moves the thumbs from the tapped tag's getV() string, split on "_". The getN()
            // suffix decides which end is pinned: "不限" (no limit) uses the full range, "以上" (and
            // above) pins the right thumb to max, and "以下" (and below) pins the left thumb to min.
            // Example: "30_0" with a text ending in "以上" gives 30..max. A value without "_" resets
            // to the full range.
            priceTagAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (tagList.size() > position && position >= 0) {
                    String val = tagList.get(position).getV();
                    String name = tagList.get(position).getN();
                    if (val != null && val.length() > 0 && val.contains("_")) {
                        String[] temp = val.split("_");
                        if (temp.length > 1) {
                            int left = NumberUtils.parseString(temp[0]);
                            int rigth = NumberUtils.parseString(temp[1]);
                            if (name.endsWith("不限")) {
                                rseekbar.setProgress(minPrice, maxPrice);
                            } else if (name.endsWith("以上")) {
                                rseekbar.setProgress(left, maxPrice);
                            } else if (name.endsWith("以下")) {
                                rseekbar.setProgress(minPrice, rigth);
                            } else {
                                rseekbar.setProgress(left, rigth);
                            }
                        }
                    } else {
                        rseekbar.setProgress(minPrice, maxPrice);
                    }

                    YiLuEvent.onEvent("YILU_APP_BNXC_YS_C");
                    listener.uPdatePriceTag(tagList.get(position));
                    priceTagAdapter.notifyDataSetChanged();
                }
            });

        }
        //滑动刻度范围条
        if (list != null && list.size() > 1) {
            rseekbar.setVisibility(View.VISIBLE);
            // Restores the thumbs from the activity's stored value, where 0 on either side marks
            // that end as open. Example: "0_30" gives min..30, "20_0" gives 20..max, and "0_0" or
            // a value without "_" gives the full range.
            String[] value = ((HelpSelectCarActivity) mContext).mTagPriceBean.getV().split("_");
            leftPrice = value.length > 1 ? NumberUtils.parseString(value[0]) : 0;
            rightPrice = value.length > 1 ? NumberUtils.parseString(value[1]) : 0;
            if (leftPrice == 0) {
                if (rightPrice == 0) {
                    leftPrice = minPrice;
                    rightPrice = maxPrice;
                } else {
                    leftPrice = minPrice;
                }
            } else {
                if (rightPrice == 0) {
                    rightPrice = maxPrice;
                }
            }
            rseekbar.setRange(minPrice, maxPrice, 0);
            // Applies the thumbs 300 ms after setRange and reads leftPrice and rightPrice only at
            // that moment, so a range change that lands first wins; any exception is only printed.
            rseekbar.postDelayed(() -> {
                try {
                    rseekbar.setProgress(leftPrice, rightPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 300);
            // One tick label for each getL2() entry, using the same numbers as the scale.
            String[] itemPrice = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                itemPrice[i] = list.get(i) + "";
            }
            rseekbar.setTickMarkTextArray(itemPrice);
            rseekbar.setSeekListener(new DoubleSeekBar.OnSeekListener() {
                @Override
                public void onRangeChanged(DoubleSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    //变化数值
                    leftPrice = (int) leftValue;
                    // The float values are cast to int, which truncates toward zero (12.7 becomes
                    // 12). With min 0 and max 50: (0,50) shows "价格不限", (0,30) "30万以下", (20,50)
                    // "20万以上" and (10,30) "10-30万".
                    rightPrice = (int) rightValue;
                    if (leftPrice == minPrice && rightPrice == maxPrice) {
                        textView.setText("价格不限");
                    } else if (leftPrice == minPrice && rightPrice != maxPrice) {
                        textView.setText(rightPrice + "万以下");
                    } else if (leftPrice != minPrice && rightPrice == maxPrice) {
                        textView.setText(leftPrice + "万以上");
                    } else {
                        textView.setText(leftPrice + "-" + rightPrice + "万");
                    }
                    LogUtils.d("滑动控件-----onRangeChanged");
                }

                @Override
                public void onStartTrackingTouch(DoubleSeekBar view, boolean isLeft) {
                    //开始滑动
                    LogUtils.d("滑动控件-----onStartTrackingTouch");
                }

                @Override
                public void onStopTrackingTouch(DoubleSeekBar view, boolean isLeft) {
                    //停止滑动
                    LogUtils.d("滑动控件-----onStopTrackingTouch");
                    // On release, builds a "price" LBean using the same four cases, encoding an
                    // open end as 0 in getV: full range gives "0_0", min..30 gives "0_30", and
                    // 20..max gives "20_0". This is the format parsed at bind time, so a rebind
                    // restores the same thumbs.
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
                            bean.setV(leftPrice + "_" + 0);
                        } else {
                            bean.setN(leftPrice + "-" + rightPrice + "万");
                            bean.setV(leftPrice + "_" + rightPrice);
                        }
                        listener.uPdatePriceTag(bean);
                        // priceTagAdapter is null when no price row with tags has been bound.
                        if (priceTagAdapter != null) {
                            priceTagAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            rseekbar.setVisibility(View.GONE);
        }
    }

    /**
     * Selected tags get the primary text colour on the red shape; unselected tags get the title
     * colour on the plain tag shape.
     */
    public void setCheckedBackground(TextView textView, boolean checked) {
        if (checked) {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            textView.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_title));
            textView.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }

    /**
     * Colours the text but puts the background on the container, for cells where the label sits
     * inside a layout.
     */
    public void setCheckedBackgroundImage(LinearLayout linearLayout, TextView textView, boolean checked) {
        if (checked) {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            linearLayout.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
            linearLayout.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }


    /**
     * uPdateTag follows every toggle or popup result in the tag and grid rows; uPdatePriceTag
     * receives either the tapped price tag or a bean built from the thumbs.
     */
    public interface OnSelectListener {
        void uPdateTag();

        void uPdatePriceTag(LBean bean);

    }

    /**
     * Public and read without a null check by the tag, grid and popup handlers, so it must be set
     * before the user taps.
     */
    public OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


    //region 辅助

    /**
     * 图片网格项的子项选择弹窗
     */
    private void showGridImgDialog(LBean item, HelpSelectGridImgAdapter grideAdapter) {
        // The popup edits item's children; a non-empty result list marks item selected and an
        // empty or null one clears it. The grid is then rebound and the listener told.
        new XPopup.Builder(mContext)
                .asCustom(new HelpSelectCarPopup(mContext, item.getL(), new HelpSelectCarPopup.HelpSelectCarListener() {
                    @Override
                    public void type(List<LBean> list) {
                        if (list != null && list.size() > 0) {
                            item.setSelect(true);
                            grideAdapter.notifyDataSetChanged();
                        } else {
                            item.setSelect(false);
                            grideAdapter.notifyDataSetChanged();
                        }
                        listener.uPdateTag();
                    }
                }))
                .show();
    }

    /**
     * 文字网格项的子项选择弹窗
     */
    private void showGridDialog(LBean item, HelpSelectGridAdapter grideAdapter) {
        // Same flow as the image dialog, but it refreshes a text grid.
        new XPopup.Builder(mContext)
                .asCustom(new HelpSelectCarPopup(mContext, item.getL(), new HelpSelectCarPopup.HelpSelectCarListener() {
                    @Override
                    public void type(List<LBean> list) {
                        if (list != null && list.size() > 0) {
                            item.setSelect(true);
                            grideAdapter.notifyDataSetChanged();
                        } else {
                            item.setSelect(false);
                            grideAdapter.notifyDataSetChanged();
                        }
                        listener.uPdateTag();
                    }
                }))
                .show();
    }

    /**
     * 选择tag
     */
    private void showTagDialog(LBean item, TagAdapter tagAdapter) {
        // Same flow for flow-layout tags, redrawn through TagAdapter.notifyDataChanged.
        new XPopup.Builder(mContext)
                .asCustom(new HelpSelectCarPopup(mContext, item.getL(), new HelpSelectCarPopup.HelpSelectCarListener() {
                    @Override
                    public void type(List<LBean> list) {
                        if (list != null && list.size() > 0) {
                            item.setSelect(true);
                            tagAdapter.notifyDataChanged();
                        } else {
                            item.setSelect(false);
                            tagAdapter.notifyDataChanged();
                        }
                        listener.uPdateTag();
                    }
                }))
                .show();
    }
    //endregion

}
