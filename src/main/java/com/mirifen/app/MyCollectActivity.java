/*
 * Builds its whole screen in code: a title bar with a back link, a row of three radio tabs, and a
 * container that takes the rest of the height. Each tab's fragment is found again by its tag after
 * the activity is recreated, or made fresh. Checking a tab calls show(), which hides the fragment
 * in "shown" and shows or adds the chosen one. "shown" and "containerId" are the state shared by
 * onCreate, show() and onSaveInstanceState.
 */
package com.mirifen.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * "我的"-我的收藏 of the older version: three tabs over the favourite cars (CollectFragmentOne),
 * quotes (CollectFragmentTwo) and dealers (CollectFragmentThree). The dealer list's call button
 * reaches its fragment through getFragmentThree().
 */
public class MyCollectActivity extends FragmentActivity {

	private CollectFragmentOne fragmentOne;
	private CollectFragmentTwo fragmentTwo;
	private CollectFragmentThree fragmentThree;
	private Fragment shown;
	private int containerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		float density = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		FrameLayout titleBar = new FrameLayout(this);
		TextView back = new TextView(this);
		back.setText("返回");
		back.setGravity(Gravity.CENTER_VERTICAL);
		back.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.addView(back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
		TextView title = new TextView(this);
		title.setText("我的收藏");
		title.setTextSize(17);
		titleBar.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

		RadioGroup tabs = new RadioGroup(this);
		tabs.setOrientation(RadioGroup.HORIZONTAL);
		String[] titles = {"车型", "报价", "经销商"};
		final int[] tabIds = new int[titles.length];
		for (int i = 0; i < titles.length; i++) {
			RadioButton tab = new RadioButton(this);
			tabIds[i] = View.generateViewId();
			tab.setId(tabIds[i]);
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tabs.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		FrameLayout container = new FrameLayout(this);
		// Fragments that the FragmentManager restores go back into the container whose id they
		// were added with. So the id saved in onSaveInstanceState is reused here, and a new id is
		// generated only on a fresh start.
		containerId = savedInstanceState == null ? View.generateViewId() : savedInstanceState.getInt("containerId", View.generateViewId());
		container.setId(containerId);
		root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		// restored() finds a fragment by its class name, the same tag show() gives it when adding.
		// A new instance is made only when the manager holds none.
		fragmentOne = restored(CollectFragmentOne.class);
		if (fragmentOne == null) {
			fragmentOne = new CollectFragmentOne();
		}
		fragmentTwo = restored(CollectFragmentTwo.class);
		if (fragmentTwo == null) {
			fragmentTwo = new CollectFragmentTwo();
		}
		fragmentThree = restored(CollectFragmentThree.class);
		if (fragmentThree == null) {
			fragmentThree = new CollectFragmentThree();
		}
		// After a restore, this finds the fragment that was visible so show() can hide it. On a
		// fresh start nothing is added yet, so "shown" stays null.
		for (Fragment f : new Fragment[]{fragmentOne, fragmentTwo, fragmentThree}) {
			if (f.isAdded() && !f.isHidden()) {
				shown = f;
			}
		}
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == tabIds[0]) {
					show(fragmentOne);
				} else if (checkedId == tabIds[1]) {
					show(fragmentTwo);
				} else if (checkedId == tabIds[2]) {
					show(fragmentThree);
				}
			}
		});
		// Checking the first tab fires the listener, so the first tab's fragment is shown on every
		// start. After recreation, this hides whichever fragment had been visible.
		tabs.check(tabIds[0]);
	}

	/**
	 * Each tab's fragment is added once and afterwards only shown or hidden, so its list survives
	 * tab switches.
	 */
	private void show(Fragment fragment) {
		// Checking the tab that is already showing would otherwise commit a transaction that
		// changes nothing.
		if (fragment == shown) {
			return;
		}
		androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (shown != null) {
			transaction.hide(shown);
		}
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			// The class name is the tag, which restored() looks up after recreation.
			transaction.add(containerId, fragment, fragment.getClass().getName());
		}
		transaction.commit();
		// "shown" is updated at once, while the committed transaction runs later on the main
		// thread.
		shown = fragment;
	}

	private <T extends Fragment> T restored(Class<T> type) {
		// When no fragment has the tag, the lookup gives null, and casting null gives null.
		return type.cast(getSupportFragmentManager().findFragmentByTag(type.getName()));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to keep the container id stable across recreation.
		outState.putInt("containerId", containerId);
	}

	/**
	 * This may be a fragment the manager restored, not one made in this onCreate.
	 */
	public CollectFragmentThree getFragmentThree() {
		return fragmentThree;
	}
}
