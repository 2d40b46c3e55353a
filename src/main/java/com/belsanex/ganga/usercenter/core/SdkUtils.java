package com.belsanex.ganga.usercenter.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Patterns;

import com.belsanex.ganga.usercenter.ResourceHelper;
import com.belsanex.ganga.usercenter.SFUserCenter;

public final class SdkUtils {
    private static boolean loggedIn;

    private static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A meta-data string, or null when the key is missing or holds another type. */
    public static String getConfigString(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? null : metaData.getString(key);
    }

    /** The raw meta-data value: the manifest gives numbers as Integer or Float. */
    public static Object getConfigValue(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? null : metaData.get(key);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) SFUserCenter.instance().getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The message of the first rule the input breaks, or null when it keeps them all. */
    public static String checkLoginInput(Context context, String account, String password, boolean isEmail) {
        if (account.length() == 0) {
            return ResourceHelper.getString(context, "sf_account_empty");
        }
        if (password.length() == 0) {
            return ResourceHelper.getString(context, "sf_password_empty");
        }
        if (isEmail && !Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            return ResourceHelper.getString(context, "sf_email_error");
        }
        return null;
    }

    /** The device's id, which the partner SDK signs its players on with. */
    public static String getSsoId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }
}
