package com.mirifen.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.mirifen.app.Global;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Preferences whose values are kept AES-GCM encrypted, one store per name ("USER" holds the
 * login). The key is made once per install and kept in the app's private storage.
 */
public class SPEncryptUtils {

    private static final String KEY_STORE = "SPEncryptUtils.key";

    private final SharedPreferences sp;

    private SPEncryptUtils(String name) {
        sp = Global.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPEncryptUtils getInstance(String name) {
        return new SPEncryptUtils(name);
    }

    public void put(String name, Object value) {
        sp.edit().putString(name, encrypt(String.valueOf(value))).apply();
    }

    public String getString(String name) {
        return getString(name, "");
    }

    public String getString(String name, String defValue) {
        String value = sp.getString(name, null);
        return value == null ? defValue : decrypt(value);
    }

    public int getInt(String name, int defValue) {
        String value = getString(name, null);
        return value == null ? defValue : Integer.parseInt(value);
    }

    public boolean getBoolean(String name, boolean defValue) {
        String value = getString(name, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    private static synchronized SecretKeySpec key() {
        SharedPreferences keys = Global.getInstance().getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE);
        String stored = keys.getString("key", null);
        byte[] raw;
        if (stored == null) {
            raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            keys.edit().putString("key", Base64.encodeToString(raw, Base64.NO_WRAP)).apply();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(raw, "AES");
    }

    private static String encrypt(String plain) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String stored) {
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, 12));
            return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
