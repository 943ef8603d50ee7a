/*
 * Shows the profile tab: a user row, record, favorites and share rows, and a settings icon, each
 * opening its own activity. Views are looked up through the inherited activity field once the
 * activity exists. Every resume requests user info from the server. The reply fills the share
 * fields used by toShare, and either shows a login prompt or the user's name and avatar.
 */
package com.mirifen.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.common.CommonFragment;
import com.mirifen.app.utils.HTTPUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends CommonFragment {
	private SimpleDraweeView userImg;
	private TextView userText;
	private RelativeLayout layout_User, layout_jilu, layout_shoucang,
			layout_fenxiang;
	private ImageView settingImg;
	private FinalBitmap fb;
	/**
	 * Filled only by a successful getUserInfo reply; until then they are null and toShare passes
	 * nulls.
	 */
	private String share_url, share_img, share_title, share_introduction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views come from the activity's hierarchy, so this needs to run after the layout from
		// onCreateView is attached.
		fb = FinalBitmap.create(activity);
		layout_User = (RelativeLayout) activity.findViewById(R.id.layout_User);
		layout_jilu = (RelativeLayout) activity.findViewById(R.id.layout_jilu);
		layout_shoucang = (RelativeLayout) activity
				.findViewById(R.id.layout_shoucang);
		layout_fenxiang = (RelativeLayout) activity
				.findViewById(R.id.layout_fenxiang);
		settingImg = (ImageView) activity.findViewById(R.id.settingImg);
		userImg = (SimpleDraweeView) activity.findViewById(R.id.userImg);
		userText = (TextView) activity.findViewById(R.id.userText);
		layout_User.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The login check reads the "user" preferences here, while getUserInfo decides
				// what to display from global.getUid().
				SharedPreferences pre = activity
						.getSharedPreferences("user", Context.MODE_PRIVATE);
				String uid_str = pre.getString("uid", "");
				if (uid_str.equals("")) {
					Intent intent = new Intent(activity, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(activity, MyInfoActivity.class);
					startActivity(intent);
				}

			}
		});
		layout_jilu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity, MyRecordActivity.class);
				startActivity(intent);
			}
		});
		layout_shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity, MyCollectActivity.class);
				startActivity(intent);
			}
		});
		layout_fenxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toShare();
			}
		});
		settingImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity, SettingActivity.class);
				startActivity(intent);
			}
		});
	}

	public void toShare() {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("from", ShareActivity.FX_FROM_MY);
		intent.putExtra("share_url", share_url);
		intent.putExtra("share_img", share_img);
		intent.putExtra("share_title", share_title);
		intent.putExtra("share_introduction", share_introduction);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Fragment resume follows the host activity's resume; tab switches through hide and show
		// do not call it again.
		getUserInfo();
	}

	public void getUserInfo() {
		long benditime = new Date().getTime();
		Map<String, String> map = new HashMap<String, String>();
		// Same timestamp scheme as the upload in MainActivity: Global's time value plus the local
		// epoch milliseconds.
		map.put("t", "" + (global.getTime() + benditime));
		map.put("uid", global.getUid());

		HTTPUtils.get2("user/info?", map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);

				try {
					JSONObject jsonData = new JSONObject(s);

					// A status "s" of 1 shows the server message "c" instead of filling in the
					// profile.
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						JSONObject shareOb = jsonData.getJSONObject("l");
						share_url = shareOb.getString("share_url");
						share_img = shareOb.getString("share_img");
						share_title = shareOb.getString("share_title");
						share_introduction = shareOb
								.getString("share_introduction");
						if (global.getUid().equals("")) {
							SpannableStringBuilder sp = new SpannableStringBuilder(
									"去登录(登录防止数据丢失)");
							// Characters 0 to 2 keep the default style; from index 3 to the end,
							// the text is drawn opaque grey at 12 dp, since the true flag makes
							// the size dip.
							sp.setSpan(new ForegroundColorSpan(0xffaaaaaa), 3,
									sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							sp.setSpan(new AbsoluteSizeSpan(12, true), 3,
									sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							userText.setText(sp);
							userImg.setImageResource(R.drawable.user_img);
						} else {
							JSONObject userOb = jsonData.getJSONObject("user");
							// An empty nickname falls back to the phone number.
							if (userOb.getString("nick").equals("")) {
								userText.setText(userOb.getString("phone"));
							} else {
								userText.setText(userOb.getString("nick"));
							}
							// The avatar is left unchanged when the server sends an empty string.
							if (!userOb.getString("avatar").equals("")) {
								Uri uri = Uri.parse(userOb.getString("avatar"));
								userImg.setImageURI(uri);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Network failures only show a toast; the share fields and the displayed user stay
				// as they were.
				showToast("网络连接失败");
			}
		});

	}

}
