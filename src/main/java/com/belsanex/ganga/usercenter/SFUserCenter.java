package com.belsanex.ganga.usercenter;

import android.app.Activity;

import com.belsanex.ganga.usercenter.ui.AccountLoginDialog;

/** The user center a game signs its players in through. */
public final class SFUserCenter {
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String SESSION_ID = "sessionId";
    public static final String EXTEND = "extend";
    private static final SFUserCenter INSTANCE = new SFUserCenter();
    private Activity activity;
    private Listener listener;

    /** Told how a sign-in ends: 2 signed in (data: the player's JSON), 5 cancelled, 6 failed. */
    public interface Listener {
        void onCallBack(int code, String data);
    }

    public static SFUserCenter instance() {
        return INSTANCE;
    }

    public void login(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        new AccountLoginDialog(activity, "login").show();
    }

    public Activity getActivity() {
        return this.activity;
    }

    public Listener getListener() {
        return this.listener;
    }
}
