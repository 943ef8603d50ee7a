package com.mirifen.app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mirifen.app.application.Global;

/**
 * Base of the older version's tab fragments: the host activity, the application object, toasts and
 * notices.
 */
public class CommonFragment extends Fragment {

    protected Activity activity;
    /**
     * Set at construction and set again on attach.
     */
    protected Global global = Global.getInstance();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity. activity stays null before attach, which the checks below
        // rely on; it is not cleared on detach.
        activity = (Activity) context;
        global = Global.getInstance();
    }

    protected void showToast(String msg) {
        if (activity != null) {
            Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A notice with one confirm button that only closes it.
     */
    protected void showDialog(String msg) {
        // No notice without a live host activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .create()
                .show();
    }
}
