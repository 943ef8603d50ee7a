/*
 * Declares a settings "about" screen whose behaviour is entirely inherited from CommonActivity.
 */
package com.mirifen.app;

import android.annotation.SuppressLint;

import com.mirifen.app.common.CommonActivity;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class SettingAboutActivity extends CommonActivity {
	
}
