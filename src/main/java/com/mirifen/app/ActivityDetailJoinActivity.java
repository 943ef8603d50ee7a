/*
 * Collects a name and phone number to sign up for one promotion, and posts them to the sign-up
 * endpoint with the aid from the launching intent. Two text watchers copy the fields into name and
 * phone as they are typed, and toSubmit reads those strings. The result starts as RESULT_CANCELED.
 * It becomes RESULT_OK only after a successful response, which then closes this screen and opens
 * ActivityDetailJoinOKActivity with figures from the response.
 */
package com.mirifen.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.common.CommonOnKeyListener;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailJoinActivity extends CommonActivity {
	// 报名填写用户信息
	private FinalBitmap fb;
	/**
	 * Kept in step with the two EditTexts by the text watchers. toSubmit validates these strings,
	 * not the views.
	 */
	public String name = "", phone = "";
	public String aid = "", title = "";
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	private android.widget.RelativeLayout.LayoutParams params;
	private Intent intent;
	private String share_url,share_img,share_title,share_introduction;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_join);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		fb = FinalBitmap.create(this);
		intent = this.getIntent();
		// Set first so that leaving by back or after an error reports a cancel.
		// ActivityDetailActivity closes itself only on RESULT_OK.
		setResult(RESULT_CANCELED);
		
		aid = intent.getExtras().getString("aid");
		title = intent.getExtras().getString("mname");
		
		share_img = intent.getExtras().getString("share_img");
		share_title = intent.getExtras().getString("share_title");
		share_introduction = intent.getExtras().getString("share_introduction");
		share_url = intent.getExtras().getString("share_url");

		showTitle("活动报名");
		showBackButton();
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int widthFull = wm.getDefaultDisplay().getWidth();
		int width_need = widthFull - ViewUtils.dip2px(this, 40);
		// The banner keeps a 768:240 ratio. Multiplying before dividing avoids losing precision in
		// integer division. Example: if width_need is 960, the height is 960*240/768 = 300.
		int heightNeed = width_need * 240 / 768;
		params = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, heightNeed);
		RelativeLayout layout_image = (RelativeLayout) findViewById(R.id.layout_image);
		ImageView itemImage = new ImageView(this);
		itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		itemImage.setImageResource(R.drawable.baoming_bg);
		layout_image.addView(itemImage, params);

		TextView carText = (TextView) findViewById(R.id.carText);
		carText.setText(title);
		// Raises the title above its sibling views in the same parent.
		carText.bringToFront();

		((TextView) findViewById(R.id.itemTitle)).setText("姓名");
		EditText itemContent = (EditText) findViewById(R.id.itemContent);
		itemContent.setText(name);
		itemContent.setHint("请填写姓名");
		itemContent.setOnKeyListener(new CommonOnKeyListener());
		itemContent.addTextChangedListener(textWatcher);
		
		((TextView) findViewById(R.id.itemTitle2)).setText("手机号");
		EditText itemContent2 = (EditText) findViewById(R.id.itemContent2);
		itemContent2.setText(phone);
		itemContent2.setHint("请填写手机号");
		itemContent2.setOnKeyListener(new CommonOnKeyListener());
		itemContent2.addTextChangedListener(textWatcher2);
		
		
		((Button) findViewById(R.id.tishiText)).setText("提交信息后，将有专属顾问与您取得联系");

		Button tjButton = (Button) findViewById(R.id.tjButton);
		tjButton.setText("立即报名");
		tjButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toSubmit();
			}
		});
	}

	private TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Runs on every edit, so name always holds the field's full current text.
			name = s.toString();
		}
	};

	private TextWatcher textWatcher2 = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			phone = s.toString();
		}
	};

	public void toSubmit() {
		// Only the empty string is rejected. Whitespace-only input passes, and the phone number's
		// format is not checked.
		if (name.equals("")) {
			showDialog("请填写真实姓名");
		} else if (phone.equals("")) {
			showDialog("请填写手机号码");
		} else {
			showLoading("正在提交...");
			long benditime = new Date().getTime();
			Map<String, String> map = new HashMap<String, String>();
			// aid goes in the query string next to t; uname and uphone go in the post body.
			map.put("t", (global.getTime() + benditime) + "");
			map.put("aid", aid);
			AjaxParams params = new AjaxParams();
			params.put("uname", name);
			params.put("uphone", phone);
			HTTPUtils.post("dealer/doadd?", map, params, new AjaxCallBack<String>(){

				@Override
				public void onSuccess(String t) {
					hideLoading();
					try {
						JSONObject jsonData = new JSONObject(t);
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						}else{
							// Every key read from l below must exist, or a JSONException skips the
							// rest of this block.
							JSONObject jsonObject = jsonData.getJSONObject("l");
							showToast("报名成功！");
							setResult(RESULT_OK);
							// finish() does not return early, so the confirmation screen below is
							// still started. The RESULT_OK set just before is what
							// ActivityDetailActivity receives.
							finish();
							Intent intent = new Intent(ActivityDetailJoinActivity.this, ActivityDetailJoinOKActivity.class);
							intent.putExtra("title", title);
							intent.putExtra("baoming", jsonObject.getString("count"));
							intent.putExtra("price", jsonObject.getString("price"));
							intent.putExtra("place", jsonObject.getString("place"));
							intent.putExtra("stoptime", jsonObject.getString("stoptime"));
							
							// These share fields come from the sign-up response, not from the
							// share extras read in onCreate.
							intent.putExtra("share_url", jsonObject.getString("share_url"));
							intent.putExtra("share_img", jsonObject.getString("share_img"));
							intent.putExtra("share_title", jsonObject.getString("share_title"));
							intent.putExtra("share_introduction", jsonObject.getString("share_introduction"));
							startActivity(intent);
							
							
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// The result stays RESULT_CANCELED and the typed values remain, so the user
					// can submit again.
					hideLoading();
					showToast("网络连接失败");
				}
				
			});
			
			
		}

	}

}
