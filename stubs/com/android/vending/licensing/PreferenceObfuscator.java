/*
 * Stand-in for the licensing library's obfuscated preference store: a(key, value) stages the
 * obfuscated value, a() commits, b(key, default) reads it back.
 */
package com.android.vending.licensing;

import android.content.SharedPreferences;

import java.security.GeneralSecurityException;

public class PreferenceObfuscator {

    private final SharedPreferences preferences;
    private final AESObfuscator obfuscator;
    private SharedPreferences.Editor editor;

    public PreferenceObfuscator(SharedPreferences preferences, AESObfuscator obfuscator) {
        this.preferences = preferences;
        this.obfuscator = obfuscator;
    }

    public void a(String key, String value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        try {
            editor.putString(key, obfuscator.obfuscate(value));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns the stored value, or defaultValue where nothing readable is stored. */
    public String b(String key, String defaultValue) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        try {
            return obfuscator.unobfuscate(stored);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public void a() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
