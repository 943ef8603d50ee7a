/*
 * Feeds a vertical RecyclerView that makes up the car detail page, one section per
 * CarDetailDataModel in mList. getItemViewType returns each model's int type, onCreateViewHolder
 * turns that type into one of the inner holder classes, and onBindViewHolder hands the model to
 * that holder's bindHolder. Each holder reads its own payload through the model's getHashMapsN
 * getters and checks the types of the items at position ± 1 to decide which spacers and divider
 * lines to show. Several sections bind only once, guarded by adapter-wide isResh flags. The
 * constructor ids (uid, smid, mid, buid, psid) never affect layout; they only go into navigation
 * extras and request parameters.
 */
package com.mirifen.app.adapter.cardetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.detail.CarPriceDetailActivity;
import com.mirifen.app.bean.CarDetailBannerBean;
import com.mirifen.app.bean.CarDetailBean;
import com.mirifen.app.bean.CarDetailDataModel;
import com.mirifen.app.bean.HomePageMutilItemBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.MyStatusBarUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.CarDetailBannerImageView;
import com.mirifen.app.view.CarDetailBannerVideoView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.HorizontalScrollSlideView;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型详情
 */
public class CarDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating views, loading resources and starting navigation. Some sections cast it
     * to a narrower type: Activity for the status bar helper and the screen width,
     * FragmentActivity for the phone request, and CarPriceDetailActivity for scrolling back. The
     * screen width cast in TypeFourViewHolder has no instanceof check, so a type 4 item with
     * highlights needs an Activity context.
     */
    private Context context;
    private LayoutInflater mLayoutInfater;
    /**
     * This is the caller's list object itself, stored without a copy. Positions index it directly,
     * and holders read the item before or after their own position. If the caller changes the
     * list, it has to call the matching RecyclerView notify method so that positions and neighbour
     * checks stay consistent.
     */
    private List<CarDetailDataModel> mList;
    /**
     * These ids are passed through untouched. They are used only as navigation extras and phone
     * request parameters in the click handlers below. mid is also wrapped into a one-element
     * midList for the configuration comparison page.
     */
    private String uid, smid, mid, buid;
    /**
     * One-shot guards for the banner, highlights/configuration, salespeople, delivery photo and
     * recommendation sections. A bindHolder for those types does its work only while its flag is
     * true and then sets the flag to false. Any later bind of that type, on a recycled or a newly
     * created holder, leaves the views as they already are. No method in this class sets these
     * flags back to true.
     */
    private boolean isReshBanner = true;
    private boolean isReshPz = true;
    private boolean isReshPayUser = true;
    private boolean isReshCarPhoto = true;
    private boolean isReshCarForYou = true;
    private String psid;
    /**
     * Copied from the banner model's CarDetailBean on every TypeOneViewHolder bind. The value 3
     * turns on tap-to-zoom for the banner images. The field stays 0 until a type 1 item has been
     * bound. The other sections read importX from their own beans, not from this field.
     */
    private int importX = 0;
    private boolean isHaveMainContent;// 是否有主内容
    /**
     * Read only in the shop section click handler. The value 1 opens the online store route with
     * buid, and any other value opens the business route with uid.
     */
    private int is_yilu_vip;

    /**
     * Only stores the arguments. The inflater is created once from the context and reused both by
     * onCreateViewHolder and by the activity cards that ActivitiesViewHolder inflates for its
     * slider.
     */
    public CarDetailAdapter(Context context, List<CarDetailDataModel> list, String uid, String smid, String mid, String psid, boolean isHaveMainContent, String buid, int is_yilu_vip) {
        mLayoutInfater = LayoutInflater.from(context);
        this.mList = list;
        this.context = context;
        this.uid = uid;
        this.smid = smid;
        this.mid = mid;
        this.psid = psid;
        this.buid = buid;
        this.is_yilu_vip = is_yilu_vip;
        this.isHaveMainContent = isHaveMainContent;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 7 and 11 create the same holder with the same layout. Types 10 and 12 inflate the
        // same layout but use different holders. Type 10 shows the plain highlights text, while
        // type 12 writes a fixed title and the joined car source info lines.
        switch (viewType) {
            case 1:
                //头部 顶车型图片 视屏
                return new TypeOneViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header1, parent, false));
            case 2:
                //顶 车型信息
                return new TypeTwoViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header2, parent, false));
            case 3:
                // 活动、砍价、优惠券
                return new ActivitiesViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header3, parent, false));
            case 4:
                // 参数、配置
                return new TypeFourViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header4, parent, false));
            case 5:
                // 销售人员
                return new TypeFiveViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header5, parent, false));
            case 6:
                //交车图片
                return new TypeSixViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header6, parent, false));
            case 7:
                //店铺
                return new TypeSevenViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header7, parent, false));
            case 8:
                //为你选车
                return new TypeEightViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header8, parent, false));
            case 9:
                //最最后引导用户选车页
                return new TypeNineViewHolder(mLayoutInfater.inflate(R.layout.common_item_help_choose_car_header6, parent, false));
            case 10:
                //车源亮点
                return new TypeTenViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header10, parent, false));
            case 11:
                // 店铺
                return new TypeSevenViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header7, parent, false));
            case 12:
                //车源信息
                return new CarSourceInfoViewHolder(mLayoutInfater.inflate(R.layout.common_item_car_detail_header10, parent, false));
            default:
                break;
        }
        return null;
    }

    /**
     * Each TypeTwoViewHolder assigns its item view here when it is constructed. The field
     * therefore holds the most recently created type 2 view, and it is null until the first type 2
     * holder exists.
     */
    private View temporaryView;

    public View getTemporaryView() {
        return temporaryView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewtype = getItemViewType(position);
        // Every holder made in onCreateViewHolder extends TypeAbstractViewHolder, so the cast on
        // the next line holds for types 1 to 12. The model at this position is the only per-item
        // input a section receives; everything else comes from adapter fields.
        CarDetailDataModel dataModel = mList.get(position);
        ((TypeAbstractViewHolder) holder).bindHolder(dataModel);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The section type comes straight from the model, so the order of mList decides the page
        // layout. Holders that look at mList.get(position ± 1).type depend on that order, for
        // example to hide a gap before the activities section.
        return mList.get(position).type;
    }

    /**
     * Common base that lets onBindViewHolder call bindHolder without knowing the concrete section.
     * It is an inner, non-static class, so every subclass can read the adapter's context, mList,
     * ids and isResh flags directly.
     */
    public abstract class TypeAbstractViewHolder extends RecyclerView.ViewHolder {

        public TypeAbstractViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindHolder(CarDetailDataModel dataModel);
    }

    //头部 顶车型图片 视屏
    public class TypeOneViewHolder extends TypeAbstractViewHolder {
        /**
         * Banner section: a ViewPager of video and image pages, a page counter, and two buttons
         * that switch between the video and the photos.
         */
        public ViewPager viewPager;

        public ImageView modeImageView;
        public LinearLayout llVideoAndPhoto;
        public TextView page;
        public Button video;
        public Button photo;

        public TypeOneViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            modeImageView = (ImageView) itemView.findViewById(R.id.modeImageView);
            llVideoAndPhoto = (LinearLayout) itemView.findViewById(R.id.ll_videoandphoto);
            page = (TextView) itemView.findViewById(R.id.tv_page);
            video = (Button) itemView.findViewById(R.id.btn_video);
            photo = (Button) itemView.findViewById(R.id.btn_pic);

        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
            // importX is refreshed on every bind, before the isResh check. A rebind therefore
            // updates it even though the banner itself is not rebuilt.
            if (dataModel != null && dataModel.getHashMaps2() != null) {
                importX = dataModel.getHashMaps2().getImportX();

            }
            if (isReshBanner) {
                // viewList holds every page in model order. photoView and photoViewList hold only
                // the image pages, in the same order as each other, so an image's index in
                // photoView is also its index in the list given to the photo viewer.
                List<ViewGroup> viewList = new ArrayList();
                List<Map<String, String>> photoViewList = new ArrayList();
                List<View> photoView = new ArrayList<>();//图片
                // The total page count, videos included, is used for the counter text. It stays 0
                // when the model is null.
                int photoVideoSize = 0;
                if (dataModel != null) {
                    photoVideoSize = dataModel.getHashMaps1().size();
                }
                boolean isVideo = false;
                if (dataModel != null) {
                    for (int i = 0; i < dataModel.getHashMaps1().size(); i++) {
                        CarDetailBannerBean dtos = dataModel.getHashMaps1().get(i);
                        // A banner entry of type 0 becomes a video page. Every other type is
                        // treated as an image page.
                        if (dtos.getType() == 0) {
                            isVideo = true;
                            // Copied into an effectively final local so that the anonymous
                            // play/pause callbacks can capture it.
                            int finalPhotoVideoSize = photoVideoSize;
                            viewList.add(new CarDetailBannerVideoView(context, dtos.getVideoObj(), new CarDetailBannerVideoView.OnPlayClick() {
                                @Override
                                public void setPaly() {
                                    // While a video plays, the video/photo switch and the page
                                    // counter are hidden.
                                    llVideoAndPhoto.setVisibility(View.GONE);
                                    page.setVisibility(View.GONE);

                                }

                                @Override
                                public void setPuse() {
                                    llVideoAndPhoto.setVisibility(View.VISIBLE);
                                    // On pause the switch comes back. The counter comes back only
                                    // when there is more than one page, which is the same rule
                                    // used when the counter is first set up.
                                    if (finalPhotoVideoSize > 1) {
                                        page.setVisibility(View.VISIBLE);
                                    }
                                }
                            }));
                        } else {
                            CarDetailBannerImageView view = new CarDetailBannerImageView(context, dtos.getImageObj());
                            viewList.add(view);
                            photoView.add(view);
                            Map<String, String> map = new HashMap<>();
                            // The viewer entry uses the same file path for both the large and the
                            // normal url keys.
                            map.put("bigUrl", dtos.getImageObj().getFilepath());
                            map.put("url", dtos.getImageObj().getFilepath());
                            photoViewList.add(map);
                        }
                    }
                }
                // The video/photo switch is shown only if at least one video page exists.
                // Otherwise there is nothing for the video button to jump to.
                if (isVideo) {
                    llVideoAndPhoto.setVisibility(View.VISIBLE);
                } else {
                    llVideoAndPhoto.setVisibility(View.GONE);
                }
                CarDetailBannerPagerAdapter adapter = new CarDetailBannerPagerAdapter(viewPager, viewList);
                // Tap-to-zoom is attached only when importX is 3. Example: pages [video, image A,
                // image B] give photoView [A, B]. Tapping B passes finalI = 1, which is B's entry
                // in photoViewList, so the viewer opens on B.
                if (importX == 3) {
                    for (int i = 0; i < photoView.size(); i++) {
                        CarDetailBannerImageView view = (CarDetailBannerImageView) photoView.get(i);
                        int finalI = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.showPhotoViewDialogMap(context, view.getImageView(), finalI, photoViewList);
                            }
                        });
                    }
                }
                viewPager.setAdapter(adapter);
                // The pager is reset to the first page, then the buttons are colored by that
                // page's type. This reads element 0 of the banner list, so the list must hold at
                // least one entry.
                viewPager.setCurrentItem(0);
                setBannerCurrentBtnBg(video, photo, dataModel.getHashMaps1().get(0).getType() + "");
                // The counter starts at 1/N, for example 1/4 for four pages. With a single page it
                // is hidden.
                if (photoVideoSize > 1) {
                    page.setVisibility(View.VISIBLE);
                    page.setText("1/" + photoVideoSize);
                } else {
                    page.setVisibility(View.GONE);
                }
                int finalPhotoVideoSize1 = photoVideoSize;
                // setOnPageChangeListener replaces any earlier listener instead of adding another
                // one. A second registration on the same pager would not stack calls.
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        if (context instanceof Activity) {
                            // The status bar helper is re-initialised on each page change, but
                            // only when the context is an Activity.
                            MyStatusBarUtils.with((Activity) context).init();
                        }
                        setBannerCurrentBtnBg(video, photo, dataModel.getHashMaps1().get(i).getType() + "");
                        // i is zero-based, so selecting index 2 of three pages shows 3/3.
                        page.setText(i + 1 + "/" + finalPhotoVideoSize1);
                        // Changing page calls setPuse on every video page in viewList, not just
                        // the page being left.
                        for (int j = 0; j < viewList.size(); j++) {
                            ViewGroup indexView = viewList.get(j);
                            if (indexView instanceof CarDetailBannerVideoView) {
                                ((CarDetailBannerVideoView) indexView).setPuse();
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The video button always goes to page 0.
                        viewPager.setCurrentItem(0);
                    }
                });
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The photo button always goes to page 1. That is the first image when
                        // exactly one video page comes first in the list.
                        viewPager.setCurrentItem(1);

                    }
                });
                // The flag is cleared only after the pager, counter and listeners are all set up.
                // The mode image is hidden at the same time.
                isReshBanner = false;
                modeImageView.setVisibility(View.GONE);
            }
        }
    }

    //顶 车型信息
    public class TypeTwoViewHolder extends TypeAbstractViewHolder {
        /**
         * Model summary section: promotion label, title, price, guide price, policy tags, and the
         * calculator and configuration entries. Its item view is also exposed through
         * temporaryView.
         */
        private View title_layout;
        public TextView tv_title;
        public TextView tv_pic;
        public TextView tv_pic3;
        public View line;
        public RecyclerView recyclerView;
        public View blockView;
        private TextView tv_label;
        private View calculatorView;//计算器
        private View configView;//参数配置

        public TypeTwoViewHolder(View itemView) {
            super(itemView);
            title_layout = itemView.findViewById(R.id.title_layout);
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_pic = (TextView) itemView.findViewById(R.id.tv_pic);
            tv_pic3 = (TextView) itemView.findViewById(R.id.tv_pic3);
            line = itemView.findViewById(R.id.line);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view1);
            blockView = itemView.findViewById(R.id.v_block);
            calculatorView = itemView.findViewById(R.id.ll_calculator);
            configView = itemView.findViewById(R.id.ll_config);
            temporaryView = itemView;
        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
            // Only the item at position 0 gets top padding, equal to the status bar height plus 44
            // dp converted to pixels. At any other position the padding is cleared, because this
            // holder may be recycled from position 0.
            int position = getAdapterPosition();
            if (position == 0) {
                int mTopHeight = SysUtils.getStateBarHeight(context) + SysUtils.Dp2Px(context, 44);
                title_layout.setPadding(0, mTopHeight, 0, 0);
            } else {
                title_layout.setPadding(0, 0, 0, 0);
            }

            // The gap block is hidden when the next item is the activities section (type 3) and
            // shown otherwise. When this item is last in the list, the block keeps whatever
            // visibility it already had.
            if (position + 1 < mList.size()) {
                if (mList.get(position + 1).type == 3) {
                    blockView.setVisibility(View.GONE);
                } else {
                    blockView.setVisibility(View.VISIBLE);
                }
            }
            CarDetailBean dataDtos = dataModel.getHashMaps2();

            tv_label.setText(dataDtos.getPromotionLabel());

            // Label style 1 uses the yellow background with the hot-sale text color, and style 2
            // uses the red background with white text. Any other style, or an empty label, hides
            // the label view.
            if (TextUtils.isEmpty(dataDtos.getPromotionLabel())) {
                tv_label.setVisibility(View.GONE);
            } else {
                if (dataDtos.getPromotionLabelStyle() == 1) {
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_label_gradient_yellow_r4));
                    tv_label.setTextColor(ContextCompat.getColor(context, R.color.hot_sale_car_label_text));
                } else if (dataDtos.getPromotionLabelStyle() == 2) {
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_label_gradient_red_r4));
                    tv_label.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    tv_label.setVisibility(View.GONE);
                }
            }
            // With a label, the title text is the label, then two placeholder characters, then the
            // car name. The first label-length + 2 characters are drawn at 12 dp in a transparent
            // color, so that stretch stays blank. Example: a 4-character label makes both spans
            // cover indices 0 to 6, and the visible name starts at index 6.
            if (TextUtils.isEmpty(dataDtos.getPromotionLabel())) {
                tv_title.setText(AppUtils.getString(dataDtos.getMname()));
            } else {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(dataDtos.getPromotionLabel()).append("空1").append(AppUtils.getString(dataDtos.getMname()));
                stringBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, dataDtos.getPromotionLabel().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.transparent)), 0, dataDtos.getPromotionLabel().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_title.setText(stringBuilder);
            }


            tv_pic.setText(AppUtils.getString(dataDtos.getPrice()));
            // When importX is 3, the guide price line is hidden. Otherwise it shows 指导价, then
            // market_price, then 万, or is left empty when market_price is empty.
            if (dataDtos.getImportX() != 3) {
                tv_pic3.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataDtos.getMarket_price())) {
                    tv_pic3.setText("指导价" + dataDtos.getMarket_price() + "万");
                } else {
                    tv_pic3.setText("");
                }
            } else {
                tv_pic3.setVisibility(View.GONE);
            }
            // Policy tags go into a horizontal list with one text item each, and the list is
            // hidden when there are no tags. size() is called directly, so getPoliyc must return a
            // list, not null.
            if (dataDtos.getPoliyc().size() > 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                recyclerView.setAdapter(new BaseAdapter<String>(context, R.layout.common_item_icon_text, dataDtos.getPoliyc()) {
                    @Override
                    protected void convert(ViewHolder holder, String data) {
                        TextView view2 = holder.getView(R.id.tv_des);
                        view2.setText(data);
                    }
                });
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            CarDetailBean.ShopInfoBean shopInfoBean = dataDtos.getShopInfo();
            // When shop info is missing, a new bean is used instead, so the calculator check reads
            // that bean's default value rather than dereferencing null.
            if (shopInfoBean == null) {
                shopInfoBean = new CarDetailBean.ShopInfoBean();
            }
            if (shopInfoBean.getIsOpenCalc() == 0) {
                calculatorView.setVisibility(View.GONE);
            } else {
                calculatorView.setVisibility(View.VISIBLE);
            }
            // The listener is installed even when the calculator view is hidden. It only has an
            // effect while the view is visible.
            calculatorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YiLuEvent.onEvent("YILU_APP_BJXQY_BJ_P");
                    Map<String, String> maps = new HashMap<>();
                    Map<String, String> params = new HashMap<String, String>();
                    // All parameters are put inside one try block. UTF-8 is a charset every Java
                    // runtime must support, so encode does not throw UnsupportedEncodingException
                    // here, and every key after leadPic gets set.
                    try {
                        params.put("leadPic", URLEncoder.encode(dataDtos.getLeadPic(), "UTF-8"));
                        params.put("name", dataDtos.getMname());
                        params.put("guide_price", dataDtos.getMarket_price());
                        params.put("min_price", dataDtos.getPrice());
                        params.put("displacement", dataDtos.getDisplacement());
                        params.put("seat", dataDtos.getSeat());
                        params.put("type", "1");
                        params.put("noneNavi", "1");
                        params.put("isScreen", "1");
                        params.put("platform", "yilu");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Bundle bundle = new Bundle();
                    // HtmlUtils.getHtmlUrl combines calc_jump_url with these parameters. The
                    // resulting url is passed in a Bundle to the /base/dbwebview route.
                    String url = HtmlUtils.getHtmlUrl(dataDtos.getCalc_jump_url(), params);
                    bundle.putString("url", url);
                    ARouterUtils.navigation("/base/dbwebview", bundle);

                }
            });
            // The configuration entry needs both importX == 3 and a non-zero hasConfigure. A click
            // reports the event and opens the comparison page with a one-element midList and from
            // = 133, the same target as the type 4 section's link.
            if ((dataDtos.getImportX() == 3) && dataDtos.getHasConfigure() != 0) {
                configView.setVisibility(View.VISIBLE);
                configView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YiLuEvent.onEvent("YILU_APP_BJXQY_CSPZ_C");
                        List<String> mids = new ArrayList<>();
                        mids.add(mid);
                        ARouter.getInstance()
                                .build("/baojia/comparedetailfromcar")
                                .withSerializable("midList", (Serializable) mids)
                                .withInt("from", 133)
                                .navigation();
                    }
                });
            } else {
                configView.setVisibility(View.GONE);
            }
        }
    }

    //参数、配置
    public class TypeFourViewHolder extends TypeAbstractViewHolder {
        /**
         * Highlights/configuration section. When highlight strings exist, they are laid out as
         * chips sized to their text. Otherwise the section shows a plain configuration entry, with
         * spacer blocks chosen from the neighbouring items.
         */
        public TextView tv_title;
        public TextView tv_all;
        private View blockTopView;
        private View blockBottomView;
        public RecyclerView recycler_view1;

        public TypeFourViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
            recycler_view1 = (RecyclerView) itemView.findViewById(R.id.recycler_view1);
            blockTopView = itemView.findViewById(R.id.block_top);
            blockBottomView = itemView.findViewById(R.id.block_bottom);
        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
            if (isReshPz) {
                List<String> dtos = dataModel.getHashMaps4();
                // When there are highlights, both spacer blocks are hidden.
                if (dtos != null && dtos.size() > 0) {
                    blockTopView.setVisibility(View.GONE);
                    blockBottomView.setVisibility(View.GONE);

                    tv_title.setText("配置亮点");
                    recycler_view1.setVisibility(View.VISIBLE);
                    recycler_view1.setHasFixedSize(true);
                    int textSize = 12;

                    // This Paint is only used to measure text. Its size matches the 12 dp chip
                    // text, so each measured width predicts how wide that chip will be.
                    Paint mSearchHistoryPaint = new Paint();

                    mSearchHistoryPaint.setTextSize(SysUtils.Dp2Px(context, textSize));

                    // The screen width in pixels becomes the grid's span count, so one span equals
                    // one pixel. This line casts the context to Activity.
                    int mContentSize = SysUtils.getScreenWidth((Activity) context);
                    int mPaddingSize = SysUtils.Dp2Px(context, 40);
                    // 以屏幕宽度为总跨度，每项按文字宽度占用跨度
                    GridLayoutManager layoutManager = new GridLayoutManager(context, mContentSize);
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                        @Override
                        public int getSpanSize(int position) {
                            String content = dtos.get(position);
                            int mWidthTemp = (int) mSearchHistoryPaint.measureText(content) + mPaddingSize;
                            return (mWidthTemp > mContentSize) ? mContentSize : mWidthTemp;
                        }

                    });
                    recycler_view1.setLayoutManager(layoutManager);
                    recycler_view1.setAdapter(new BaseAdapter<String>(context, R.layout.common_item_baojia_changetext, dataModel.getHashMaps4()) {
                        @Override
                        protected void convert(ViewHolder holder, String data) {
                            TextView view2 = holder.getView(R.id.item_money);
                            view2.setText(data);
                            // Tapping a chip only reports the event. It opens nothing.
                            view2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    YiLuEvent.onEvent("YILU_APP_infodetail_configuration_click");

                                }
                            });
                        }
                    });
                } else {
                    tv_title.setText("参数配置");
                    recycler_view1.setVisibility(View.GONE);
                    // Without highlights, the spacers depend on the neighbours. The top block
                    // shows unless the previous item is type 2 or 3. The bottom block shows unless
                    // the next item is type 7 or 11. At either end of the list, the matching block
                    // is left as it was.
                    int position = getAdapterPosition();
                    int topPosition = position - 1;
                    if (topPosition >= 0) {
                        CarDetailDataModel topDataModel = mList.get(topPosition);
                        if (topDataModel.type != 2 && topDataModel.type != 3) {
                            blockTopView.setVisibility(View.VISIBLE);
                        } else {
                            blockTopView.setVisibility(View.GONE);
                        }
                    }
                    int bottomPosition = position + 1;
                    if (bottomPosition < mList.size()) {
                        CarDetailDataModel bottomDataModel = mList.get(bottomPosition);
                        if (bottomDataModel.type != 7 && bottomDataModel.type != 11) {
                            blockBottomView.setVisibility(View.VISIBLE);
                        } else {
                            blockBottomView.setVisibility(View.GONE);
                        }
                    }
                }
                // The flag is cleared before the listener is attached. The listener is installed
                // in both branches, so tv_all always opens the comparison page for mid.
                isReshPz = false;
                tv_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> mids = new ArrayList<>();
                        mids.add(mid);
                        ARouter.getInstance()
                                .build("/baojia/comparedetailfromcar")
                                .withSerializable("midList", (Serializable) mids)
                                .withInt("from", 133)
                                .navigation();

                    }
                });

            }
        }
    }

    //销售人员
    public class TypeFiveViewHolder extends TypeAbstractViewHolder {
        /**
         * Salespeople section. It shows at most two entries at first, with a toggle that expands
         * the list to everyone and collapses it back.
         */
        public TextView tv_title;
        public RecyclerView recyclerView;
        public TextView tv_allandtwo;
        public RelativeLayout rl_all;
        public ImageView iv_tag;
        /**
         * Toggle state kept per holder. false means the short list is showing, and each tap on
         * rl_all flips it.
         */
        private boolean isAll = false;
        /**
         * The list that createAdapter hands to the next adapter it builds. Each toggle replaces
         * this reference instead of changing the list's contents.
         */
        private List<CarDetailBean.SalesBean> currentList = new ArrayList<>();

        public TypeFiveViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view1);
            tv_allandtwo = (TextView) itemView.findViewById(R.id.tv_allandtwo);
            rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
            iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
            if (isReshPayUser) {
                List<CarDetailBean.SalesBean> dtosList = dataModel.getHashMaps5();
                List<CarDetailBean.SalesBean> firstTwo = new ArrayList<>();
                // With more than two salespeople, the list starts with the first two and the
                // toggle is shown. With two or fewer, the whole list is shown and the toggle is
                // hidden.
                if (dtosList != null && dtosList.size() > 2) {
                    firstTwo.add(dtosList.get(0));
                    firstTwo.add(dtosList.get(1));
                    currentList = firstTwo;
                    rl_all.setVisibility(View.VISIBLE);
                } else {
                    currentList = dtosList;
                    rl_all.setVisibility(View.GONE);
                }
                rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing restores the short list and the expand text and icon. When
                        // the context is CarPriceDetailActivity, it also scrolls that activity's
                        // list back to salePositionn. post queues the scroll on the view's message
                        // queue, so it runs after this click handler has returned.
                        if (isAll) {
                            currentList = firstTwo;
                            tv_allandtwo.setText("全部销售");
                            iv_tag.setImageResource(R.mipmap.icon_point_bottom);
                            if (context instanceof CarPriceDetailActivity) {
                                ((CarPriceDetailActivity) context).mBocaiRecyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((CarPriceDetailActivity) context).mBocaiRecyclerView.scrollToPosition(((CarPriceDetailActivity) context).salePositionn);
                                    }
                                });
                            }
                        } else {
                            currentList = dtosList;
                            tv_allandtwo.setText("收起");
                            iv_tag.setImageResource(R.mipmap.icon_point_top);
                        }
                        // The state is flipped first, then a new adapter is built so that it picks
                        // up the currentList just chosen.
                        isAll = !isAll;
                        recyclerView.setAdapter(createAdapter());
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(createAdapter());
                isReshPayUser = false;
            }
        }

        /**
         * Builds a fresh adapter over whatever currentList holds at the moment of the call. The
         * three-argument convert does all of the binding, because it needs the index; the
         * two-argument convert is left empty.
         */
        private BaseAdapter createAdapter() {
            return new BaseAdapter<CarDetailBean.SalesBean>(context, R.layout.common_item_car_detail_userinfo, currentList) {
                @Override
                protected void convert(ViewHolder holder, CarDetailBean.SalesBean data, int index) {
                    try {
                        ImageView iv_avate = holder.getView(R.id.iv_avate);
                        TextView tv_name = holder.getView(R.id.tv_name);
                        TextView tv_online = holder.getView(R.id.tv_online);
                        TextView tv_des = holder.getView(R.id.tv_des);
                        LinearLayout ll = holder.getView(R.id.ll);
                        ImageView iv_phone = holder.getView(R.id.iv_phone);
                        View view_line = holder.getView(R.id.line);
                        if (!TextUtils.isEmpty(data.getIntroduction())) {
                            tv_des.setText(data.getIntroduction());
                            tv_des.setVisibility(View.VISIBLE);
                        } else {
                            tv_des.setVisibility(View.GONE);
                        }
                        GlideImageUtils.loadImageRound(context, data.getAvatar(), iv_avate);
                        tv_name.setText(data.getName());
                        if (data.getOnline() == 1) {
                            tv_online.setVisibility(View.VISIBLE);
                        } else {
                            tv_online.setVisibility(View.GONE);
                        }
                        // The divider is hidden under the last row. Example: in the two-item list,
                        // index 1 hides it; after expanding to five entries, only index 4 hides
                        // it.
                        if (index == currentList.size() - 1) {
                            view_line.setVisibility(View.GONE);
                        } else {
                            view_line.setVisibility(View.VISIBLE);
                        }
                        iv_phone.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                YiLuEvent.onEvent("YILU_APP_BJXQY_DH_C");
                                // The phone request runs only when the context is a
                                // FragmentActivity. Its parameters are buid, uid sent as
                                // shop_code, psid, mid, and type set to 6.
                                if (context instanceof FragmentActivity) {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("buid", buid);
                                    params.put("shop_code", uid);
                                    params.put("psid", psid);
                                    params.put("mid", mid);
                                    params.put("type", "6");
                                    PhoneUtils.getPhoneYinsi((FragmentActivity) context, params);
                                }
                            }
                        });
                        ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the row opens the sales route with the shop uid and this
                                // entry's seller id, sliding in from the bottom.
                                ARouter.getInstance().build("/baojia/sale")
                                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                        .withString("uid", uid + "")
                                        .withString("sellerId", data.getSellerid() + "")
                                        .navigation();
                            }
                        });
                    } catch (Exception e) {

                    }
                }

                @Override
                protected void convert(ViewHolder holder, CarDetailBean.SalesBean data) {

                }
            };
        }
    }

    //交车图片
    public class TypeSixViewHolder extends TypeAbstractViewHolder {
        /**
         * Delivery photo section: a horizontal strip of thumbnails, each opening a photo viewer,
         * plus a link to all photos when there are many.
         */
        public TextView tv_title;
        public RecyclerView recyclerView;
        public TextView tv_all;

        public TypeSixViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view1);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {

            if (isReshCarPhoto) {
                LinearLayoutManager carDetailEvidenceAdapterLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(carDetailEvidenceAdapterLayoutManager);
                recyclerView.setAdapter(new BaseAdapter<CarDetailBean.DeliveryListBean>(context, R.layout.common_item_car_detail_phone, dataModel.getHashMaps6()) {

                    @Override
                    protected void convert(ViewHolder holder, CarDetailBean.DeliveryListBean data, final int index) {
                        ImageView imageView = holder.getView(R.id.iv_phone);
                        // Thumbnails load getUrl1 with a corner value of 6, while the viewer below
                        // uses getUrl. So the strip and the viewer may show different files for
                        // the same item.
                        GlideImageUtils.loadImageCorner(context, data.getUrl1(), imageView, 6);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YiLuEvent.onEvent("YILU_APP_infodetail_transaction_click");
                                // The viewer list is rebuilt on every tap from all delivery items
                                // in their order. The tapped thumbnail's index therefore points at
                                // its own entry.
                                List<Map<String, String>> listMap = new ArrayList<>();
                                for (int i = 0; i < dataModel.getHashMaps6().size(); i++) {
                                    CarDetailBean.DeliveryListBean bean = dataModel.getHashMaps6().get(i);
                                    Map<String, String> maps = new HashMap<>();
                                    maps.put("bigUrl", bean.getUrl());
                                    maps.put("url", bean.getUrl());
                                    listMap.add(maps);
                                }
                                DialogUtils.showPhotoViewDialogMap(context, imageView, index, listMap);

                            }
                        });

                    }

                    @Override
                    protected void convert(ViewHolder holder, CarDetailBean.DeliveryListBean data) {

                    }
                });
                // The all-photos link appears at 10 or more photos, so 9 photos hide it. It opens
                // the photo route with uid and type 2.
                if (dataModel.getHashMaps6().size() >= 10) {
                    tv_all.setVisibility(View.VISIBLE);
                    tv_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/shopandgivecar/photo")
                                    .withString("uid", uid)
                                    .withInt("type", 2)
                                    .navigation();
                        }
                    });
                } else {
                    tv_all.setVisibility(View.GONE);
                }
                isReshCarPhoto = false;
            }
        }
    }

    //店铺
    public class TypeSevenViewHolder extends TypeAbstractViewHolder {
        /**
         * Shop section, used for types 7 and 11. It shows either the seller's sale info or a shop
         * record, and picks its top and bottom lines from the neighbouring items.
         */
        public RelativeLayout ll;
        public View top_line;
        public View bottom_line;
        public ImageView iv_av;
        public TextView tv_title;
        public TextView tv_des;
        public ImageView iv_beidou;

        public TypeSevenViewHolder(View itemView) {
            super(itemView);
            ll = (RelativeLayout) itemView.findViewById(R.id.ll);
            top_line = itemView.findViewById(R.id.top_line);
            bottom_line = itemView.findViewById(R.id.bottom_line);
            iv_av = (ImageView) itemView.findViewById(R.id.iv_av);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            iv_beidou = (ImageView) itemView.findViewById(R.id.iv_beidou);
        }


        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
            int position = getAdapterPosition();
            // The bottom line is hidden when the next item is the recommendation section (type 8).
            // The top line shows only when the previous item is the type 4 section. At either end
            // of the list, the matching line is left untouched.
            if (position + 1 < mList.size()) {
                if (mList.get(position + 1).type == 8) {
                    bottom_line.setVisibility(View.GONE);
                } else {
                    bottom_line.setVisibility(View.VISIBLE);
                }
            }
            if (position != 0) {
                if (mList.get(position - 1).type == 4) {
                    top_line.setVisibility(View.VISIBLE);
                } else {
                    top_line.setVisibility(View.GONE);
                }
            }
            // Without a hashMaps7 shop record, the data comes from the sale info in the main bean.
            // getSaleinfo must be non-null on this path.
            if (dataModel.getHashMaps7() == null) {
                CarDetailBean dataDtos = dataModel.getHashMaps2();
                CarDetailBean.SaleinfoBean saleinfo = dataDtos.getSaleinfo();

                tv_title.setText(saleinfo.getAlias());
                tv_des.setText(saleinfo.getConame());
                iv_beidou.setVisibility(View.GONE);

                // On this path the marker appears as a drawable to the left of the description,
                // and the separate iv_beidou image stays hidden.
                if (dataDtos.getShopInfo() != null && dataDtos.getShopInfo().getIsBeiDou() == 1) {
                    tv_des.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_tag_beidou_small_icon, 0, 0, 0);
                } else {
                    tv_des.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                GlideImageUtils.loadImageRound(context, saleinfo.getAvatar(), iv_av);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YiLuEvent.onEvent("YILU_APP_BJXQY_DPMC_C");
                        ARouter.getInstance().build("/baojia/sale")
                                .withString("uid", saleinfo.getShopCode())
                                .withString("sellerId", saleinfo.getUid() + "")
                                .withString("indexType", "home")
                                .navigation();

                    }
                });
            } else {
                tv_title.setText(dataModel.getHashMaps7().getName());
                tv_des.setText(dataModel.getHashMaps7().getAddress());
                // Removes any drawable that a sale-info bind left on a recycled view. On this path
                // the marker is shown through iv_beidou instead.
                tv_des.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (dataModel.getHashMaps7().getIsBeiDou() == 0) {
                    iv_beidou.setVisibility(View.GONE);
                } else {
                    iv_beidou.setVisibility(View.VISIBLE);
                }
                GlideImageUtils.loadImageCorner(context, dataModel.getHashMaps7().getCover(), iv_av, 6);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YiLuEvent.onEvent("YILU_APP_BJXQY_DPMC_C");
                        // The route is chosen by is_yilu_vip. Both routes slide in from the bottom
                        // and navigate with the adapter context.
                        if (is_yilu_vip == 1) {
                            ARouter
                                    .getInstance()
                                    .build("/online/store/home")
                                    .withString("uid", buid)
                                    .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                    .navigation(context);
                        } else {
                            ARouter
                                    .getInstance()
                                    .build("/baojia/business")
                                    .withString("uid", uid)
                                    .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                    .navigation(context);
                        }
                    }
                });
            }

        }
    }

    //为你推荐
    public class TypeEightViewHolder extends TypeAbstractViewHolder {
        /**
         * Recommendation section: a vertical list of other cars, each row opening that car's own
         * detail page.
         */
        public RecyclerView mBocaiRecyclerView;
        public TextView tv_title;

        public TypeEightViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            mBocaiRecyclerView = (RecyclerView) itemView.findViewById(R.id.mBocaiRecyclerView);
        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
            if (isReshCarForYou) {
                LinearLayoutManager carForYouLayoutManager = new LinearLayoutManager(context);
                carForYouLayoutManager.setOrientation(RecyclerView.VERTICAL);
                mBocaiRecyclerView.setLayoutManager(carForYouLayoutManager);
                // The divider is added only when the list has no decorations yet, so it is never
                // added a second time.
                if (mBocaiRecyclerView.getItemDecorationCount() == 0) {
                    RecycleViewItemLine recyclerViewItemLine = new RecycleViewItemLine(context,
                            LinearLayoutManager.HORIZONTAL, 1,
                            context.getResources().getColor(R.color.base_line_c), 0);
                    mBocaiRecyclerView.addItemDecoration(recyclerViewItemLine);
                }
                mBocaiRecyclerView.setAdapter(new BaseAdapter<CarDetailBean.RecommendedlistBean>(context, R.layout.common_item_baojia_choosecar_result, dataModel.getHashMaps8()) {
                    @Override
                    protected void convert(ViewHolder holder, CarDetailBean.RecommendedlistBean data) {
                        LinearLayout ll = holder.getView(R.id.ll);
                        ImageView item_pic = holder.getView(R.id.item_pic);
                        TextView item_name = holder.getView(R.id.item_name);
                        TextView item_money = holder.getView(R.id.item_money);
                        TextView tv_des = holder.getView(R.id.tv_des);

                        item_name.setText(AppUtils.getString(data.getMname()));
                        // The price text is whatever getPrice returns with 万 appended, with no
                        // formatting.
                        item_money.setText(data.getPrice() + "万");
                        tv_des.setVisibility(View.GONE);
                        GlideImageUtils.loadImageCorner(context,
                                data.getCover(),
                                item_pic, GlideImageUtils.getPlaceholderImage(),
                                GlideImageUtils.getPlaceholderImage());
                        ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YiLuEvent.onEvent("YILU_APP_BJXQY_TJCX_C");
                                // Opens the detail route for the recommended car's id and keeps
                                // this page's smid as sellerId.
                                ARouter.getInstance().build("/baojia/carpricedetail")
                                        .withString("id", data.getId())
                                        .withString("sellerId", smid)
                                        .navigation();
                            }
                        });
                        TextView guide_price_tv = holder.getView(R.id.guide_price_tv);
                        // The guide price is hidden when importX is 3 or the value is empty.
                        // Otherwise it is parsed as a double and shown only if non-zero. Example:
                        // "12.98" shows, "0" hides, and text that fails to parse is logged, leaves
                        // 0.0, and hides too.
                        if (data.getImportX() == 3 || TextUtils.isEmpty(data.getMarket_price())) {
                            guide_price_tv.setVisibility(View.GONE);
                        } else {
                            double guidePriceDouble = 0.0;
                            try {
                                guidePriceDouble = Double.parseDouble(data.getMarket_price());
                            } catch (Exception e) {
                                LogUtils.e("返回的指导价转为double异常，message = " + e.getMessage());
                            }
                            if (guidePriceDouble == 0.0) {
                                guide_price_tv.setVisibility(View.GONE);
                            } else {
                                guide_price_tv.setVisibility(View.VISIBLE);
                                guide_price_tv.setText("指导价：" + data.getMarket_price() + "万");
                            }
                        }
                    }
                });
                isReshCarForYou = false;
            }
        }
    }

    //车源信息
    public class CarSourceInfoViewHolder extends TypeAbstractViewHolder {
        /**
         * Car source info section. Type 12 uses this holder with a fixed title, and the body is
         * the entries joined as key:content lines.
         */
        private TextView tv_title;
        private TextView tv_des;

        public CarSourceInfoViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
            CarDetailBean carDetailBean = dataModel.getHashMaps2();
            List<CarDetailBean.CarSourceInfoBean> carSourceInfo = carDetailBean.getCarSourceInfo();

            tv_title.setText("车源信息");
            StringBuilder stringBuilder = new StringBuilder();
            if (carSourceInfo != null && carSourceInfo.size() > 0) {
                int carSourceInfoSize = carSourceInfo.size();
                // A newline goes before every entry except the first, so two entries give A:x,
                // newline, B:y, with no trailing newline. A null or empty list leaves the text
                // empty.
                for (int i = 0; i < carSourceInfoSize; i++) {
                    if (i != 0) {
                        stringBuilder.append("\n");
                    }
                    CarDetailBean.CarSourceInfoBean bean = carSourceInfo.get(i);
                    stringBuilder.append(bean.getKey()).append(":").append(bean.getContent());
                }
            }
            tv_des.setText(stringBuilder);

        }
    }

    //车源亮点
    public class TypeTenViewHolder extends TypeAbstractViewHolder {
        /**
         * Type 10 section. It shows the model's hashMaps10 text as is.
         */
        private TextView tv_des;

        public TypeTenViewHolder(View itemView) {
            super(itemView);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
            tv_des.setText(dataModel.getHashMaps10());

        }
    }

    //最后的引导用户选车
    public class TypeNineViewHolder extends TypeAbstractViewHolder {
        /**
         * Footer section for type 9. Its layout is static, so bindHolder has nothing to set.
         */
        public TypeNineViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
        }

    }

    /**
     * When type is "0", the left (video) button gets the orange background with white text and the
     * right one turns gray. Any other type reverses this. Callers pass the banner bean's int type
     * converted to a string.
     */
    private void setBannerCurrentBtnBg(Button btnLeft, Button btnRight, String type) {
        if ("0".equals(type)) {
            btnLeft.setTextColor(Color.parseColor("#ffffff"));
            btnRight.setTextColor(Color.parseColor("#1B1C33"));
            btnLeft.setBackgroundResource(R.drawable.shape_btn_orange_round2);
            btnRight.setBackgroundResource(R.drawable.shape_btn_gray);
        } else {
            btnLeft.setTextColor(Color.parseColor("#1B1C33"));
            btnRight.setTextColor(Color.parseColor("#ffffff"));
            btnLeft.setBackgroundResource(R.drawable.shape_btn_gray);
            btnRight.setBackgroundResource(R.drawable.shape_btn_orange_round2);
        }
    }

    /**
     * Routes an activity item to its detail screen using a code from 0 to 3. The activities
     * section maps content types 87, 14, 3 and 86 to codes 0, 1, 2 and 3. Codes 0, 2 and 3 open
     * bundled HTML pages built with aid and type. Code 1 uses a native route with extras. Any
     * other code does nothing. type must not be null, because equals is called on it.
     */
    private void toArticleDetail(String id, String type) {
        if (type.equals("0")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("aid", id);
            params.put("type", "0");
            Bundle bundle = new Bundle();
            // Code 0 puts sellerId in the bundle next to the article page url.
            bundle.putString("sellerId", smid);
            bundle.putString("url", HtmlUtils.getHtmlUrl(
                    "file:///android_asset/appHtml/v500/article/index.html", params));
            ARouterUtils.navigation("/index/activity_hangqing", bundle);
        } else if (type.equals("1")) {
            // Code 1 passes aid, the code itself as type, and sellerId as route extras instead of
            // building a url.
            ARouter.getInstance().build("/index/activity_activity").withString("aid", id).withString("type", type).withString("sellerId", smid).navigation();
        } else if (type.equals("2")) {
            // Codes 2 and 3 load the same bundled page with aid and type. Only code 3 adds
            // sellerId, and it uses the haggle route instead of the information route.
            Map<String, String> params = new HashMap<String, String>();

            params.put("aid", id);
            params.put("type", type);
            Bundle bundle = new Bundle();
            bundle.putString("url", HtmlUtils.getHtmlUrl(
                    "file:///android_asset/appHtml/v500/article/haggleorNews.html", params));
            ARouterUtils.navigation("/index/activity_information", bundle);
        } else if (type.equals("3")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("aid", id);
            params.put("type", type);
            Bundle bundle = new Bundle();
            bundle.putString("url", HtmlUtils.getHtmlUrl(
                    "file:///android_asset/appHtml/v500/article/haggleorNews.html", params));
            bundle.putString("sellerId", smid);
            ARouterUtils.navigation("/index/activity_haggle", bundle);
        }
    }


    //活动、砍价、优惠券
    public class ActivitiesViewHolder extends TypeAbstractViewHolder {

        /**
         * One layout holds three presentations. A single card can be a coupon, a sold-out coupon
         * or an activity. There is a two-card row, and a horizontal slider for any other count.
         */
        private View layout_single_huodong_or_kanjia, layout_single_youhuiquan, layout_single_youhuiquan_none, layout_double;
        RecyclerView article_cover_recycle_view;
        HorizontalScrollSlideView scroll_slide_view;
        TextView tv_single_youhuiquan_money, tv_single_youhuiquan_title, tv_single_youhuiquan_none_money, tv_single_youhuiquan_none_title;
        ImageView iv_single_huodong_or_kanjia_cover;
        TextView tv_single_huodong_or_kanjia_type, tv_single_huodong_or_kanjia_title, tv_single_huodong_or_kanjia_time;
        View layout_double_first_huodong_or_kanjia, layout_double_first_youhuiquan, layout_double_first_youhuiquan_none;

        TextView tv_double_first_youhuiquan_none_money, tv_double_first_youhuiquan_none_title, tv_double_first_youhuiquan_money, tv_double_first_youhuiquan_title;
        ImageView iv_double_first_huodong_or_kanjia_cover;
        TextView tv_double_first_huodong_or_kanjia_type, tv_double_first_huodong_or_kanjia_title;
        View layout_double_second_huodong_or_kanjia, layout_double_second_youhuiquan, layout_double_second_youhuiquan_none;
        TextView tv_double_second_youhuiquan_none_money, tv_double_second_youhuiquan_none_title, tv_double_second_youhuiquan_money, tv_double_second_youhuiquan_title;
        ImageView iv_double_second_huodong_or_kanjia_cover;
        TextView tv_double_second_huodong_or_kanjia_type, tv_double_second_huodong_or_kanjia_title;

        public ActivitiesViewHolder(View itemView) {
            super(itemView);
            layout_single_huodong_or_kanjia = itemView.findViewById(R.id.layout_single_huodong_or_kanjia);
            layout_single_youhuiquan = itemView.findViewById(R.id.layout_single_youhuiquan);
            layout_single_youhuiquan_none = itemView.findViewById(R.id.layout_single_youhuiquan_none);
            layout_double = itemView.findViewById(R.id.layout_double);
            article_cover_recycle_view = (RecyclerView) itemView.findViewById(R.id.article_cover_recycle_view);
            scroll_slide_view = (HorizontalScrollSlideView) itemView.findViewById(R.id.scroll_slide_view);
            tv_single_youhuiquan_money = (TextView) itemView.findViewById(R.id.tv_single_youhuiquan_money);
            tv_single_youhuiquan_title = (TextView) itemView.findViewById(R.id.tv_single_youhuiquan_title);

            tv_single_youhuiquan_none_money = (TextView) itemView.findViewById(R.id.tv_single_youhuiquan_none_money);
            tv_single_youhuiquan_none_title = (TextView) itemView.findViewById(R.id.tv_single_youhuiquan_none_title);
            iv_single_huodong_or_kanjia_cover = (ImageView) itemView.findViewById(R.id.iv_single_huodong_or_kanjia_cover);
            tv_single_huodong_or_kanjia_type = (TextView) itemView.findViewById(R.id.tv_single_huodong_or_kanjia_type);
            tv_single_huodong_or_kanjia_title = (TextView) itemView.findViewById(R.id.tv_single_huodong_or_kanjia_title);
            tv_single_huodong_or_kanjia_time = (TextView) itemView.findViewById(R.id.tv_single_huodong_or_kanjia_time);
            layout_double_first_huodong_or_kanjia = itemView.findViewById(R.id.layout_double_first_huodong_or_kanjia);

            layout_double_first_youhuiquan = itemView.findViewById(R.id.layout_double_first_youhuiquan);
            layout_double_first_youhuiquan_none = itemView.findViewById(R.id.layout_double_first_youhuiquan_none);
            tv_double_first_youhuiquan_none_money = (TextView) itemView.findViewById(R.id.tv_double_first_youhuiquan_none_money);
            tv_double_first_youhuiquan_none_title = (TextView) itemView.findViewById(R.id.tv_double_first_youhuiquan_none_title);
            tv_double_first_youhuiquan_money = (TextView) itemView.findViewById(R.id.tv_double_first_youhuiquan_money);
            tv_double_first_youhuiquan_title = (TextView) itemView.findViewById(R.id.tv_double_first_youhuiquan_title);

            iv_double_first_huodong_or_kanjia_cover = (ImageView) itemView.findViewById(R.id.iv_double_first_huodong_or_kanjia_cover);

            tv_double_first_huodong_or_kanjia_type = (TextView) itemView.findViewById(R.id.tv_double_first_huodong_or_kanjia_type);
            tv_double_first_huodong_or_kanjia_title = (TextView) itemView.findViewById(R.id.tv_double_first_huodong_or_kanjia_title);
            layout_double_second_huodong_or_kanjia = itemView.findViewById(R.id.layout_double_second_huodong_or_kanjia);
            layout_double_second_youhuiquan = itemView.findViewById(R.id.layout_double_second_youhuiquan);
            layout_double_second_youhuiquan_none = itemView.findViewById(R.id.layout_double_second_youhuiquan_none);
            tv_double_second_youhuiquan_none_money = (TextView) itemView.findViewById(R.id.tv_double_second_youhuiquan_none_money);
            tv_double_second_youhuiquan_none_title = (TextView) itemView.findViewById(R.id.tv_double_second_youhuiquan_none_title);
            tv_double_second_youhuiquan_money = (TextView) itemView.findViewById(R.id.tv_double_second_youhuiquan_money);
            tv_double_second_youhuiquan_title = (TextView) itemView.findViewById(R.id.tv_double_second_youhuiquan_title);
            iv_double_second_huodong_or_kanjia_cover = (ImageView) itemView.findViewById(R.id.iv_double_second_huodong_or_kanjia_cover);
            tv_double_second_huodong_or_kanjia_type = (TextView) itemView.findViewById(R.id.tv_double_second_huodong_or_kanjia_type);
            tv_double_second_huodong_or_kanjia_title = (TextView) itemView.findViewById(R.id.tv_double_second_huodong_or_kanjia_title);
        }

        @Override
        public void bindHolder(CarDetailDataModel dataModel) {
            // Everything starts hidden, because the holder may be reused for a different number of
            // activities. Each branch below turns on only its own layout.
            layout_single_huodong_or_kanjia.setVisibility(View.GONE);
            layout_single_youhuiquan.setVisibility(View.GONE);
            layout_single_youhuiquan_none.setVisibility(View.GONE);
            layout_double.setVisibility(View.GONE);
            article_cover_recycle_view.setVisibility(View.GONE);
            scroll_slide_view.setVisibility(View.GONE);

            List<CarDetailBean.ActivityBean> activityBeans = dataModel.getHashMaps2().getActivity();
            // A null activity list leaves the whole section blank.
            if (activityBeans == null) {
                return;
            }
            int size = activityBeans.size();
            if (size == 1) {
                CarDetailBean.ActivityBean carDetailBean = activityBeans.get(0);
                int contentType = carDetailBean.getContentType();
                // 1001 优惠券，14/3/87 活动，86 砍价
                if (contentType == 1001) {
                    // A coupon with amount 0 is shown as sold out, and tapping it only shows a
                    // toast. Otherwise a tap opens the coupon detail with uid as shopCode and
                    // smid, or an empty string, as sellerId.
                    if (carDetailBean.getAmount() == 0) {
                        layout_single_youhuiquan_none.setVisibility(View.VISIBLE);
                        layout_single_youhuiquan_none.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                            }
                        });
                        tv_single_youhuiquan_none_money.setText(carDetailBean.getMoney());
                        tv_single_youhuiquan_none_title.setText(carDetailBean.getTitle());
                    } else {
                        layout_single_youhuiquan.setVisibility(View.VISIBLE);
                        layout_single_youhuiquan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/coupon/detail")
                                        .withString("shopCode", uid)
                                        .withString("conId", carDetailBean.getId())
                                        .withString("sellerId", smid == null ? "" : smid)
                                        .navigation();
                            }
                        });
                        tv_single_youhuiquan_money.setText(carDetailBean.getMoney());
                        tv_single_youhuiquan_title.setText(carDetailBean.getTitle());
                    }
                } else if (contentType == 14) {
                    // Content types 14, 3 and 87 share one card style labelled 活动 with a
                    // start-stop time line. They differ only in the code passed to
                    // toArticleDetail: 1, 2 and 0.
                    layout_single_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBean.getCover(), iv_single_huodong_or_kanjia_cover, 8);
                    tv_single_huodong_or_kanjia_type.setText("活动");
                    tv_single_huodong_or_kanjia_title.setText(carDetailBean.getTitle());
                    tv_single_huodong_or_kanjia_time.setText("活动时间：" + carDetailBean.getStart_time() + "-" + carDetailBean.getStop_time());
                    tv_single_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_single_huodong_or_kanjia_time.setVisibility(View.VISIBLE);
                    layout_single_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBean.getId()), "1");
                        }
                    });
                } else if (contentType == 3) {
                    layout_single_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBean.getCover(), iv_single_huodong_or_kanjia_cover, 8);
                    tv_single_huodong_or_kanjia_type.setText("活动");
                    tv_single_huodong_or_kanjia_title.setText(carDetailBean.getTitle());
                    tv_single_huodong_or_kanjia_time.setText("活动时间：" + carDetailBean.getStart_time() + "-" + carDetailBean.getStop_time());
                    tv_single_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_single_huodong_or_kanjia_time.setVisibility(View.VISIBLE);
                    layout_single_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBean.getId()), "2");
                        }
                    });
                } else if (contentType == 87) {
                    layout_single_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBean.getCover(), iv_single_huodong_or_kanjia_cover, 8);
                    tv_single_huodong_or_kanjia_type.setText("活动");
                    tv_single_huodong_or_kanjia_title.setText(carDetailBean.getTitle());
                    tv_single_huodong_or_kanjia_time.setText("活动时间：" + carDetailBean.getStart_time() + "-" + carDetailBean.getStop_time());
                    tv_single_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_single_huodong_or_kanjia_time.setVisibility(View.VISIBLE);
                    layout_single_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBean.getId()), "0");
                        }
                    });
                } else if (contentType == 86) {
                    // The bargain card uses the 砍价 label and a shorter time prefix, and opens code
                    // 3.
                    layout_single_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBean.getCover(), iv_single_huodong_or_kanjia_cover, 8);
                    tv_single_huodong_or_kanjia_type.setText("砍价");
                    tv_single_huodong_or_kanjia_title.setText(carDetailBean.getTitle());
                    tv_single_huodong_or_kanjia_time.setText("时间：" + carDetailBean.getStart_time() + "-" + carDetailBean.getStop_time());
                    tv_single_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_single_huodong_or_kanjia_time.setVisibility(View.VISIBLE);
                    layout_single_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBean.getId()), "3");
                        }
                    });
                } else {
                    // Any other content type shows only the cover and title, with the type and
                    // time labels hidden.
                    layout_single_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBean.getCover(), iv_single_huodong_or_kanjia_cover, 8);
                    tv_single_huodong_or_kanjia_title.setText(carDetailBean.getTitle());
                    tv_single_huodong_or_kanjia_type.setVisibility(View.GONE);
                    tv_single_huodong_or_kanjia_time.setVisibility(View.GONE);
                }
            } else if (size == 2) {
                // Two items. Each half sets all three of its own sub-layouts explicitly, because a
                // recycled holder may still show a different kind of card in that slot.
                layout_double.setVisibility(View.VISIBLE);
                CarDetailBean.ActivityBean carDetailBeanFirst = activityBeans.get(0);
                int contentType = carDetailBeanFirst.getContentType();
                if (contentType == 1001) {
                    layout_double_first_huodong_or_kanjia.setVisibility(View.GONE);
                    if (carDetailBeanFirst.getAmount() == 0) {
                        layout_double_first_youhuiquan.setVisibility(View.GONE);
                        layout_double_first_youhuiquan_none.setVisibility(View.VISIBLE);
                        layout_double_first_youhuiquan_none.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                            }
                        });
                        tv_double_first_youhuiquan_none_money.setText(carDetailBeanFirst.getMoney());
                        tv_double_first_youhuiquan_none_title.setText(carDetailBeanFirst.getTitle());
                    } else {
                        layout_double_first_youhuiquan_none.setVisibility(View.GONE);
                        layout_double_first_youhuiquan.setVisibility(View.VISIBLE);
                        layout_double_first_youhuiquan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/coupon/detail")
                                        .withString("shopCode", uid)
                                        .withString("conId", carDetailBeanFirst.getId())
                                        .withString("sellerId", smid == null ? "" : smid)
                                        .navigation();
                            }
                        });
                        tv_double_first_youhuiquan_money.setText(carDetailBeanFirst.getMoney());
                        tv_double_first_youhuiquan_title.setText(carDetailBeanFirst.getTitle());
                    }
                } else if (contentType == 14) {
                    layout_double_first_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_first_youhuiquan.setVisibility(View.GONE);
                    layout_double_first_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanFirst.getCover(), iv_double_first_huodong_or_kanjia_cover, 8);
                    tv_double_first_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_double_first_huodong_or_kanjia_type.setText("活动");
                    tv_double_first_huodong_or_kanjia_title.setText(carDetailBeanFirst.getTitle());
                    layout_double_first_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBeanFirst.getId()), "1");
                        }
                    });
                } else if (contentType == 3) {
                    layout_double_first_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_first_youhuiquan.setVisibility(View.GONE);
                    layout_double_first_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanFirst.getCover(), iv_double_first_huodong_or_kanjia_cover, 8);
                    tv_double_first_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_double_first_huodong_or_kanjia_type.setText("活动");
                    tv_double_first_huodong_or_kanjia_title.setText(carDetailBeanFirst.getTitle());
                    layout_double_first_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBeanFirst.getId()), "2");
                        }
                    });
                } else if (contentType == 87) {
                    layout_double_first_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_first_youhuiquan.setVisibility(View.GONE);
                    layout_double_first_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanFirst.getCover(), iv_double_first_huodong_or_kanjia_cover, 8);
                    tv_double_first_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_double_first_huodong_or_kanjia_type.setText("活动");
                    tv_double_first_huodong_or_kanjia_title.setText(carDetailBeanFirst.getTitle());
                    layout_double_first_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBeanFirst.getId()), "0");
                        }
                    });
                } else if (contentType == 86) {
                    layout_double_first_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_first_youhuiquan.setVisibility(View.GONE);
                    layout_double_first_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanFirst.getCover(), iv_double_first_huodong_or_kanjia_cover, 8);
                    tv_double_first_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_double_first_huodong_or_kanjia_type.setText("砍价");
                    tv_double_first_huodong_or_kanjia_title.setText(carDetailBeanFirst.getTitle());
                    layout_double_first_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBeanFirst.getId()), "3");
                        }
                    });
                } else {
                    layout_double_first_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_first_youhuiquan.setVisibility(View.GONE);
                    layout_double_first_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanFirst.getCover(), iv_double_first_huodong_or_kanjia_cover, 8);
                    tv_double_first_huodong_or_kanjia_type.setVisibility(View.GONE);
                    tv_double_first_huodong_or_kanjia_title.setText(carDetailBeanFirst.getTitle());
                }
                // The second card follows the same content-type rules as the first, using the
                // second-slot views.
                CarDetailBean.ActivityBean carDetailBeanSecond = activityBeans.get(1);
                int contentTypeSecond = carDetailBeanSecond.getContentType();
                if (contentTypeSecond == 1001) {
                    layout_double_second_huodong_or_kanjia.setVisibility(View.GONE);
                    if (carDetailBeanSecond.getAmount() == 0) {
                        layout_double_second_youhuiquan.setVisibility(View.GONE);
                        layout_double_second_youhuiquan_none.setVisibility(View.VISIBLE);
                        layout_double_second_youhuiquan_none.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                            }
                        });
                        tv_double_second_youhuiquan_none_money.setText(carDetailBeanSecond.getMoney());
                        tv_double_second_youhuiquan_none_title.setText(carDetailBeanSecond.getTitle());
                    } else {
                        layout_double_second_youhuiquan_none.setVisibility(View.GONE);
                        layout_double_second_youhuiquan.setVisibility(View.VISIBLE);
                        layout_double_second_youhuiquan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/coupon/detail")
                                        .withString("shopCode", uid)
                                        .withString("conId", carDetailBeanSecond.getId())
                                        .withString("sellerId", smid == null ? "" : smid)
                                        .navigation();
                            }
                        });
                        tv_double_second_youhuiquan_money.setText(carDetailBeanSecond.getMoney());
                        tv_double_second_youhuiquan_title.setText(carDetailBeanSecond.getTitle());
                    }
                } else if (contentTypeSecond == 14) {
                    layout_double_second_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_second_youhuiquan.setVisibility(View.GONE);
                    layout_double_second_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanSecond.getCover(), iv_double_second_huodong_or_kanjia_cover, 8);
                    tv_double_second_huodong_or_kanjia_type.setText("活动");
                    tv_double_second_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_double_second_huodong_or_kanjia_title.setText(carDetailBeanSecond.getTitle());
                    layout_double_second_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBeanSecond.getId()), "1");
                        }
                    });
                } else if (contentTypeSecond == 3) {
                    layout_double_second_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_second_youhuiquan.setVisibility(View.GONE);
                    layout_double_second_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanSecond.getCover(), iv_double_second_huodong_or_kanjia_cover, 8);
                    tv_double_second_huodong_or_kanjia_type.setText("活动");
                    tv_double_second_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_double_second_huodong_or_kanjia_title.setText(carDetailBeanSecond.getTitle());
                    layout_double_second_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBeanSecond.getId()), "2");
                        }
                    });
                } else if (contentTypeSecond == 87) {
                    layout_double_second_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_second_youhuiquan.setVisibility(View.GONE);
                    layout_double_second_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanSecond.getCover(), iv_double_second_huodong_or_kanjia_cover, 8);
                    tv_double_second_huodong_or_kanjia_type.setText("活动");
                    tv_double_second_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_double_second_huodong_or_kanjia_title.setText(carDetailBeanSecond.getTitle());
                    layout_double_second_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBeanSecond.getId()), "0");
                        }
                    });
                } else if (contentTypeSecond == 86) {
                    layout_double_second_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_second_youhuiquan.setVisibility(View.GONE);
                    layout_double_second_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanSecond.getCover(), iv_double_second_huodong_or_kanjia_cover, 8);
                    tv_double_second_huodong_or_kanjia_type.setText("砍价");
                    tv_double_second_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                    tv_double_second_huodong_or_kanjia_title.setText(carDetailBeanSecond.getTitle());
                    layout_double_second_huodong_or_kanjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toArticleDetail(String.valueOf(carDetailBeanSecond.getId()), "3");
                        }
                    });
                } else {
                    layout_double_second_youhuiquan_none.setVisibility(View.GONE);
                    layout_double_second_youhuiquan.setVisibility(View.GONE);
                    layout_double_second_huodong_or_kanjia.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageCorner(itemView.getContext(), carDetailBeanSecond.getCover(), iv_double_second_huodong_or_kanjia_cover, 8);
                    tv_double_second_huodong_or_kanjia_type.setVisibility(View.GONE);
                    tv_double_second_huodong_or_kanjia_title.setText(carDetailBeanSecond.getTitle());
                }
            } else {
                // Zero items also land here, since a size of 0 is neither 1 nor 2. The slider is
                // then made visible with no cards.
                scroll_slide_view.setVisibility(View.VISIBLE);
                List<View> listViews = new ArrayList<>();
                // At most five cards are built. Example: seven activities give five cards plus the
                // more entry added below.
                int maxSize = 5;
                int currentSize = Math.min(activityBeans.size(), maxSize);
                for (int i = 0; i < currentSize; i++) {
                    CarDetailBean.ActivityBean carDetailBean = activityBeans.get(i);
                    HomePageMutilItemBean homePageMutilItemBean = new HomePageMutilItemBean();
                    if (carDetailBean.getContentType() == 1001) {
                        if (carDetailBean.getAmount() == 0) {
                            homePageMutilItemBean.setItemType(1002);
                            // Sold-out and normal coupons inflate different card layouts. Each is
                            // attached to the slider as its parent for layout parameters but not
                            // added to it here.
                            View noneView = mLayoutInfater.inflate(R.layout.article_cover_item_youhuiquan_none_layout, scroll_slide_view, false);
                            listViews.add(noneView);
                            TextView tv_youhuiquan_none_money = (TextView) noneView.findViewById(R.id.tv_youhuiquan_none_money);
                            TextView tv_youhuiquan_none_title = (TextView) noneView.findViewById(R.id.tv_youhuiquan_none_title);
                            View youhuiquan_layout = noneView.findViewById(R.id.layout_youhuiquan_none);
                            tv_youhuiquan_none_money.setText(carDetailBean.getMoney());
                            tv_youhuiquan_none_title.setText(carDetailBean.getTitle());
                            youhuiquan_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                                }
                            });
                        } else {
                            homePageMutilItemBean.setItemType(1001);
                            View otherView = mLayoutInfater.inflate(R.layout.article_cover_item_youhuiquan_layout, scroll_slide_view, false);
                            listViews.add(otherView);
                            TextView tv_youhuiquan_money = (TextView) otherView.findViewById(R.id.tv_youhuiquan_money);
                            TextView tv_youhuiquan_title = (TextView) otherView.findViewById(R.id.tv_youhuiquan_title);
                            View youhuiquan_layout = otherView.findViewById(R.id.layout_youhuiquan);
                            tv_youhuiquan_money.setText(carDetailBean.getMoney());
                            tv_youhuiquan_title.setText(carDetailBean.getTitle());
                            youhuiquan_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ARouter.getInstance().build("/coupon/detail")
                                            .withString("shopCode", uid)
                                            .withString("conId", carDetailBean.getId())
                                            .withString("sellerId", smid == null ? "" : smid)
                                            .navigation();
                                }
                            });
                        }
                    } else {
                        homePageMutilItemBean.setItemType(1000);
                        View activityOrBargainView = mLayoutInfater.inflate(R.layout.article_cover_item_huodong_or_kanjia_layout, scroll_slide_view, false);
                        listViews.add(activityOrBargainView);
                        ImageView iv_huodong_or_kanjia_cover = (ImageView) activityOrBargainView.findViewById(R.id.iv_huodong_or_kanjia_cover);
                        TextView tv_huodong_or_kanjia_type = (TextView) activityOrBargainView.findViewById(R.id.tv_huodong_or_kanjia_type);
                        TextView tv_huodong_or_kanjia_title = (TextView) activityOrBargainView.findViewById(R.id.tv_huodong_or_kanjia_title);

                        GlideImageUtils.loadImageCorner(context, carDetailBean.getCover(), iv_huodong_or_kanjia_cover, 8);

                        int contentType = carDetailBean.getContentType();
                        // Type label on the card: 3, 14 and 87 read as 活动, 86 reads as 砍价, and any
                        // other type hides the label.
                        if (contentType == 3 || contentType == 14 || contentType == 87) {
                            tv_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                            tv_huodong_or_kanjia_type.setText("活动");
                        } else if (contentType == 86) {
                            tv_huodong_or_kanjia_type.setVisibility(View.VISIBLE);
                            tv_huodong_or_kanjia_type.setText("砍价");
                        } else {
                            tv_huodong_or_kanjia_type.setVisibility(View.GONE);
                        }
                        tv_huodong_or_kanjia_title.setText(carDetailBean.getTitle());
                        activityOrBargainView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the same content-type-to-code mapping as the single and
                                // double cards. Taps on any other content type do nothing.
                                if (carDetailBean.getContentType() == 14) {
                                    toArticleDetail(String.valueOf(carDetailBean.getId()), "1");
                                } else if (carDetailBean.getContentType() == 86) {
                                    toArticleDetail(String.valueOf(carDetailBean.getId()), "3");
                                } else if (carDetailBean.getContentType() == 3) {
                                    toArticleDetail(String.valueOf(carDetailBean.getId()), "2");
                                } else if (carDetailBean.getContentType() == 87) {
                                    toArticleDetail(String.valueOf(carDetailBean.getId()), "0");
                                }
                            }
                        });

                    }
                }
                // Cards are handed to the slider in list order.
                scroll_slide_view.setCommonContentViews(listViews);
                // With more than five items, the slider turns on its end-of-scroll affordance.
                // Tapping it and sliding to the end both open the activity list with uid and smid,
                // or an empty string. With five or fewer items the affordance is turned off.
                if (size > maxSize) {
                    scroll_slide_view.setNeedScrollBottom(true);
                    scroll_slide_view.getBottomShowView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", uid);
                            bundle.putString("smid", smid == null ? "" : smid);
                            ARouterUtils.navigation("/index/exercise_list", bundle);
                        }
                    });
                    scroll_slide_view.setOnSlideBottomListener(new HorizontalScrollSlideView.OnSlideBottomListener() {
                        @Override
                        public void onSlideBottom() {
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", uid);
                            bundle.putString("smid", smid == null ? "" : smid);
                            ARouterUtils.navigation("/index/exercise_list", bundle);
                        }
                    });
                } else {
                    scroll_slide_view.setNeedScrollBottom(false);
                }
            }
        }
    }

}
