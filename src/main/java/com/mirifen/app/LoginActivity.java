/*
 * Logs a user in with a phone number and a verification code sent by SMS or voice call, then
 * uploads locally stored favourites under the new uid. On start, getValidate asks the server
 * whether an image captcha is required. When the flag is "1", code requests go through ImageCode
 * and the countdown starts from onActivityResult; otherwise getYZM requests the code directly and
 * starts the countdown on success. A successful login saves the uid in preferences and Global,
 * starts three uploads and closes the screen, and a shared counter lets the last upload to finish
 * decide whether local favourites are deleted.
 */
package com.mirifen.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.application.Global;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.DbUtils;
import com.mirifen.app.utils.HTTPUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends CommonActivity implements OnClickListener{
	private EditText login_phone;
	private EditText input_code;
	private Button getcode;
	private String phone_Num;
	/** 验证码 */
	private String code;
	private Time time;
	private RelativeLayout layout_error;
	private TextView errorText;
	private LinearLayout layout_Voice;
	/**
	 * Server captcha flag. It stays "0" (request directly) until getValidate succeeds, so a tap
	 * before that response skips the image step.
	 */
	private String validate = "0";
	private ProgressBar progressBar;
	/**
	 * Number of the three uploads still outstanding. It is set to 3 before they start, and upDone
	 * lowers it once per upload.
	 */
	private int upPending;
	/**
	 * Sticky flag: any failed upload sets it, and it is checked when the counter reaches zero.
	 */
	private boolean upFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		login_phone = (EditText) findViewById(R.id.login_phone);
		input_code = (EditText) findViewById(R.id.input_code);

		getcode = (Button) findViewById(R.id.getcode);
		getcode.setOnClickListener(this);

		layout_error = (RelativeLayout) findViewById(R.id.layout_error);
		errorText = (TextView) findViewById(R.id.errorText);

		layout_Voice = (LinearLayout) findViewById(R.id.layout_Voice);
		layout_Voice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				voice();
			}
		});
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		
		// The captcha flag is fetched once each time the screen is created.
		getValidate();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.getcode:
			// 手机号
			phone_Num = login_phone.getText().toString().trim();
			// Only the length is checked, so any 11-character input passes and other lengths stop
			// with a toast.
			if (phone_Num.length() != 11) {
				showToast("请正确输入手机号～");
			} else {
				if(validate.equals("1")){
					Intent intent = new Intent(LoginActivity.this, ImageCode.class);
					intent.putExtra("phone", phone_Num);
					intent.putExtra("sms", "sms");
					// Request code 1 is matched in onActivityResult; the "sms" extra tells
					// ImageCode which kind of send to request.
					startActivityForResult(intent, 1);
				}else{
					getYZM("sms");
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Follows the same path as the get-code button but asks for a voice call; onFinish of the
	 * countdown makes this option visible.
	 */
	public void voice() {
		// 手机号
		phone_Num = login_phone.getText().toString().trim();
		if (phone_Num.length() != 11) {
			showToast("请正确输入手机号～");
		} else {
			if(validate.equals("1")){
				Intent intent = new Intent(LoginActivity.this, ImageCode.class);
				intent.putExtra("phone", phone_Num);
				intent.putExtra("sms", "voice");
				startActivityForResult(intent, 1);
			}else{
				getYZM("voice");
			}
		}
	}

	/**
	 * 登陆
	 */
	public void login(View view) {
		// 短信验证码
		code = input_code.getText().toString().trim();
		// 手机号
		phone_Num = login_phone.getText().toString().trim();
		// The code is checked before the phone, so with both fields empty only the code prompt
		// appears. Unlike the send path, the phone length is not checked here.
		if (code.equals("")) {
			showToast("请输入验证码");
		} else if (phone_Num.equals("")) {
			showToast("请输入手机号");
		} else {
			// 时间戳
			long benditime = new Date().getTime();
			// 创建参数集合
			Map<String, String> map = new HashMap<String, String>();
			map.put("t", "" + (global.getTime() + benditime));
			map.put("phone", phone_Num);
			map.put("smscode", code);
			HTTPUtils.get2("user/login?", map, null, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					progressBar.setVisibility(View.GONE);
					try {
						JSONObject jsonData = new JSONObject(t);
						// A status of 1 means the login was rejected, and the server message in
						// "c" is shown in the error layout.
						if (jsonData.getInt("s") == 1) {
							layout_error.setVisibility(View.VISIBLE);
							errorText.setText(jsonData.getString("c"));
						} else {
							JSONObject userOb = jsonData.getJSONObject("user");
							SharedPreferences pre = getSharedPreferences(
									"user", MODE_PRIVATE);
							SharedPreferences.Editor editor = pre.edit();
							editor.putString("uid", userOb.getString("uid"));
							editor.commit();

							global.setUid(userOb.getString("uid"));
							// The three upload calls only read local rows. delFavoriteAll runs
							// only after every upload has been accepted by the server.
							if(!global.getUid().equals("")){
								// The counter must be set before any toUp call, because toUp calls
								// upDone synchronously when a type has nothing to upload.
								upPending = 3;
								upFailed = false;
								toUp("1");
								toUp("2");
								toUp("3");
							}
							// The screen closes without waiting for the uploads to finish.
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					progressBar.setVisibility(View.GONE);
					showToast("网络连接失败");
				}
			});
		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful send from ImageCode starts the countdown; closing it any other way
		// leaves the button enabled.
		if(resultCode==RESULT_OK&&requestCode==1){
			time = new Time(60000, 1000);
			time.start();
		}
	}

	/**
	 * 将离线数据上传服务器
	 */
	private void toUp(String type) {
		String store_id;
		if (type.equals("1")) {
			store_id = DbUtils.selectFavoriteCarToUp();
		} else if (type.equals("2")) {
			store_id = DbUtils.selectFavoriteCarBaoJiaToUp();
		} else {
			store_id = DbUtils.selectFavoriteJingXiaoShangToUp();
		}
		if (!store_id.equals("")) {
			long benditime = new Date().getTime();
			Map<String, String> map = new HashMap<String, String>();
			map.put("t", "" + (Global.getInstance().getTime() + benditime));
			map.put("uid", Global.getInstance().getUid());
			map.put("type", type);
			map.put("store_id", store_id);
			String url = "user/store-add?";
			HTTPUtils.get2(url, map, null, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String s) {
					try {
						JSONObject jsonData = new JSONObject(s);
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
							upDone(false);
						} else {
							upDone(true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						upDone(false);
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// 网络连接失败
					upDone(false);
				}
			});
		} else {
			upDone(true);
		}
	}

	/** Deletes local favourites once every upload has been accepted. */
	private void upDone(boolean ok) {
		if (!ok) {
			upFailed = true;
		}
		// Pre-decrementing lets the third call reach zero. For example, success, failure, success
		// leaves upFailed true at zero, so nothing is deleted.
		if (--upPending == 0 && !upFailed) {
			DbUtils.delFavoriteAll();
		}
	}

	/**
	 * 获取短信验证码
	 */
	public void getYZM(final String is_Voice) {
		long benditime = new Date().getTime();
		// 创建参数集合
		Map<String, String> map = new HashMap<String, String>();
		map.put("t", "" + (global.getTime() + benditime));
		map.put("imgcode", "");
		map.put("phone", phone_Num);
		if(is_Voice.equals("voice")){
			map.put("type", "1");
		}
		HTTPUtils.get2("user/sms?", map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				progressBar.setVisibility(View.GONE);
				try {
					JSONObject jsonData = new JSONObject(t);
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						if(is_Voice.equals("voice")){
							showToast("请注意接听来电");
						}else{
							showToast("验证码已发送");
						}
						// Starts a 60-second countdown that ticks once per second and locks the
						// get-code button.
						time = new Time(60000, 1000);
						time.start();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				progressBar.setVisibility(View.GONE);
				showToast("网络连接失败");
			}
		});
	}
	
	/**
	 * Reads user/info for the current uid. A non-error reply sets validate from its "validate"
	 * field, and a parse error leaves the previous value.
	 */
	public void getValidate(){
		long benditime = new Date().getTime();
		// 创建参数集合
		Map<String, String> map = new HashMap<String, String>();
		map.put("t", "" + (global.getTime() + benditime));
		map.put("uid", global.getUid());
		HTTPUtils.get2("user/info?", map, null,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						progressBar.setVisibility(View.GONE);
						try {
							JSONObject jsonData = new JSONObject(s);
							if (jsonData.getInt("s") == 1) {
								showDialog(jsonData.getString("c"));
							} else {
								validate = jsonData.getString("validate");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// 网络错误
						progressBar.setVisibility(View.GONE);
						showToast("网络连接失败");
					}
				});
	}

	/**
	 * Countdown that locks the get-code button and unlocks it, with the voice option, when time
	 * runs out.
	 */
	class Time extends CountDownTimer {

		public Time(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getcode.setEnabled(false);
			getcode.setBackgroundColor(0xffc4d5e6);
			getcode.setTextColor(getResources().getColorStateList(
					R.color.white));
			// Integer division truncates, so 59999 ms left shows 59.
			getcode.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}

		@Override
		public void onFinish() {
			getcode.setEnabled(true);
			getcode.setText("获取验证码");
			getcode.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.selector_login_yzm_bg));
			getcode.setTextColor(getResources().getColorStateList(
					R.color.font_gray));
			// The voice option is made visible once a countdown has run out.
			layout_Voice.setVisibility(View.VISIBLE);
		}
	}

}
