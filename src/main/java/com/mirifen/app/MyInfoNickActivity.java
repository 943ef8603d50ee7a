/*
 * Builds a single-line nickname field, prefilled from the "nick" extra, and a save button, under
 * the custom title bar. save() trims the input and rejects an empty one. Otherwise it sends the
 * nickname with the user id and a server-adjusted timestamp through HTTPUtils.get2.
 */
package com.mirifen.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nickname editor of the older version (extra "nick"): saves the new nickname for the signed-in
 * user and returns RESULT_OK, on which the profile screen reloads.
 */
public class MyInfoNickActivity extends CommonActivity {

	private EditText nickEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and setFeatureInt must come
		// after it, so these calls keep that order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		nickEdit = new EditText(this);
		nickEdit.setSingleLine(true);
		nickEdit.setHint("请输入昵称");
		String nick = getIntent().getStringExtra("nick");
		nickEdit.setText(nick == null ? "" : nick);
		// Puts the cursor after the prefilled text.
		nickEdit.setSelection(nickEdit.getText().length());
		root.addView(nickEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Button save = new Button(this);
		save.setText("保存");
		root.addView(save, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		showTitle("昵称");
		showBackButton();

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		// Trimming means a nickname of only spaces counts as empty.
		String nick = nickEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nick)) {
			showToast("请输入昵称");
			return;
		}
		long benditime = new java.util.Date().getTime();
		Map<String, String> map = new HashMap<String, String>();
		// "t" is local milliseconds plus Global's stored clock offset. For example, local
		// 1,000,500 with offset -500 sends "1000000".
		map.put("t", (benditime + global.getTime()) + "");
		map.put("uid", global.getUid());
		map.put("nick", nick);
		showLoading("保存中...");
		HTTPUtils.get2("user/nick?", map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String s) {
				// Both callbacks hide the loading view first, so it never stays up after a reply
				// or a failure.
				hideLoading();
				try {
					JSONObject jsonData = new JSONObject(s);
					// Status 1 is a refusal with the message in "c".
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						setResult(RESULT_OK);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				hideLoading();
				showToast("网络连接失败");
			}
		});
	}
}
