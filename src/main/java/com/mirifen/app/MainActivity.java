/*
 * Hosts three tab fragments and switches between them, checks the server for a newer build, and
 * uploads the local favorites once a user id is known. onCreate adds the first fragment, wires the
 * three radio buttons to onCheckedChanged, then starts the version check and, when logged in,
 * three favorite uploads. The version check can open an update dialog that downloads an APK,
 * reports progress through the updateDate handler into a loading overlay, and offers it for
 * install only if its package name and signatures match this app. The three uploads share the
 * upPending and upFailed counters, so local favorites are deleted only once all three have
 * answered without failure. Also keeps a capped, most-recent-first list of ids in preferences and
 * handles a double back press to exit.
 */
package com.mirifen.app;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mirifen.app.application.Global;
import com.mirifen.app.utils.DbUtils;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ListenerManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Static, so the first-press state is shared by every instance of this activity; mHandler
	 * clears it two seconds after it is set.
	 */
	private static boolean isExit = false;
	private RadioButton conditionButton;
	/**
	 * Receives only the delayed message that exit() posts, which closes the two-second window for
	 * a second back press.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			isExit = false;
		};
	};
	private ViewGroup root;
	private View view;
	@SuppressWarnings("unused")
	private ProgressBar progressBar;
	private TextView secondRtext;

	private PinPaiFragment fragment0;
	private ConditionCarFragment fragment1;
	private MyFragment fragment2;
	/**
	 * Array positions match the radio buttons: position 0 for radio_button0, 1 for radio_button1,
	 * 2 for radio_button2; onCheckedChanged indexes into this array.
	 */
	private Fragment[] fragments;
	private int index;
	/**
	 * Starts at 0 because fragment0 is the one added and shown in onCreate.
	 */
	private int currentTabIndex;

	public PinPaiFragment getFragment0() {
		return fragment0;
	}

	public ConditionCarFragment getFragment1() {
		return fragment1;
	}

	private String downloadUrl = "";
	/**
	 * True when the server's type is 0, which adds a cancel button to the otherwise non-cancelable
	 * update dialog.
	 */
	private boolean isCancel;
	private int version;
	/**
	 * One count for each toUp call in onCreate; every toUp path calls upDone exactly once, so it
	 * reaches 0 after the third answer.
	 */
	private int upPending = 3;
	/**
	 * Once set by any failed upload it stays set, which blocks the local delete for the rest of
	 * this instance.
	 */
	private boolean upFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Global.getInstance().addActivity(this);
		fragment0 = new PinPaiFragment();
		fragment1 = new ConditionCarFragment();
		fragment2 = new MyFragment();
		fragments = new Fragment[] { fragment0, fragment1, fragment2 };

		// Only fragment0 is added up front; the other two are added the first time their tab is
		// selected.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.main_root, fragment0).show(fragment0).commit();
		((RadioButton) findViewById(R.id.radio_button0)).setChecked(true);
		conditionButton = (RadioButton) findViewById(R.id.radio_button1);

		((RadioButton) findViewById(R.id.radio_button0))
				.setOnCheckedChangeListener(this);
		conditionButton.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_button2))
				.setOnCheckedChangeListener(this);
		/** 判断版本号是否更新 */
		checkVersion();

		/** 登录后上传本地收藏并清空 */
		if (!Global.getInstance().getUid().equals("")) {
			// The numbers 1, 2 and 3 select which local table toUp reads: cars, car quotes, or
			// dealers.
			toUp("1");
			toUp("2");
			toUp("3");
		}
	}

	/**
	 * Compares the installed versionCode against the "version" field of the server's "l" object. A
	 * newer server value stores the download url and the cancel flag before showConfirm runs,
	 * because the dialog's button handlers read those fields. A JSON error or a missing package
	 * only prints a stack trace, and no dialog is shown.
	 */
	private void checkVersion() {
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionCode;
			HTTPUtils.get("site/version?type=an", null,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							try {
								JSONObject jsonData = new JSONObject(t)
										.getJSONObject("l");
								if (jsonData.getInt("version") > version) {
									isCancel = jsonData.getInt("type") == 0 ? true
											: false;
									downloadUrl = jsonData.getString("url");
									showConfirm(jsonData.getString("content"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_button0:
				index = 0;
				break;
			case R.id.radio_button1:
				index = 1;
				break;
			case R.id.radio_button2:
				index = 2;
				break;
			}
			// Hides the current fragment rather than replacing it, so each tab keeps its view
			// state; reselecting the current tab does nothing.
			if (currentTabIndex != index) {
				FragmentTransaction trx = getSupportFragmentManager()
						.beginTransaction();
				trx.hide(fragments[currentTabIndex]);
				if (!fragments[index].isAdded()) {
					trx.add(R.id.main_root, fragments[index]);
				}
				// commitAllowingStateLoss lets the switch run even after the activity state has
				// been saved, at the cost of this change not being restored.
				trx.show(fragments[index]).commitAllowingStateLoss();
			}
			currentTabIndex = index;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The back key is not passed to the superclass, so the default back handling does not run;
	 * only exit() reacts, and false is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出买车168汽车报价",
					Toast.LENGTH_SHORT).show();
			// A second back press within 2000 ms finds isExit still true and calls Global's exit
			// instead.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			Global.getInstance().exit();
		}
	}

	/**
	 * The dialog cannot be dismissed by touching outside it. When isCancel is false it has only
	 * the confirm button.
	 */
	private void showConfirm(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("软件升级");
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (!downloadUrl.equals("")) {
					// The file and its parent folders are created on external storage before the
					// download starts; an IOException here skips the download.
					String targetPath = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/mirifen/update/mirifen.apk";
					File file = new File(targetPath);
					File fileParent = new File(file.getParent());
					fileParent.mkdirs();
					try {
						file.createNewFile();

						HTTPUtils.download(downloadUrl, targetPath,
								new AjaxCallBack<File>() {
									@Override
									public void onStart() {
										Message msg = new Message();
										Bundle b = new Bundle();
										b.putBoolean("isStart", true);
										b.putInt("percent", 0);
										msg.setData(b);
										updateDate.sendMessage(msg);
									}

									@Override
									public void onLoading(long count,
											long current) {
										// Example: with count 200 and current 50, the percent is
										// (50/200)*100 = 25. When current equals count, or is 0,
										// it is shown as 100.
										int percent;
										if (current == count
												|| current == 0) {
											percent = 100;
										} else {
											percent = (int) (((float) current / count) * 100);
										}
										Message msg = new Message();
										Bundle b = new Bundle();
										b.putBoolean("isStart", false);
										b.putInt("percent", percent);
										msg.setData(b);
										updateDate.sendMessage(msg);
									}

									@Override
									public void onSuccess(File t) {
										hideLoading();
										// A mismatching archive is deleted and not offered for
										// install.
										if (!isSignedLikeThisApp(t)) {
											t.delete();
											Toast.makeText(getApplicationContext(),
													"安装包校验失败", Toast.LENGTH_SHORT)
													.show();
											return;
										}
										try {

											Intent intent = new Intent();
											intent.setAction(Intent.ACTION_VIEW);
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											// A file: Uri is passed straight to the installer; if
											// no activity can handle it, the dialog below tells
											// the user where the APK was saved.
											intent.setDataAndType(
													Uri.fromFile(t),
													"application/vnd.android.package-archive");
											startActivity(intent);
										} catch (ActivityNotFoundException e) {
											AlertDialog.Builder builder = new AlertDialog.Builder(
													MainActivity.this);
											builder.setTitle("提示");
											builder.setMessage("安装包已下载到SD卡下的/mirifen/update/目录下");
											builder.setCancelable(false);
											builder.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int id) {
														}
													});
											AlertDialog alert = builder
													.create();
											alert.show();
										}

									}

									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {
										hideLoading();
									}
								});
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			}
		});

		if (isCancel) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		}

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Progress messages all run on this handler in the order they are sent, so the isStart message
	 * creates secondRtext through showLoading before any percent update uses it.
	 */
	Handler updateDate = new Handler() {
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			Boolean isStart = b.getBoolean("isStart");
			int percent = b.getInt("percent");
			if (isStart)
				showLoading("开始下载...");
			else
				secondRtext.setText("已下载" + percent + "%...");
		}
	};

	/**
	 * Adds a full-size overlay into layout_root and keeps references to it in root and view for
	 * hideLoading. A click listener that does nothing consumes taps so they do not reach the
	 * screen underneath.
	 */
	private void showLoading(String msg) {
		root = (ViewGroup) this.findViewById(R.id.layout_root);
		view = LayoutInflater.from(this).inflate(R.layout.loading2, null);
		view.findViewById(R.id.recorder_ring).setVisibility(View.VISIBLE);
		secondRtext = (TextView) view.findViewById(R.id.secondR);

		secondRtext.setText(msg);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(lp);
		// 拦截点击，避免穿透到下层界面
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		root.addView(view);
	}

	/**
	 * Safe to call before showLoading has run, because of the null checks.
	 */
	private void hideLoading() {
		if (root != null && view != null) {
			root.removeView(view);
		}

	}

	/**
	 * Accepts the archive only if the parser can read it, its package name equals this app's, and
	 * its signature set equals the installed app's signature set. Sets are compared, so order and
	 * duplicates do not matter. Any missing info or lookup failure returns false.
	 */
	private boolean isSignedLikeThisApp(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void toUp(String type) {
		String store_id;
		if (type.equals("1")) {
			store_id = DbUtils.selectFavoriteCarToUp();// 查询收藏汽车
		} else if (type.equals("2")) {
			store_id = DbUtils.selectFavoriteCarBaoJiaToUp();// 查收藏汽车报价
		} else {
			store_id = DbUtils.selectFavoriteJingXiaoShangToUp();// 查询收藏经销商
		}
		// An empty id list still counts as a successful upload, so the shared counter still
		// reaches zero.
		if (!store_id.equals("")) {
			long benditime = new Date().getTime();
			Map<String, String> map = new HashMap<String, String>();
			// The request time is Global's stored time value plus the local epoch milliseconds.
			map.put("t", "" + (Global.getInstance().getTime() + benditime));
			map.put("uid", Global.getInstance().getUid());
			map.put("type", type);
			map.put("store_id", store_id);
			String url = "user/store-add?";

			HTTPUtils.get2(url, map, null, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String s) {
					// The upload is counted as successful before the body is parsed. A status "s"
					// of 1 then also shows "c" in a dialog that finishes the activity.
					upDone(true);

					try {
						JSONObject jsonData = new JSONObject(s);
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					upDone(false);
				}
			});
		} else {
			upDone(true);
		}
	}

	/** Clears local favorites only after every upload has finished without a failure. */
	private void upDone(boolean ok) {
		if (!ok) {
			upFailed = true;
		}
		// Example: types 1 and 3 succeed and type 2 fails; upFailed becomes true, the counter goes
		// 3, 2, 1, 0, and the delete is skipped.
		if (--upPending == 0 && !upFailed) {
			DbUtils.delFavoriteAll();
		}
	}

	/**
	 * The only button finishes this activity.
	 */
	protected void showDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Puts pbid at the front of the comma-separated "common_pbid" preference, drops any later
	 * copies of it, and keeps at most 8 entries. Then it broadcasts "index" through
	 * ListenerManager.
	 */
	public void addCommon(String pbid){
		SharedPreferences pre = getSharedPreferences("common", Context.MODE_PRIVATE);
		String commonPbid = pre.getString("common_pbid","");
		if(!commonPbid.equals("")){
			// Example: the stored value "7,3,9" with pbid 3 gives the array 3,3,7,3,9. Position 0
			// is kept and the other 3s are skipped, so the result is "3,7,9".
			String[] common_pbid_arr = (pbid+","+commonPbid).split(",");
			List<String> tmpList = new ArrayList<String>();
			for(int i=0;i<common_pbid_arr.length;i++){
				if(i==0||(!common_pbid_arr[i].equals(pbid))){
					tmpList.add(common_pbid_arr[i]);
				}
			}
			// Only one id is added per call, so the list has at most 9 entries here; removing the
			// last one drops the oldest.
			if(tmpList.size()>8){
				tmpList.remove(tmpList.size()-1);
			}
			commonPbid = "";
			for(int i=0;i<tmpList.size();i++){
				if(i==0){
					commonPbid += tmpList.get(i);
				}else{
					commonPbid += ","+tmpList.get(i);
				}
			}
		}else{
			commonPbid = pbid;
		}
		 SharedPreferences.Editor editor = pre.edit();
		 editor.putString("common_pbid", commonPbid);
		 editor.commit();
		 ListenerManager.getInstance().sendBroadCast("index");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending isExit reset so the handler holds no message after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);

		Global.getInstance().removeActivity(this);
	}
}
