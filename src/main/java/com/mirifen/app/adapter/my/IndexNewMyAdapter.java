/*
 * Drives the personal-centre RecyclerView with three row kinds chosen only by position: a user
 * info header at 0, a row of shortcut buttons at 1, and a main-page row that hosts a fragment at
 * every later position. The list passed in sets only the row count. Every holder binds from the
 * one MineBean given to setMineBean, so that bean must be set before rows bind. Each holder checks
 * userInfo.isLogin() == 1 to choose between signed-in content and sending taps to the login route
 * with a bottom slide-in animation. The header holder is kept in a public field so callers can
 * change its name and description text directly.
 */
package com.mirifen.app.adapter.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.my.RvMutilItemBean;
import com.mirifen.app.business.mine.bean.MineBean;
import com.mirifen.app.databinding.LayoutItemIndexMyInfoBinding;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.CallGalleryHelperFragment;
import com.mirifen.app.fragment.index.IndexFallChildFragment;
import com.mirifen.app.fragment.main.MyNewFragment;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.popup.comment.CreateNewPublishDialog;

import java.util.List;

public class IndexNewMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host fragment; supplies the context, the activity for navigation and the support fragment
     * manager used by the main-page row.
     */
    private MyNewFragment myNewFragment;
    private LayoutInflater mLayoutInfater;
    private MineBean mineBean;
    /**
     * Read only for its size in getItemCount; the rows never look at its elements.
     */
    private List<RvMutilItemBean> listData;
    /**
     * The most recently created header holder, replaced each time onCreateViewHolder builds one
     * and null until the first header is created.
     */
    public HeaderViewHolder headerViewHolder;

    public IndexNewMyAdapter(List<RvMutilItemBean> listData, MyNewFragment indexMyAdapter) {
        this.listData = listData;
        this.myNewFragment = indexMyAdapter;
        // The inflater comes from the fragment's context, so the fragment needs a context when the
        // adapter is constructed.
        mLayoutInfater = LayoutInflater.from(indexMyAdapter.getContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the three types handled below, so the null fallback is not
        // reached by this adapter's own positions.
        RecyclerView.ViewHolder holder = null;
        if (viewType == MineBean.ITEM_TYPE_0) {
            headerViewHolder = new HeaderViewHolder(mLayoutInfater.inflate(R.layout.layout_item_index_my_info, parent, false));
            return headerViewHolder;
        } else if (viewType == MineBean.ITEM_TYPE_1) {
            return new EntryViewHolder(mLayoutInfater.inflate(R.layout.layout_item_index_my_entry, parent, false));
        } else if (viewType == MineBean.ITEM_TYPE_2) {
            return new MainPageViewHolder(mLayoutInfater.inflate(R.layout.layout_item_index_my_mainpage, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above extends TypeAbstractViewHolder, so the cast holds; position
        // is ignored because each row binds from the same mineBean.
        TypeAbstractViewHolder typeAbHolder = (TypeAbstractViewHolder) holder;
        typeAbHolder.bindHolder(mineBean);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * With three list entries the rows are header, entries and main page; with five, positions 2
     * to 4 all become main-page rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return MineBean.ITEM_TYPE_0;
        } else if (position == 1) {
            return MineBean.ITEM_TYPE_1;
        } else {
            return MineBean.ITEM_TYPE_2;
        }
    }

    /**
     * Only stores the bean and does not notify the adapter, so rows show the new data only after
     * the caller triggers a rebind.
     */
    public void setMineBean(MineBean mineBean) {
        this.mineBean = mineBean;
    }

    public class HeaderViewHolder extends TypeAbstractViewHolder {
        LayoutItemIndexMyInfoBinding myInfoBinding;

        public HeaderViewHolder(View view) {
            super(view);
            myInfoBinding = LayoutItemIndexMyInfoBinding.bind(view);
        }

        @Override
        public void bindHolder(MineBean mineBean) {
            // The listeners below capture this userInfo, so a tap acts on the login state from the
            // last bind, not the current one.
            MineBean.UserInfo userInfo = mineBean.getUserInfo();
            myInfoBinding.idFocusLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is logged before the login check, so taps are counted whether or
                    // not the user is signed in.
                    YiLuEvent.onEvent("YILU_APP_GRZX_WDGZ_C");
                    if (userInfo.isLogin() == 1) {
                        ARouterUtils.navigation("/my/follow");
                    } else {
                        ARouterUtils.navigation("/my/login", null, myNewFragment.getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                    }
                }
            });

            myInfoBinding.idFocusmeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YiLuEvent.onEvent("YILU_APP_GRZX_WDFS_C");
                    if (userInfo.isLogin() == 1) {
                        ARouterUtils.navigation("/my/fans");
                    } else {
                        ARouterUtils.navigation("/my/login", null, myNewFragment.getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                    }
                }
            });

            myInfoBinding.focusmeNum.setText(userInfo.getFollowersCount());
            myInfoBinding.focusNum.setText(userInfo.getAttentionCount());
            myInfoBinding.praiseNum.setText(userInfo.getWonPraiseCount());

            // Signed in: hide the login button, show the note, load the avatar (tapping it opens
            // the base profile route), set the nickname and show the big-V badge only when isV()
            // is 1.
            if (userInfo.isLogin() == 1) {
                myInfoBinding.login.setVisibility(View.GONE);
                myInfoBinding.note.setVisibility(View.VISIBLE);

                GlideImageUtils.loadImageNet(myNewFragment.getContext(), userInfo.getAvatar(), myInfoBinding.avatar);
                myInfoBinding.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouterUtils.navigation("/my/base");
                    }
                });
                myInfoBinding.name.setText(userInfo.getNickname());
                myInfoBinding.bigv.setVisibility(userInfo.isV() == 1 ? View.VISIBLE : View.GONE);
                // An empty or null description falls back to the fixed placeholder text.
                myInfoBinding.note.setText(TextUtils.isEmpty(userInfo.getDescription()) ? "这家伙很懒，什么都没留下~" : userInfo.getDescription());
            } else {
                // Signed out: fixed greeting, default avatar, login button shown, badge and note
                // hidden.
                myInfoBinding.name.setText("Hi~欢迎来到一鹿有车");
                myInfoBinding.avatar.setImageResource(R.drawable.default_avatar);
                myInfoBinding.login.setVisibility(View.VISIBLE);
                myInfoBinding.login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tap does something only when the host activity is a BaseActivity;
                        // then it shows that activity's loading state, logs the event and opens
                        // login.
                        if (myNewFragment.getActivity() instanceof BaseActivity) {
                            ((BaseActivity) myNewFragment.getActivity()).showLoading();
                            YiLuEvent.onEvent("YILU_APP_GRZX_DJDL_C");
                            ARouterUtils.navigation("/my/login", null, myNewFragment.getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                        }
                    }
                });
                myInfoBinding.bigv.setVisibility(View.GONE);
                myInfoBinding.note.setVisibility(View.GONE);
            }
        }

        /**
         * Writes straight to the view without touching mineBean, so the next bind replaces this
         * text with the bean's values.
         */
        public void setName(String name) {
            myInfoBinding.name.setText(name);
        }

        public void setDesc(String desc) {
            myInfoBinding.note.setText(desc);
        }
    }

    public class EntryViewHolder extends TypeAbstractViewHolder {
        private View ticket, like, collection, activity;

        public EntryViewHolder(View view) {
            super(view);
            ticket = view.findViewById(R.id.id_ticket);
            like = view.findViewById(R.id.id_like);
            collection = view.findViewById(R.id.id_collection);
            activity = view.findViewById(R.id.id_activity);
        }

        @Override
        public void bindHolder(MineBean mineBean) {
            // Each shortcut opens its own route when signed in and the login route otherwise; the
            // ticket shortcut logs a second event only when signed in.
            MineBean.UserInfo userInfo = mineBean.getUserInfo();
            ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YiLuEvent.onEvent("YILU_APP_GRZX_KQ_C");
                    if (userInfo.isLogin() == 1) {
                        YiLuEvent.onEvent("YILU_APP_YLYC_GRZX_KQ_C");
                        ARouterUtils.navigation("/ticket/list");
                    } else {
                        ARouterUtils.navigation("/my/login", null, myNewFragment.getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                    }
                }
            });
            like.setOnClickListener(v -> {
                YiLuEvent.onEvent("YILU_APP_GRZX_WDDZ_C");
                if (userInfo.isLogin() == 1) {
                    ARouterUtils.navigation("/my/starnew");
                } else {
                    ARouterUtils.navigation("/my/login", null, myNewFragment.getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                }
            });

            // Uses the same follow route and event name as the header's follow button.
            collection.setOnClickListener(v -> {
                YiLuEvent.onEvent("YILU_APP_GRZX_WDGZ_C");
                if (userInfo.isLogin() == 1) {
                    ARouterUtils.navigation("/my/follow");
                } else {
                    ARouterUtils.navigation("/my/login", null, myNewFragment.getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                }
            });

            // Unlike the other shortcuts, this one logs no event before routing.
            activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo.isLogin() == 1) {
                        ARouterUtils.navigation("/index/my/join/activity");
                    } else {
                        ARouterUtils.navigation("/my/login", null, myNewFragment.getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                    }
                }
            });
        }
    }

    public class MainPageViewHolder extends TypeAbstractViewHolder {

        public MainPageViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindHolder(MineBean mineBean) {
            // The hosted fragment is looked up by container id in the activity's support fragment
            // manager and cast to IndexFallChildFragment; this needs the fragment to be attached
            // to an activity at bind time.
            FragmentManager supportFragmentManager = myNewFragment.getActivity().getSupportFragmentManager();
            IndexFallChildFragment fragment = (IndexFallChildFragment) supportFragmentManager.findFragmentById(R.id.id_layout_item_index_my_mainpage_fragment);
            // Signed in: the tip and icon are shown, pub_tip follows isShowPub() == 1, and the
            // fragment is shown only when the opus list is non-null and non-empty.
            if (mineBean.getUserInfo().isLogin() == 1) {
                itemView.findViewById(R.id.main_page_tip).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.main_page_icon).setVisibility(View.VISIBLE);

                if(mineBean.getUserInfo().isShowPub()==1){
                    itemView.findViewById(R.id.pub_tip).setVisibility(View.VISIBLE);
                }else {
                    itemView.findViewById(R.id.pub_tip).setVisibility(View.GONE);
                }
                if (mineBean.getOpusInfo() != null && mineBean.getOpusInfo().size() > 0) {
                    // The list and flags are handed to the fragment before the show transaction,
                    // so it displays the user's own works once visible.
                    fragment.setIsMy(1);
                    fragment.setMy(mineBean.getOpusInfo(), "my");
                    fragment.setShowMyCache(true);
                    // commitNow runs the transaction synchronously, so the fragment's shown or
                    // hidden state is settled before bindHolder returns.
                    supportFragmentManager
                            .beginTransaction()
                            .show(fragment)
                            .commitNow();
                } else {
                    supportFragmentManager
                            .beginTransaction()
                            .hide(fragment)
                            .commitNow();

                }

            } else {
                // Signed out: tip and icon hidden, fragment hidden, and pub_tip always shown.
                itemView.findViewById(R.id.main_page_tip).setVisibility(View.GONE);
                itemView.findViewById(R.id.main_page_icon).setVisibility(View.GONE);
                supportFragmentManager
                        .beginTransaction()
                        .hide(fragment)
                        .commitNow();
                itemView.findViewById(R.id.pub_tip).setVisibility(View.VISIBLE);
            }

            // The tip and the icon open the same main-page route but log different event names.
            itemView.findViewById(R.id.main_page_tip).setOnClickListener(view -> {
                //我的主页
                YiLuEvent.onEvent("YILU_APP_GRZX_WDZY_C");
                ARouter.getInstance().build("/my/mainpage").navigation();

            });

            itemView.findViewById(R.id.main_page_icon).setOnClickListener(view -> {
                //我的主页
                YiLuEvent.onEvent("YILU_APP_SY_RM_TJ_C");
                ARouter.getInstance().build("/my/mainpage").navigation();

            });

            itemView.findViewById(R.id.pub_tv).setOnClickListener(view -> {
                //发布
                YiLuEvent.onEvent("YILU_APP_GRZX_FB_C");
                // Reads the login state when the tap happens, from the bean captured at bind time.
                MineBean.UserInfo userInfo = mineBean.getUserInfo();
                if (userInfo.isLogin() != 1) {
                    ARouterUtils.navigation("/my/login", null, myNewFragment.getActivity(), R.anim.slide_in_bottom, R.anim.hold);

                } else {
                    //大V或有作者id时弹出发布类型选择
                    if (userInfo.isV() == 1 || (!TextUtils.isEmpty(userInfo.getAuthor_id()) && !TextUtils.equals(userInfo.getAuthor_id(), "0"))) {
                        CreateNewPublishDialog createNewPublishDialog = new CreateNewPublishDialog(myNewFragment.getActivity());
                        // The type chosen in the dialog is passed on to
                        // CallGalleryHelperFragment.call with the host fragment.
                        createNewPublishDialog.setPostCallBackClickListener(type -> CallGalleryHelperFragment.call(myNewFragment, type));
                        createNewPublishDialog.show();
                    } else {
                        //否则直接都选择
                        CallGalleryHelperFragment.call(myNewFragment, CallGalleryHelperFragment.MediaType.ALL);
                    }
                }
            });
        }
    }

    /**
     * Common base that lets onBindViewHolder bind any of the three row kinds with a single
     * bindHolder call.
     */
    public abstract class TypeAbstractViewHolder extends RecyclerView.ViewHolder {

        public TypeAbstractViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindHolder(MineBean mineBean);
    }
}
