/*
 * Stores whether to sign in automatically, as the auto_login flag in private shared preferences.
 */
package com.belsanex.ganga.usercenter.info;

import android.content.Context;

public final class LoginSettings {
    public static void setAutoLogin(Context context, boolean value) {
        context.getSharedPreferences("sf_login_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("auto_login", value).apply();
    }
}
