/*
 * Lets a user apply to open live streaming: it loads form attributes, collects the user's choices,
 * validates them and submits them. Loading starts in initView through the presenter, which calls
 * back openLiveSuc to show the avatar and nickname, keep the live types and build the platform tag
 * grid. The user picks a type from a popup, a region through a routed picker returned in
 * onActivityResult, and platforms by tapping tags. These choices are kept in the fields type,
 * province_id, city_id, county_id and platforms. toSumit checks those fields and sends them
 * through the presenter, and sumitLiveSuc announces success, stores a local flag and closes the
 * screen.
 */
package com.mirifen.app.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.AttributesBean;
import com.mirifen.app.bean.live.SumitOpenLiveBean;
import com.mirifen.app.interfaces.contract.OpenLiveContainer;
import com.mirifen.app.interfaces.presenter.OpenLivePresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.popup.CallPhonePopup;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/my/openlive")
public class OpenLiveActivity extends BaseMVPActivity<OpenLiveContainer.IOpenLiveView, OpenLivePresenterImpl> implements OpenLiveContainer.IOpenLiveView<AttributesBean,SumitOpenLiveBean>, View.OnClickListener {
    private ImageView mIvAv;
    private TextView mTvName;
    private TextView mTvAddress;
    private TextView mTvType;
    private RelativeLayout mClose;
    private RecyclerView mRvTab;
    private TextView mTvSmint;
    private RelativeLayout mChooseAddress;
    private RelativeLayout mChooseLiveType;
    /**
     * Starts empty and is replaced by the server list in openLiveSuc. It supplies the popup labels
     * and maps a chosen label back to its type code.
     */
    private List<AttributesBean.TypesBean> listTypes = new ArrayList<AttributesBean.TypesBean>();
    /**
     * Filled only by openLiveSuc and sent back unchanged in the submit form; stays empty if the
     * server gave no avatar URL or nickname.
     */
    private String avatar = "";
    private String name = "";
    private String type = "";
    /**
     * The three region ids are set only from the area picker result, and all three must be
     * non-empty before toSumit submits.
     */
    private String province_id = "";
    private String city_id = "";
    private String county_id = "";

    /**
     * The platforms the user has selected, as new beans created on tap, in tap order. Submit needs
     * at least one, and the adapter allows at most 5.
     */
    private List<AttributesBean.PlatformsBean> platforms = new ArrayList<AttributesBean.PlatformsBean>();
    /**
     * Request code for the area picker, matched again in onActivityResult.
     */
    private static  int TO_AREA = 112;


    @Override
    public OpenLivePresenterImpl createPresenter() {
        // The presenter gets the view through a WeakReference, so its reference alone does not
        // keep this activity reachable.
        return new OpenLivePresenterImpl(new WeakReference<OpenLiveContainer.IOpenLiveView>(this));
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initView(View mRootView) {
        // Views must be bound before listeners are attached and before loading starts, because the
        // load result writes into these views.
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        findViewByIds();
        setLinstener();
        reLoadNetWorkData();
    }


    private void findViewByIds() {
        mClose = findViewById(R.id.rl_close);
        mIvAv = findViewById(R.id.iv_av);
        mTvName = findViewById(R.id.itemContent4);
        mTvAddress = findViewById(R.id.itemContent6);
        mTvType = findViewById(R.id.itemContent8);
        mRvTab = findViewById(R.id.recycler_view);
        mTvSmint = findViewById(R.id.tv_open_live);
        mChooseLiveType = findViewById(R.id.rl_choose_live_type);
        mChooseAddress = findViewById(R.id.rl_choose_live_address);
    }


    private void setLinstener() {
        mClose.setOnClickListener(this);
        mChooseLiveType.setOnClickListener(this);
        mChooseAddress.setOnClickListener(this);
        mTvSmint.setOnClickListener(this);
    }

    @Override
    protected void reLoadNetWorkData() {
        // The loading state is later replaced by content or empty in openLiveSuc, or by error in
        // showNetWorkFailedStatus.
        statusLayoutManager.showLoading();
        // The attribute request takes no parameters, so an empty map is passed.
        mPresenter.handleOpenLive(new HashMap<>());
    }

    @Override
    public void initListener() {
        // The avatar and name rows only show a toast, because their values come from the server
        // profile and are sent back as received.
        findViewById(R.id.rl_choose_live_av).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseToast.showRoundRectToast("不可修改");
            }
        });
        findViewById(R.id.rl_choose_live_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseToast.showRoundRectToast("不可修改");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_live_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.tv_open_live:
                toSumit();
                break;
            case R.id.rl_choose_live_type:
                // Labels are listed in listTypes order. The popup returns the chosen label text,
                // which is matched back by equality and the first match wins. A null or empty
                // result leaves type unchanged.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < listTypes.size(); i++) {
                    list.add(listTypes.get(i).getType_text());
                }
                new XPopup.Builder(this).asCustom(new CallPhonePopup(this, list, phone -> {
                        if (phone!=null&&phone.length()>0){
                           for (int i=0;i<listTypes.size();i++){
                               if (listTypes.get(i).getType_text().equals(phone) ){
                                   type=listTypes.get(i).getType();
                                   mTvType.setText(listTypes.get(i).getType_text());
                                   return;
                               }
                           }
                        }
                })).show();
                break;
            case R.id.rl_choose_live_address:
                // The area picker is opened for a result with TO_AREA. Its region ids and names
                // arrive in onActivityResult.
                ARouterUtils.navigation("/index/area", new Bundle(), this, TO_AREA);
                break;
        }
    }

    @Override
    public void openLiveSuc(AttributesBean liveBean) {

        try {
            if (liveBean!=null){
                statusLayoutManager.showContent();
                if (liveBean.getUserInfo()!=null){

                    String avatar_url = liveBean.getUserInfo().getAvatar_url();
                    String avatar = liveBean.getUserInfo().getAvatar();
                    String nickname = liveBean.getUserInfo().getNickname();

                    // The displayed image uses avatar_url, but the field keeps the separate avatar
                    // value, and that value is what toSumit submits. Both change only when the URL
                    // is non-empty.
                    if (!TextUtils.isEmpty(avatar_url)){
                        this.avatar=avatar;
                        GlideImageUtils.loadImageRound(this, avatar_url, mIvAv);
                    }

                    if (!TextUtils.isEmpty(nickname)){
                        this.name=nickname;
                        mTvName.setText(nickname);
                    }
                }

                // A null or empty type list keeps the previous list (initially empty), so the type
                // popup would then show no options.
                if (liveBean.getTypes() != null && liveBean.getTypes().size() > 0) {
                    listTypes = liveBean.getTypes();
                }


                // Platforms show as a 4-column grid, built only when the server sends at least one
                // platform.
                if (liveBean.getPlatforms() != null && liveBean.getPlatforms().size() > 0) {
                    mRvTab.setLayoutManager(new GridLayoutManager(this, 4));
                    setChildRecyclerView(mRvTab, liveBean.getPlatforms());
                }

            }else{
                // A null result shows the empty-data state instead of the form.
                statusLayoutManager.showEmptyData();
            }

        }catch (Exception e){

        }



    }

    @Override
    public void sumitLiveSuc(SumitOpenLiveBean sumitOpenLiveBean) {
        // Closes the dialog opened in toSumit before leaving.
        ViewLoading.dismiss(this);
        ToastUtils.showShort("入驻成功");
        // Other screens subscribed to the event bus receive code 48 with flag "mes_success".
        EventBusUtils.post(new EventMessage.Builder().setCode(48)
                .setFlag("mes_success")
                .create());

        // Stores "1" under USER_OPEN_LIVE_FLAG in the "LIVE_FLAG" preferences file.
        SPUtils.getInstance("LIVE_FLAG").put("USER_OPEN_LIVE_FLAG","1");
        finish();
    }


    private void toSumit() {
        // Checks run in the order region, type, platforms. The first failure shows its toast and
        // returns before the loading dialog appears, so no dialog is left open.
        if (TextUtils.isEmpty(province_id)||TextUtils.isEmpty(city_id)||TextUtils.isEmpty(county_id)){
            ToastUtils.showShort("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(type)){
            ToastUtils.showShort("请选择直播类型");
            return;
        }

        if (platforms.size()==0){
            ToastUtils.showShort("请选择直播平台");
            return;
        }

        ViewLoading.show(this);
        Map<String, String> params = new HashMap<>();
        // is_live is always "1" and operation_type always "2"; the other values come from the
        // fields.
        params.put("is_live","1");
        params.put("nickname",name);
        params.put("avatar",avatar);
        params.put("pro_id",province_id);
        params.put("city_id",city_id);
        params.put("cty_id",county_id);
        params.put("type",type);
        params.put("operation_type","2");


        // live_platforms is sent as a JSON string of objects that carry only the id. For example,
        // selections with ids "3" and "7" become [{"platform_id":"3"},{"platform_id":"7"}], in
        // selection order.
        List<Map<String,String>> mlist = new ArrayList<>();

        for (AttributesBean.PlatformsBean item:
               platforms ){
            Map<String,String> mMaps = new HashMap<>();
            mMaps.put("platform_id",item.getPlatform_id());
            mlist.add(mMaps);
        }

        params.put("live_platforms",new Gson().toJson(mlist));
        mPresenter.handleOpenSumitLive(params);
    }


    /**
     * The adapter shows the server's platform list. Selection is not stored on the items but
     * looked up by id in the platforms field on every bind.
     */
    private void setChildRecyclerView(RecyclerView rvView, List<AttributesBean.PlatformsBean> data_bean) {
        rvView.setAdapter(new BaseQuickAdapter<AttributesBean.PlatformsBean, BaseViewHolder>(R.layout.item_live_tag_child_layout
                , data_bean) {
            @Override
            protected void convert(final BaseViewHolder helper, final AttributesBean.PlatformsBean item) {
                LinearLayout rl = helper.getView(R.id.rl);
                final TextView tv_content = helper.getView(R.id.tv_tag_name);
                // Gray is the base color. It stays when the item has an empty id, and then no
                // selected or unselected style is applied.
                tv_content.setTextColor(Color.parseColor("#B0B1B8"));
                tv_content.setText(StringNullUtils.getString(item.getPlatform_text()));
                boolean isSelect = false;
                int selectIndex = 0;
                if (!TextUtils.isEmpty(item.getPlatform_id())) {
                    // Linear search by id. selectIndex counts the misses before the match, so it
                    // ends as the match's position. For example, with selected ids [2, 5] and item
                    // id 5: i=0 misses (index 1), i=1 matches, so isSelect is true and the index
                    // is 1.
                    for (int i = 0; i < platforms.size(); i++) {
                        if (platforms.get(i).getPlatform_id().equals(item.getPlatform_id())) {
                            isSelect = true;
                            break;
                        }
                        selectIndex++;
                    }
                    if (isSelect) {
                        tv_content.setTextColor(Color.parseColor("#FF434F"));
                        rl.setBackgroundResource(R.drawable.shape_btn_red);
                    } else {
                        tv_content.setTextColor(Color.parseColor("#1B1C33"));
                        rl.setBackgroundResource(R.drawable.shape_bg_label_gray_4);
                    }
                }

                // These values are captured at bind time. notifyDataSetChanged after each tap
                // rebinds every row, so the next tap sees fresh values.
                final boolean finalIsSelect = isSelect;
                final int finalSelectIndex = selectIndex;
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalIsSelect) {
                            // Removes by the position found during bind, which is still valid
                            // because every change rebinds the list.
                            platforms.remove(finalSelectIndex);
                        } else {
                            // When 5 are already selected, tapping an unselected tag is refused
                            // with a toast and nothing changes.
                            if (platforms.size() == 5) {
                                ToastUtils.showShort("直播标签最多选择5个");
                                return;
                            }
                            AttributesBean.PlatformsBean beanTemp = new AttributesBean.PlatformsBean(item.getPlatform_id(), item.getPlatform_text());

                            platforms.add(beanTemp);

                        }
                        notifyDataSetChanged();
                    }
                });





            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for TO_AREA updates the region; a cancelled picker keeps the
        // previous ids and text.
        if (resultCode == RESULT_OK) {
            if (requestCode==TO_AREA) {
                province_id = data.getExtras().getString("province_id");
                city_id = data.getExtras().getString("city_id");
                county_id = data.getExtras().getString("county_id");
                String city_name = data.getExtras().getString("city_name");
                String cty_name = data.getExtras().getString("cty_name");
                // Shows the city name and county name separated by a space, for example "CityA
                // CountyB".
                mTvAddress.setText(city_name+" "+cty_name);

            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Shows the error layout only when a state manager exists. It also closes the submit
        // dialog, so a failed submit does not leave it on screen.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();//加载网络异常ui
        }
        ViewLoading.dismiss(this);
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        ViewLoading.dismiss(this);

    }
    @Override
    public void finish() {
        super.finish();
        // The closing animation plays on every exit, whether from the close button or after a
        // successful submit.
        overridePendingTransition(R.anim.hold_out, R.anim.slide_out_top);
    }
}
