/*
 * Keeps the account names as one newline-joined string in private shared preferences. load splits
 * that string back into a list. save and remove each load, edit and rewrite the whole list, so
 * save moves a name to the front and drops its older copy.
 */
package com.belsanex.ganga.usercenter.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/** The account names signed in on this device, newest first, each once. */
public final class AccountHistory {
    private static final String KEY = "accounts";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("sf_account_history", Context.MODE_PRIVATE);
    }

    public static ArrayList<String> load(Context context) {
        String names = preferences(context).getString(KEY, "");
        // Checked first because splitting an empty string would give one empty name instead of an
        // empty list.
        return names.length() == 0 ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names.split("\n")));
    }

    public static void save(Context context, String name) {
        ArrayList<String> names = load(context);
        names.remove(name);
        names.add(0, name);
        store(context, names);
    }

    public static void remove(Context context, String name) {
        ArrayList<String> names = load(context);
        names.remove(name);
        store(context, names);
    }

    private static void store(Context context, ArrayList<String> names) {
        preferences(context).edit().putString(KEY, TextUtils.join("\n", names)).apply();
    }
}
