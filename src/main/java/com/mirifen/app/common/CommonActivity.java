package com.mirifen.app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mirifen.app.R;
import com.mirifen.app.application.Global;

import java.util.Map;

/**
 * Base of the older version's screens. They set their own content view and custom title bar
 * (R.layout.title*, which hold the R.id.title text and the R.id.leftButton back button); this
 * base fills the title, shows toasts, alerts and a progress dialog, and receives list clicks
 * from the older adapters.
 */
public class CommonActivity extends Activity {

    protected Global global;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned here, so global stays null until a subclass has called super.onCreate.
        global = Global.getInstance();
    }

    /**
     * Sets the text of the custom title bar.
     */
    protected void showTitle(String title) {
        // Null before setContentView or when the layout lacks R.id.title; instanceof also rejects
        // null, so the call then does nothing.
        View view = findViewById(R.id.title);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the back button of the custom title bar; it closes the screen.
     */
    protected void showBackButton() {
        View back = findViewById(R.id.leftButton);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void showToast(String msg) {
        // The application context keeps the toast from holding on to this screen.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A notice with one confirm button that only closes it.
     */
    protected void showDialog(String msg) {
        // A dialog on a finishing activity can fail with a window error, so it is skipped.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .create()
                .show();
    }

    protected void showLoading(String msg) {
        // One dialog is made lazily and reused; later calls only change its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Back cannot dismiss it, so every showLoading needs a matching hideLoading.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called by the older list adapters with the clicked row's data; screens with such lists
     * override it.
     */
    public void clickListItem(Map<String, String> tag) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destroy so the dialog does not outlive this activity's window.
        hideLoading();
        super.onDestroy();
    }
}
