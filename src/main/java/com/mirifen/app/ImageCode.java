/*
 * Gets an image captcha for a phone number and uses it to request a verification code by SMS or by
 * voice call. The caller passes the phone number and a send mode as intent extras. The captcha
 * image is loaded for that phone, and a TextWatcher copies the typed text into picVerify. getYZM
 * then sends the phone and that text to the server, and the caller receives RESULT_OK only after
 * the server accepts the request.
 */
package com.mirifen.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams") public class ImageCode extends CommonActivity{
	/**
	 * Tracks every edit of the input field. An empty value means nothing has been typed yet, and
	 * getYZM refuses to send in that case.
	 */
	private String picVerify="";//图片验证码
	private TextView errorText;
	private EditText code;
	private ImageView CodeImg;
	private String phone_Num;
	/**
	 * Only the exact value "voice" changes the request parameters and the confirmation toast; any
	 * other value is treated as SMS.
	 */
	private String is_Voice;
	private Intent intent;
	private ProgressBar progressBar;
	/**
	 * Bound to this activity and reused by every captcha reload.
	 */
	private Picasso pi;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imagecode);
		phone_Num=getIntent().getStringExtra("phone");
		is_Voice=getIntent().getStringExtra("sms");
		intent=getIntent();
		// RESULT_CANCELED is set up front, so closing by any path other than a successful send gives
		// the caller a non-OK result.
		setResult(RESULT_CANCELED,intent);
		pi=Picasso.with(this);
		CodeImg=(ImageView) findViewById(R.id.CodeImg);
		// Tapping the image itself fetches a fresh captcha.
		CodeImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isCode();
			}
		});
		
		code=(EditText) findViewById(R.id.code);
		code.setHint("请输入图片验证码,不分大小写");
		code.addTextChangedListener(textWatcher);
		
		RelativeLayout layout_finish=(RelativeLayout) findViewById(R.id.layout_finish);
		layout_finish.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageView report_close=(ImageView) findViewById(R.id.report_close);
		report_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		// Shown while the first captcha load is started just below.
		progressBar.setVisibility(View.VISIBLE);
		
		isCode();
		
		errorText=(TextView) findViewById(R.id.errorText);
		
		TextView itemGet=(TextView) findViewById(R.id.itemGet);
		itemGet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isCode();
			}
		});
		
		// The layout is brought to the front and given an empty click listener, which makes it
		// clickable, so it consumes taps instead of passing them to views underneath.
		RelativeLayout layout=(RelativeLayout) findViewById(R.id.layout);
		layout.bringToFront();
		layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

			}
		});
		
		Button button=(Button) findViewById(R.id.checkCode);
		button.setText("确定");
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getYZM();
			}
		});
		
		// Raised after the overlay layout so the close button stays above it.
		report_close.bringToFront();
	}
	/**
	 * Reloads the captcha for the current phone. NO_CACHE skips Picasso's memory cache for both
	 * lookup and storage, so each reload fetches a new image instead of reusing the one already
	 * shown. into only queues the load, so the spinner is hidden once the request is queued rather
	 * than when the image arrives.
	 */
	public void isCode(){
		try{
			pi.load("http://api.carapp.example/user/validate?phone="+phone_Num)
			.memoryPolicy(MemoryPolicy.NO_CACHE).into(CodeImg);
			progressBar.setVisibility(View.GONE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 *         获取短信验证码
	 */
	public void getYZM() {
		// Reads the value captured by the watcher instead of the field. An empty value stops here,
		// before any network call.
		if (picVerify.equals("")) {
			showDialog("请输入图片验证码");
		} else {
			// 时间戳
			long benditime = new Date().getTime();
			// 创建参数集合
			Map<String, String> map = new HashMap<String, String>();
			// The timestamp sent is global.getTime() plus the local epoch milliseconds.
			map.put("t", "" + (global.getTime() + benditime));
			map.put("imgcode", picVerify);
			map.put("phone", phone_Num);
			// type=1 asks for a voice call; SMS requests leave the parameter out.
			if(is_Voice.equals("voice")){
				map.put("type", "1");
			}
			HTTPUtils.get2("user/sms?", map, null, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					progressBar.setVisibility(View.GONE);
					try {
						JSONObject jsonData = new JSONObject(t);
						// A status of 1 is an error. The screen stays open with the error label
						// shown, so the user can retype or load a new image.
						if (jsonData.getInt("s") == 1) {
							errorText.setVisibility(View.VISIBLE);
						} else {
							// Replaces the cancelled result set in onCreate; LoginActivity starts
							// its resend countdown only on this result.
							setResult(RESULT_OK);
							if(is_Voice.equals("voice")){
								showToast("请注意接听来电");
							}else{
								showToast("验证码已发送");
							}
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
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// onTextChanged receives the whole current text, so deleting everything sets picVerify
			// back to empty.
			picVerify=s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
}
