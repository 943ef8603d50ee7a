package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Picture picker of the older version (avatar change): hands over to the system gallery and returns
 * the chosen file path in "select_result", the list the caller reads. The caller asks for one
 * picture ("max_select_count" 1), which is all the system picker returns.
 */
public class MultiImageSelectorActivity extends Activity {

	private static final int REQUEST_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs only on first creation. After recreation the picker is already open and its
		// result still arrives in onActivityResult.
		if (savedInstanceState == null) {
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, REQUEST_PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancel, missing data or an unreadable path all finish with no result set, which reaches
		// the caller as RESULT_CANCELED.
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String path = queryPath(data.getData());
			if (path != null) {
				ArrayList<String> result = new ArrayList<String>();
				result.add(path);
				Intent intent = new Intent();
				intent.putStringArrayListExtra("select_result", result);
				setResult(RESULT_OK, intent);
			}
		}
		finish();
	}

	/**
	 * The file path of a gallery item, or null when the provider does not give one.
	 */
	private String queryPath(Uri uri) {
		// A file: URI already holds the path. Any other URI is asked for the DATA column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty cursor gives null, and the cursor is closed either way.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
