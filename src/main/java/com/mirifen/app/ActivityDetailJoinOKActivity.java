/*
 * Shows the confirmation screen after someone signs up for an event. onCreate reads the share
 * fields and the event values (title, sign-up count, price, place, deadline) from the launching
 * Intent's extras, fills fixed labels and value views, and sizes a separator image to the screen
 * width. The top-right button passes the four share fields to ShareActivity, tagged with
 * ShareActivity.FX_FROM_ACT, and the bottom button closes the screen.
 */
package com.mirifen.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.ViewUtils;

public class ActivityDetailJoinOKActivity extends CommonActivity
{
	/**
	 * Layout parameters for the separator image, built once in onCreate from the screen width.
	 */
	private RelativeLayout.LayoutParams params;
	
	/**
	 * The share fields are copied from the extras into fields so the share button's listener can
	 * read them when it is clicked later.
	 */
	private String share_img;
	private String share_title;
	private String share_introduction;
	private String share_url;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 这个窗口特征是true要在setContentView()之上
		setContentView(R.layout.activity_detail_join_ok);

		// 自定义标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_2);
		
		Intent intent = getIntent();
		// getExtras() returns null for an Intent with no extras, so the caller must start this
		// screen with a Bundle; every read below depends on it.
		Bundle bundle = intent.getExtras();
		share_img = bundle.getString("share_img");
		share_title = bundle.getString("share_title");
		share_introduction = bundle.getString("share_introduction");
		share_url = bundle.getString("share_url");
		
		showTitle("活动报名");

		showBackButton();
		
		ImageView rightButton = (ImageView) findViewById(R.id.rightButton);
		rightButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent intent=new Intent(ActivityDetailJoinOKActivity.this, ShareActivity.class);
				intent.putExtra("from", ShareActivity.FX_FROM_ACT);
				intent.putExtra("share_url", share_url);
				intent.putExtra("share_img", share_img);
				intent.putExtra("share_title", share_title);
				intent.putExtra("share_introduction", share_introduction);
				ActivityDetailJoinOKActivity.this.startActivity(intent);
			}
		});
		
		TextView okTile=(TextView) findViewById(R.id.okTitle);
		okTile.setText("报名成功！");
		
		TextView title2=(TextView) findViewById(R.id.title2);
		title2.setText("报名人数");
		TextView title3=(TextView) findViewById(R.id.title3);
		title3.setText("活动价格");
		TextView title4=(TextView) findViewById(R.id.title4);
		title4.setText("活动地点");
		TextView title5=(TextView) findViewById(R.id.title5);
		title5.setText("截止日期");
		
		TextView text1=(TextView) findViewById(R.id.text1);
		text1.setText(this.getIntent().getExtras().getString("title"));
		TextView text2=(TextView) findViewById(R.id.text2);
		// The sign-up count comes as a string and gets the person-count suffix appended, so "12"
		// is shown as 12 followed by that character.
		text2.setText(this.getIntent().getExtras().getString("baoming")+"人");
		TextView text3=(TextView) findViewById(R.id.text3);
		text3.setText(this.getIntent().getExtras().getString("price"));
		TextView text4=(TextView) findViewById(R.id.text4);
		text4.setText(this.getIntent().getExtras().getString("place"));
		TextView text5=(TextView) findViewById(R.id.text5);
		text5.setText(this.getIntent().getExtras().getString("stoptime"));
		
		Button tjButton=(Button) findViewById(R.id.tjButton);
		tjButton.setText("完成");
		
		tjButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {

				// Only this screen closes, and control returns to whatever started it.
				ActivityDetailJoinOKActivity.this.finish();
				
			}
        });
		
		int screenWidth = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth(); // 手机屏幕的宽度
		// The separator height keeps an 80:768 ratio to the width left after subtracting
		// ViewUtils.dip2px(this, 40). For example, a 1080-pixel screen with a 120-pixel
		// subtraction gives (1080-120)*80/768 = 100. Multiplying before dividing keeps integer
		// precision.
		int screenHeight = (screenWidth-ViewUtils.dip2px(this, 40))*80/768; // 按照比例计算高度
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, screenHeight);
		RelativeLayout layout_image = (RelativeLayout) findViewById(R.id.layout_image);
		
				// The image is built in code with CENTER_CROP so the drawable fills the computed
				// box, cropping any overflow instead of stretching.
				ImageView itemImage = new ImageView(this);
				itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				itemImage.setImageResource(R.drawable.join_ok_sep);

				layout_image.addView(itemImage, params);
		
	}
}
