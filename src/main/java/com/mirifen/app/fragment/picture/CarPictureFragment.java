/*
 * Shows one car-picture category as a three-column grid of groups, one group per model, for the
 * hosting ChooseCarPictureActivity. Arguments from newInstance are read in onCreate. getData then
 * builds one of three request maps, chosen by from, and reads mid and color_id fresh from the
 * activity each time. setSuccessDataView gives every picture a running position and builds the
 * groups. Each group shows at most nine pictures until its footer expands it. A child click stores
 * the whole list in ModelStorage and routes to the gallery with that position, and onDestroy
 * clears the stored list again.
 */
package com.mirifen.app.fragment.picture;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.activity.picture.ChooseCarPictureActivity;
import com.mirifen.app.adapter.picture.GroupedListAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.car.PictureChildEntity;
import com.mirifen.app.bean.car.PictureGroupEntity;
import com.mirifen.app.bean.car.PseriesModelPicListBean;
import com.mirifen.app.interfaces.contract.CarPictureContract;
import com.mirifen.app.interfaces.presenter.CarPicturePresenterImpl;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.group.GroupedLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarPictureFragment extends BaseStateMVPFragment<CarPictureContract.ICarPictureView, CarPicturePresenterImpl> implements CarPictureContract.ICarPictureView<PseriesModelPicListBean[]>{

    /**
     * Number of pictures a group shows before its footer takes over. A group of exactly MAX_COUNT
     * + 1 pictures shows all of them, so the footer only hides pictures from the tenth on.
     */
    private static final int MAX_COUNT = 8;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private String value;//类型参数：参数有三个：1、车身2、保养3、内饰
    private String psid;//车系id
    private String pcid;//车系图片，车款id，展开更多和从外部跳转需要用
    private String mid;//车款id，用于保养和内饰以及从外部跳转的页面使用
    private String color_id;//车颜色id,用于车身的按钮筛选
    private RelativeLayout rlNoData,rlErrorData,rlSetNetwork;

    /**
     * Running picture counter across all groups, reset for every result, so each picture gets a
     * position unique within the whole list.
     */
    private int picIndex;
    /**
     * Holds only results that have pictures, added together with groups, so index i here and index
     * i in groups describe the same model. Footer clicks depend on this match.
     */
    private List<PseriesModelPicListBean> picListBeans = new ArrayList<>();
    /**
     * The adapter is built with this same list object, so it must be cleared and refilled in
     * place, never reassigned.
     */
    private List<PictureGroupEntity> groups;
    private GroupedListAdapter mAdapter;
    /**
     * Selects the request and argument layout. 1 and 3 use psid and pcid, 2 uses mid, and any
     * other value sends no request.
     */
    private int from;
    /**
     * Set by a cast in onAttach, so the host must be a ChooseCarPictureActivity or attaching
     * throws ClassCastException.
     */
    private ChooseCarPictureActivity activity;
    /**
     * Ad slot info passed on to the gallery for from 1 and 3. It stays null when no ad was given.
     */
    private ShortVideoDetailBean.ListBean.AdDicBean adDicBean;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (ChooseCarPictureActivity) context;
    }

    /**
     * 外部跳转
     * @param id    车系id（from为1/3）或车款mid（from为2）
     * @param type   1、车身2、保养3、内饰
     * @param from 判断为1/2/3
     * @param mAdDicBean 广告位信息
     * @param carId     车款id
     */
    public static CarPictureFragment newInstance(String id,int type,int from,ShortVideoDetailBean.ListBean.AdDicBean mAdDicBean,String carId) {
        // The id goes under psid for from 1 or 3 and under mid for from 2; other from values store
        // no id. pcid, the type as a string, from and the ad bean are always stored.
        Bundle args = new Bundle();
        switch (from) {
            case 1:
                args.putString("psid", id);
                break;
            case 2:
                args.putString("mid", id);
                break;
            case 3:
                args.putString("psid", id);
                break;
        }
        args.putString("pcid", carId);
        args.putString("value", "" + type);
        args.putInt("from", from);
        args.putSerializable("adDicBean",mAdDicBean);
        CarPictureFragment fragment = new CarPictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 外部跳转
     * @param psid    车系id
     * @param type   1、车身2、保养3、内饰
     * @param from  判断为1/2/3
     * @param carId 车款id
     */
    public static CarPictureFragment newInstance(String psid,int type,int from,String carId) {

        // Same as the full factory with no ad slot.
        return newInstance(psid,type,from,null,carId);
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, from stays 0, and getData sends
        // nothing.
        Bundle mBundle = getArguments();
        if (mBundle != null){
            value = mBundle.getString("value");
            from = mBundle.getInt("from");
            switch (from) {
                case 1:
                    psid = mBundle.getString("psid");
                    pcid = mBundle.getString("pcid");
                    break;
                // pcid is not read for from 2, so it stays null. getData then leaves pcid out, and
                // the gallery bundle carries null.
                case 2:
                    mid = mBundle.getString("mid");
                    break;
                case 3:
                    psid = mBundle.getString("psid");
                    pcid = mBundle.getString("pcid");
                    break;
            }
           adDicBean = (ShortVideoDetailBean.ListBean.AdDicBean) mBundle.getSerializable("adDicBean");

        }
    }


    @Override
    protected CarPicturePresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view, so it does not keep the fragment
        // alive.
        return new CarPicturePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Used by the retry placeholders. Unlike the lazy load, it shows the loading state before
        // fetching.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the list stored for the gallery when a child is clicked.
        ModelStorage.getInstance().clearPicListBeans();
    }

    @Override
    public void initData() {
        // Created here because initRecyclerView hands this list to the adapter.
        groups = new ArrayList<>();

    }

    @Override
    public void initView(View rootView) {

        initFindViewById(rootView);
        initRefreshView();

        initRecyclerView();
        //Glide滑动优化
        initGlideOptimize();
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---","懒加载开始IndexFragment");
        // First fetch when the fragment becomes visible, without the loading layout.
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        rlNoData = view.findViewById(R.id.rl_no_data);
        rlErrorData = view.findViewById(R.id.rl_error_data);
        rlSetNetwork = view.findViewById(R.id.rl_set_network);
    }

    @Override
    public void initListener() {

        // One shared listener makes the no-data, error and network placeholders all retry through
        // requestApi.
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                requestApi();
            }
        };

        rlNoData.setOnClickListener(noDoubleClickListener);
        rlSetNetwork.setOnClickListener(noDoubleClickListener);
        rlErrorData.setOnClickListener(noDoubleClickListener);
    }

    /**
     * 描述：初始化刷新
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        // Load-more is turned off, so its listener below does not run while this setting holds.
        mSwipeRefreshLayout.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                // Offline, the pull is ended after 500 ms with no request.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                mSwipeRefreshLayout.finishLoadMore();
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }
    private void initRecyclerView() {

        mAdapter = new GroupedListAdapter(activity,groups);
        mAdapter.setOnHeaderClickListener((adapter, holder, groupIndex) -> {
        });
        mAdapter.setOnFooterClickListener((adapter, holder, groupIndex) -> {

            // Guards against a group index past the current results, for example after a reload
            // shrank them.
            if (picListBeans != null && picListBeans.size() > groupIndex){
                List<PseriesModelPicListBean.PicsBean> pics = picListBeans.get(groupIndex).getPics();
                // Uses the same MAX_COUNT + 1 limit as setSuccessDataView: a group of exactly 9
                // already shows every picture and has nothing to add.
                if (pics != null && pics.size() > MAX_COUNT + 1){

                    LogUtils.d("插入数据---"+"图片总数量-"+pics.size());
                    PictureGroupEntity pictureGroupEntity = groups.get(groupIndex);
                    // Clears the footer text so the footer no longer shows the hidden count.
                    pictureGroupEntity.getFooter().setName("");
                    List<PictureChildEntity> children = pictureGroupEntity.getChildren();
                    // Expands from the group's first MAX_COUNT children. With 12 pictures, indices
                    // 8 to 11 are appended, oldSize is 8 and newSize is 12.
                    int oldSize = children.size();
                    // 展开：补齐第MAX_COUNT张之后的图片
                    for (int i = 0; i < pics.size(); i++) {
                        if (i >= MAX_COUNT){
                            children.add(new PictureChildEntity(pics.get(i)));
                        }
                    }
                    int newSize = children.size();
                    LogUtils.d("插入数据----"+groupIndex+"-----"+oldSize+"-------"+newSize);

                    // Inserts only the new range, so the rows already shown stay put.
                    mAdapter.notifyChildRangeInserted(groupIndex, oldSize, newSize - oldSize);

                }

            }

        });
        mAdapter.setOnChildClickListener((adapter, holder, groupIndex, childIndex) -> {

            // Checks both indices before reading. pos is the global position set in
            // setSuccessDataView, not the index within the group.
            if (groups.size() > groupIndex && groups.get(groupIndex).getChildren().size() > childIndex){
                int pos = groups.get(groupIndex).getChildren().get(childIndex).getBean().getPosition();
                LogUtils.d("索引值------pos----"+pos);
                // Reads the color filter again from the activity, so the gallery gets the filter
                // now in use.
                color_id = getColor_id();
                switch (from) {
                    case 1:
                    case 3:
                        Bundle mData = new Bundle();
                        mData.putString("psid",psid);
                        mData.putString("pcid",pcid);
                        mData.putInt("from",from);
                        mData.putInt("index",getIndex());
                        mData.putInt("pos",pos);
                        // mid holds whatever getData last read from the activity. It is passed
                        // only when it is not empty.
                        if (mid != null && mid.length() > 0) {
                            mData.putString("mid", mid);
                        }

                        mData.putString("color_id",color_id);
                        // The full list goes through ModelStorage rather than the bundle. It is
                        // cleared again in onDestroy.
                        ModelStorage.getInstance().setPicListBeans(picListBeans);
                        if (activity != null) {
                            // The host's tabs are passed as Serializable, so the list getTabs
                            // returns must be serializable at runtime.
                            mData.putSerializable("tabs", (Serializable) activity.getData().getTabs());
                        }

                        if (adDicBean != null) {
                            mData.putSerializable("adDicBean",adDicBean);
                        }
                        ARouterUtils.navigation("/index/activity_picture_gallery",mData);
                        break;
                    case 2:
                        // The from 2 route sends mid and pcid as they are and never sends the ad
                        // bean.
                        Bundle bundle = new Bundle();
                        bundle.putString("mid",mid);
                        bundle.putString("pcid",pcid);
                        bundle.putInt("from",from);
                        bundle.putInt("index",getIndex());
                        bundle.putInt("pos",pos);
                        bundle.putString("color_id",color_id);
                        ModelStorage.getInstance().setPicListBeans(picListBeans);
                        if (activity != null) {
                            bundle.putSerializable("tabs", (Serializable) activity.getData().getTabs());
                        }
                        ARouterUtils.navigation("/index/activity_picture_gallery",bundle);
                        break;
                }
            }

        });


        // Two dp in pixels, used as the side spacing of grid cells.
        int size = SizeUtils.dp2px(2);
        //设置间隔
        if(mRecyclerView.getItemDecorationCount()==0){
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int childViewAdapterPosition = parent.getChildAdapterPosition(view);
                    RecyclerView.Adapter adapter = parent.getAdapter();

                    int mMaxSpan = 0;
                    int spanIndex = 0;

                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    if(layoutManager==null || adapter==null){
                        return;
                    }


                    // The span index is read only for a GridLayoutManager. Otherwise mMaxSpan
                    // stays 0 and no offsets are set.
                    if(layoutManager instanceof GridLayoutManager){
                        mMaxSpan = ((GridLayoutManager)layoutManager).getSpanCount();
                        spanIndex = ((GridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex();
                    }

                    int itemCount = adapter.getItemCount();

                    LogUtils.d("单元格----"+childViewAdapterPosition+"----"+itemCount+"------"+mMaxSpan);

                    if(childViewAdapterPosition<itemCount){
                        // Only a three-column grid gets spacing: columns 0 and 2 get size on both
                        // sides and the middle column gets none.
                        if(mMaxSpan==3){
                            if(spanIndex!=-1){
                                int index = spanIndex%3;
                                if(index == 0){
                                    outRect.left = size;
                                    outRect.right = size;
                                }else if(index == 1) {
                                    outRect.left = 0;
                                    outRect.right = 0;
                                }else {
                                    outRect.left = size;
                                    outRect.right = size;
                                }
                            }
                        }
                    }
                }
            });

        }


        mRecyclerView.setAdapter(mAdapter);
        // Three columns. The override only defers to GroupedLayoutManager for each child's span.
        GridLayoutManager layoutManager = new GroupedLayoutManager(activity,3,mAdapter){
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                return super.getChildSpanSize(groupPosition, childPosition);
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initGlideOptimize() {

        // Pauses Glide requests while the list scrolls and resumes them once it is idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // On API 17 and up the fragment must also not be detached before Glide is
                    // called. Older versions check only the activity.
                    if (!isDetached() && activity!=null && !activity.isFinishing()) {
                        if(newState == RecyclerView.SCROLL_STATE_IDLE){
                            Glide.with(CarPictureFragment.this).resumeRequests();
                        }else {
                            Glide.with(CarPictureFragment.this).pauseRequests();
                        }
                    }
                }else{
                    if (activity!=null && !activity.isFinishing()) {
                        if(newState == RecyclerView.SCROLL_STATE_IDLE){
                            Glide.with(CarPictureFragment.this).resumeRequests();
                        }else {
                            Glide.with(CarPictureFragment.this).pauseRequests();
                        }
                    }
                }
            }
        });
    }



    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if(statusLayoutManager !=null){
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }


    private void getData() {

        if (mPresenter != null) {
            // mid is overwritten from the activity on every fetch. The mid from the arguments
            // therefore counts only until the first request, and it becomes "" when there is no
            // activity.
            mid = getMid();
            color_id = getColor_id();
            Map<String, String> map = new HashMap<>();
            // From 1 and 3 send psid, pcid and type, plus mid and color_id when not empty, to two
            // different presenter calls. From 2 always sends type and mid, and adds pcid and
            // color_id only when they are not empty.
            switch (from) {
                case 1:
                    map.put("psid", psid);
                    map.put("pcid", pcid);
                    map.put("type", value);
                    if (mid != null && mid.length() > 0) {
                        map.put("mid", mid);
                    }
                    if (color_id != null && color_id.length() > 0) {
                        map.put("color_id", color_id);
                    }
                    LogUtils.d("-----getPserBaseInfo-psid--" + psid);
                    mPresenter.getPseriesModelPicList(map);
                    break;
                case 2:
                    map.put("type", value);
                    map.put("mid", mid);
                    if (!TextUtils.isEmpty(pcid)) {
                        map.put("pcid", pcid);
                    }
                    if (color_id != null && color_id.length() > 0) {
                        map.put("color_id", color_id);
                    }
                    mPresenter.getModelPicList(map);
                    break;
                case 3:
                    map.put("psid", psid);
                    map.put("pcid", pcid);
                    map.put("type", value);
                    if (mid != null && mid.length() > 0) {
                        map.put("mid", mid);
                    }
                    if (color_id != null && color_id.length() > 0) {
                        map.put("color_id", color_id);
                    }
                    mPresenter.getImportPseriesModelPicList(map);
                    break;
            }

        }
    }

    /**
     * These three getters fall back to "", "" and 0 when no activity is attached.
     */
    public String getMid() {
        if (activity == null) {
            return "";
        } else {
            return activity.getMid();
        }
    }
    public String getColor_id() {
        if (activity == null) {
            return "";
        } else {
            return activity.getColor_id();
        }
    }
    public int getIndex() {
        if (activity == null) {
            return 0;
        } else {
            return activity.getIndex();
        }
    }

    @Override
    public void setSuccessDataView(PseriesModelPicListBean[] data) {

        // Resets the counter and both lists so that a reload replaces the old groups instead of
        // adding to them.
        picIndex = 0;
        picListBeans.clear();
        groups.clear();
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                PseriesModelPicListBean.ModelBean model = data[i].getModel();
                List<PseriesModelPicListBean.PicsBean> pics = data[i].getPics();
                // Models with no pictures get no group and do not use up any position numbers.
                if (pics != null && pics.size() > 0){
                    picListBeans.add(data[i]);

                    for (int j = 0; j < pics.size(); j++) {
                        // Positions run on across groups. For groups of 3 and 12 pictures, the
                        // first gets 0 to 2 and the second 3 to 14.
                        pics.get(j).setPosition(picIndex);
                        picIndex ++;
                    }
                    List<PictureChildEntity> children = new ArrayList<>();
                    PictureGroupEntity.Footer footer = null;
                    if (pics.size() > MAX_COUNT){

                        // Number of pictures after the ninth. With 12 pictures it is 3, and the
                        // footer shows "3" over the ninth picture's original image.
                        int secondNum = pics.size() - (MAX_COUNT + 1);
                        for (int j = 0; j < MAX_COUNT; j++) {
                            PseriesModelPicListBean.PicsBean picsBean = pics.get(j);
                            children.add(new PictureChildEntity(picsBean));
                        }

                        // With exactly 9 pictures the ninth one is shown as a child, and the
                        // footer is empty because nothing is hidden.
                        if (secondNum == 0){
                            children.add(new PictureChildEntity(pics.get(MAX_COUNT)));
                            footer = new PictureGroupEntity.Footer("","");
                        }else {
                            String original = pics.get(MAX_COUNT).getOriginal();
                            footer = new PictureGroupEntity.Footer(""+secondNum,original);
                        }

                    }else {

                        for (int j = 0; j < pics.size(); j++) {
                            PseriesModelPicListBean.PicsBean picsBean = pics.get(j);
                            children.add(new PictureChildEntity(picsBean));
                        }
                        // Groups of MAX_COUNT pictures or fewer show them all with an empty
                        // footer.
                        footer = new PictureGroupEntity.Footer("","");
                    }
                    // Reads the model name with no null check, so every result that has pictures
                    // must carry a model.
                    groups.add(new PictureGroupEntity(model.getName(),footer,children));
                    LogUtils.d("-------组装数据----"+i+"------"+pics.size());
                }

            }

            // Results where every model has no pictures end in the empty view.
            if (groups.size() > 0){
                showContentView();
                mAdapter.notifyDataChanged();
            }else {
                setEmptyView();
            }

        } else {
            setEmptyView();
        }

    }

    private void showContentView() {
        statusLayoutManager.showContent();
        mRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        rlErrorData.setVisibility(View.GONE);
        rlSetNetwork.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyView() {
        // Shows the status layout's content state, with the no-data placeholder in place of the
        // list.
        statusLayoutManager.showContent();
        mRecyclerView.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        rlErrorData.setVisibility(View.GONE);
        rlSetNetwork.setVisibility(View.GONE);
    }

    @Override
    public void showNetWorkFailedStatus(String errMes) {
        // The error placeholder is always hidden here. When connected, the failure shows as
        // no-data; offline, the network-settings placeholder appears.
        statusLayoutManager.showContent();
        mRecyclerView.setVisibility(View.GONE);
        rlErrorData.setVisibility(View.GONE);
        if (NetworkUtils.isConnected()) {
            rlNoData.setVisibility(View.VISIBLE);
            rlSetNetwork.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            rlSetNetwork.setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected boolean isRegisteredEventBus() {
        // Registration is left to the base class, which is needed for the subscriber below.
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadGallerySuccess(EventMessage message) {
        // Refetches only for code 11 with the success flag. Any other message is ignored.
        if (message.getCode() == 11) {
            if (TextUtils.equals(message.getFlag(),"mes_success")){
                getData();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_picture_view;
    }

}
