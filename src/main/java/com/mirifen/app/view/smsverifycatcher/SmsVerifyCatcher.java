package com.mirifen.app.view.smsverifycatcher;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Listens for incoming SMS while a screen is visible (between onStart and onStop) and hands each
 * message's text to the listener, so a verification code can be filled in. It asks for the SMS
 * permission first and starts listening once it is granted.
 */
public class SmsVerifyCatcher {

    private static final int PERMISSION_REQUEST_CODE = 12;

    private final Activity mActivity;
    private final OnSmsCatchListener<String> mListener;
    private BroadcastReceiver mReceiver;

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> listener) {
        this.mActivity = activity;
        this.mListener = listener;
    }

    public void onStart() {
        if (hasPermission()) {
            register();
        } else {
            // hasPermission checks only RECEIVE_SMS, so once that one is granted the receiver
            // registers, whatever happens to READ_SMS.
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS}, PERMISSION_REQUEST_CODE);
        }
    }

    public void onStop() {
        if (mReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. It is logged, and the field is still cleared so a later onStart
                // registers afresh.
                mActivity.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mReceiver = null;
        }
    }

    /**
     * Forward of the activity's permission result: starts listening once the permission is given.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Registers only when this request code comes back and the permission is really held. A
        // denial leaves it unregistered until the next onStart asks again.
        if (requestCode == PERMISSION_REQUEST_CODE && hasPermission()) {
            register();
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
    }

    private void register() {
        // onStart and a permission result can both arrive, and this check keeps the receiver from
        // being registered twice.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                if (messages == null || messages.length == 0) {
                    return;
                }
                // A long SMS comes as several parts in one broadcast; their bodies are joined in
                // array order into one text.
                StringBuilder body = new StringBuilder();
                for (SmsMessage message : messages) {
                    if (message != null && message.getMessageBody() != null) {
                        body.append(message.getMessageBody());
                    }
                }
                if (mListener != null && body.length() > 0) {
                    mListener.onSmsCatch(body.toString());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // SMS_RECEIVED is a system broadcast, so no export flag is needed.
        mActivity.registerReceiver(mReceiver, filter);
    }
}
