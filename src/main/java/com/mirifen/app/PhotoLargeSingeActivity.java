/*
 * Shows one picture full screen on a black zoomable PhotoView. FinalBitmap loads the "picUrl"
 * extra into it, and a single tap closes the screen.
 */
package com.mirifen.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mirifen.app.common.CommonActivity;

import net.tsz.afinal.FinalBitmap;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen zoomable view of one picture (older version; extra "picUrl", a dealer's avatar);
 * a tap closes it.
 */
public class PhotoLargeSingeActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, as the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PhotoView photoView = new PhotoView(this);
		photoView.setBackgroundColor(Color.BLACK);
		setContentView(photoView);
		FinalBitmap.create(this).display(photoView, getIntent().getStringExtra("picUrl"));
		photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				finish();
			}
		});
	}
}
