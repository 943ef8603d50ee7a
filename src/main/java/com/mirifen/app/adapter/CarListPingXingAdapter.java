/*
 * Adapts a list of string maps into car-listing rows, choosing each row's layout from its "tag"
 * value. A "tishi" row is a tip bar whose close label sets the host activity's isShow to "1" and
 * calls reloadView. Every other row is filled with a car's title, price, dealer and date, and its
 * optional fields are hidden when their values are empty. The constructor casts its context to
 * CarListPingXingActivity, so the adapter only works when that activity creates it. Every key read
 * in getView must be present in each map, because a null value makes the equals calls throw a
 * NullPointerException.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirifen.app.CarListPingXingActivity;
import com.mirifen.app.R;
import com.mirifen.app.utils.ViewUtils;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("InflateParams")
public class CarListPingXingAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<Map<String, String>> listData;

    private FinalBitmap fb;

    private LinearLayout.LayoutParams params;

    private Context context;

    /**
     * The host activity, kept so the tip bar's close handler can change its state and reload it.
     */
    private CarListPingXingActivity EXactivity;

    public CarListPingXingAdapter(Context context,
                                  List<Map<String, String>> listData) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.listData = listData;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int widthFull = wm.getDefaultDisplay().getWidth();
        // Quarter of the screen width after 36 dp is removed, with height at a 4:3 ratio; for
        // example, with a 1080 px screen and dip2px returning 108, the width is (1080-108)/4 = 243
        // and the height is 243*3/4 = 182 after integer truncation.
        int width_need = (widthFull - ViewUtils.dip2px(context, 36)) / 4;
        int heightNeed = width_need * 3 / 4;
        params = new LinearLayout.LayoutParams(width_need, heightNeed);
        params.setMargins(ViewUtils.dip2px(context, 5), 0, 0, 0);
        fb = FinalBitmap.create(context);
        // This cast throws a ClassCastException if the adapter is built with any other context.
        EXactivity = (CarListPingXingActivity) context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only rows tagged exactly "car" can be clicked, so the tip bar never fires item clicks; a
        // map without "tag" throws here.
        if (listData.get(position).get("tag").equals("car")) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("static-access")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<String, String> itemInfo = listData.get(position);
        View view;

        // 提示条
        if (itemInfo.get("tag").equals("tishi")) {
            view = mInflater.inflate(R.layout.car_list_tishi_items, null);
            TextView itemClose = (TextView) view.findViewById(R.id.itemClose);
            itemClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before reloadView so the activity already sees the new value
                    // when it rebuilds.
                    EXactivity.isShow = "1";
                    EXactivity.reloadView();
                }
            });
        } else {
            view = mInflater.inflate(R.layout.car_items, null);

            TextView modelNameText = (TextView) view
                    .findViewById(R.id.itemTitle);
            modelNameText.setText(itemInfo.get("title"));

            TextView itemMode = (TextView) view.findViewById(R.id.itemMode);
            TextView itemColor = (TextView) view.findViewById(R.id.itemColor);
            TextView itemCity = (TextView) view.findViewById(R.id.itemCity);

            ImageView itemHaveImg = (ImageView) view
                    .findViewById(R.id.itemHaveImg);
            // An empty mode string hides its label instead of leaving a blank gap; "title2" and
            // "address" below follow the same rule.
            if (!itemInfo.get("mode").equals("")) {
                itemMode.setText(itemInfo.get("mode"));
                itemMode.setVisibility(View.VISIBLE);
            } else {
                itemMode.setVisibility(View.GONE);
            }

            if (!itemInfo.get("title2").equals("")) {
                itemColor.setText(itemInfo.get("title2"));
                itemColor.setVisibility(View.VISIBLE);
            } else {
                itemColor.setVisibility(View.GONE);
            }
            if (!itemInfo.get("address").equals("")) {
                itemCity.setText(itemInfo.get("address"));
                itemCity.setVisibility(View.VISIBLE);
            } else {
                itemCity.setVisibility(View.GONE);
            }
            // The photo marker shows only for the exact value "1"; any other value, including "0"
            // or "", hides it.
            if (itemInfo.get("hasPhoto").equals("1")) {
                itemHaveImg.setVisibility(View.VISIBLE);
            } else {
                itemHaveImg.setVisibility(View.GONE);
            }

            TextView priceText = (TextView) view.findViewById(R.id.itemPrice);
            priceText.setText(itemInfo.get("price"));
            priceText.getPaint().setFakeBoldText(true);

            TextView configText = (TextView) view.findViewById(R.id.itemConfig);
            configText.setText(itemInfo.get("configure"));
            // The text is set before the check, and only hiding is needed because each call
            // inflates a fresh view that starts visible.
            if (itemInfo.get("configure").equals("")) {
                configText.setVisibility(View.GONE);
            }

            TextView dealerNameText = (TextView) view
                    .findViewById(R.id.itemName);
            dealerNameText.setText(itemInfo.get("user_name"));

            TextView dateText = (TextView) view.findViewById(R.id.itemPdate);
            dateText.setText(itemInfo.get("pdate"));

            ImageView auth_img_1 = (ImageView) view
                    .findViewById(R.id.auth_img_1);
            // The values "0", "1" and "2" pick user_icon1, user_icon2 and user_icon3; any other
            // value hides the badge entirely.
            if (itemInfo.get("type2").equals("0")) {
                auth_img_1.setImageResource(R.drawable.user_icon1);
            } else if (itemInfo.get("type2").equals("1")) {
                auth_img_1.setImageResource(R.drawable.user_icon2);
            } else if (itemInfo.get("type2").equals("2")) {
                auth_img_1.setImageResource(R.drawable.user_icon3);
            } else {
                auth_img_1.setVisibility(View.GONE);
            }
        }

        // The row's own map is stored on the view so that click handling can read the listing's
        // data back from the clicked view.
        view.setTag(itemInfo);

        return view;
    }

}
