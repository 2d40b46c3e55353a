/*
 * Shows a login dialog that cannot be cancelled by touching outside it, where the player types an
 * account and password and then logs in or registers. The route depends on
 * UserInfo.getLoginType(): types 1, 2 and 3 go through LBSDK, MISDK and loginHaoshijie, and any
 * other type sends LoginRequest or QuickRegisterRequest through RequestSender. A successful
 * third-party SDK login is then reported to the server by reportThirdPartyLogin, whose
 * ThirdPartyResponseCallback passes the reply on to ThirdPartyLoginCallback. Every outcome becomes
 * a Message for DialogHandler: 1 for success, 2 for a login failure, 3 for a network failure. The
 * account field, the more-account icon, the history flag and the context are static so that
 * resetAccountInput and the helper classes can reach them, and onCreate must run before any of
 * them is used.
 */
package com.belsanex.ganga.usercenter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.haoshijie.sdk.HSJSDK;
import com.liebao.sdk.LBSDK;
import com.misdk.sdk.MISDK;
import com.belsanex.ganga.usercenter.ResourceHelper;
import com.belsanex.ganga.usercenter.SFUserCenter;
import com.belsanex.ganga.usercenter.core.ConfigLoader;
import com.belsanex.ganga.usercenter.core.LoginResultListener;
import com.belsanex.ganga.usercenter.core.RequestCodes;
import com.belsanex.ganga.usercenter.core.RequestParams;
import com.belsanex.ganga.usercenter.core.RequestSender;
import com.belsanex.ganga.usercenter.core.ResponseListener;
import com.belsanex.ganga.usercenter.core.SdkUtils;
import com.belsanex.ganga.usercenter.info.AccountHistory;
import com.belsanex.ganga.usercenter.info.UserInfo;
import com.belsanex.ganga.usercenter.protocol.LoginRequest;
import com.belsanex.ganga.usercenter.protocol.QuickRegisterRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountLoginDialog extends Dialog implements View.OnClickListener {
    EditText passwordInput;
    ImageView clearPasswordButton;
    ImageView clearAccountButton;
    /**
     * Static so that resetAccountInput, HistoryItemClickListener and OthersRegisterSpan can reach
     * it without an instance; each call to onCreate replaces it.
     */
    static EditText accountInput;
    Handler handler;
    /**
     * Set in the constructor and used for toasts, config lookups and history. The register paths
     * cast it to Activity, so for login types 1 and 2 the dialog must be built with an Activity.
     */
    static Context appContext;
    private String initialAccount;
    ListView historyList;
    ArrayList<String> historyAccounts;
    private static ImageView moreAccountView;
    /**
     * True while a registration is under way. DialogHandler checks it together with
     * UserInfo.getRegisterFlag() to show RegisterSuccessDialog instead of reporting a login.
     */
    boolean pendingRegister;
    /**
     * Holds the account of the latest successful SDK login; reportThirdPartyLogin sends it as
     * "username".
     */
    String lastAccount = "";
    /**
     * Tracks whether the history list is open, so the more-account icon works as a toggle; the
     * text watcher, item clicks and resetAccountInput all set it back to false.
     */
    static boolean historyShown = false;

    /**
     * The account argument must be a String because of the cast below. Passing "login", in any
     * letter case, makes onCreate fill the field from UserInfo instead.
     */
    public AccountLoginDialog(Context context, Object account) {
        super(context, ResourceHelper.getStyleId(context, "sf_dialog_style"));
        new ConfigLoader();
        this.pendingRegister = false;
        this.handler = new DialogHandler(this);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        AccountLoginDialog.appContext = context;
        this.initialAccount = (String) account;
        // requestFeature must be called before any content is set, and content is only set at the
        // end of onCreate.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public static Context getAppContext() {
        return AccountLoginDialog.appContext;
    }

    /**
     * Clears the account field only when it shows exactly the given account, shows or hides the
     * more-account icon according to hasHistory, and marks the list as closed. It uses the static
     * views, so it needs a dialog that has already run onCreate.
     */
    public static void resetAccountInput(String account, boolean hasHistory) {
        if (account.equals(accountInput.getText().toString())) {
            accountInput.setText("");
        }
        if (hasHistory) {
            moreAccountView.setVisibility(View.VISIBLE);
        } else {
            moreAccountView.setVisibility(View.INVISIBLE);
        }
        historyShown = false;
    }

    private int getResourceId(String name) {
        return ResourceHelper.getViewId(this.getContext(), name);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this.getContext(), ResourceHelper.getLayoutId(this.getContext(), "belsanex_login_input_dialog"), null);
        accountInput = view.findViewById(this.getResourceId("account_input"));
        // "login" means no account was supplied; the field then stays empty if UserInfo has no
        // user name.
        if (this.initialAccount.equalsIgnoreCase("login")) {
            if (UserInfo.getUserName() != null) {
                accountInput.setText(UserInfo.getUserName());
            }
        } else {
            accountInput.setText(this.initialAccount);
        }
        ClearAccountWatcher accountTextWatcher = new ClearAccountWatcher(this);
        accountInput.addTextChangedListener(accountTextWatcher);
        this.clearAccountButton = view.findViewById(this.getResourceId("clear_account"));
        this.clearAccountButton.setOnClickListener(this);
        this.historyList = view.findViewById(this.getResourceId("history_accounts"));
        this.historyList.bringToFront();
        HistoryItemClickListener historyItemClickListener = new HistoryItemClickListener(this);
        this.historyList.setOnItemClickListener(historyItemClickListener);
        this.historyAccounts = AccountHistory.load(appContext);
        moreAccountView = view.findViewById(this.getResourceId("more_account"));
        moreAccountView.setOnClickListener(this);
        // The icon is hidden only when the loaded list exists and is empty; a null list leaves it
        // visible.
        if (this.historyAccounts != null && this.historyAccounts.size() == 0) {
            moreAccountView.setVisibility(View.INVISIBLE);
        } else {
            moreAccountView.setVisibility(View.VISIBLE);
        }
        this.passwordInput = view.findViewById(this.getResourceId("password_input"));
        this.clearPasswordButton = view.findViewById(this.getResourceId("clear_password"));
        this.clearPasswordButton.setOnClickListener(this);
        ClearPasswordWatcher passwordTextWatcher = new ClearPasswordWatcher(this);
        this.passwordInput.addTextChangedListener(passwordTextWatcher);
        view.findViewById(this.getResourceId("btn_quick_regist")).setOnClickListener(this);
        view.findViewById(this.getResourceId("btn_login_immediately")).setOnClickListener(this);
        TextView othersTextView = view.findViewById(this.getResourceId("tv_others_register"));
        String othersText = othersTextView.getText().toString();
        SpannableString othersSpan = new SpannableString(othersText);
        OthersRegisterSpan othersRegisterSpan = new OthersRegisterSpan(this);
        // The span covers the whole text, so a tap anywhere on it runs OthersRegisterSpan. The
        // LinkMovementMethod set below is what lets a ClickableSpan receive taps.
        othersSpan.setSpan(othersRegisterSpan, 0, othersText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan othersColorSpan = new ForegroundColorSpan(-6710887);
        othersSpan.setSpan(othersColorSpan, 0, othersText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        othersTextView.setText(othersSpan);
        othersTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Login types 1, 2 and 3 hide the other-register link; every other type keeps it.
        if (UserInfo.getLoginType() == 1 || UserInfo.getLoginType() == 2 || UserInfo.getLoginType() == 3) {
            othersTextView.setVisibility(View.INVISIBLE);
        }
        TextView forgotTextView = view.findViewById(this.getResourceId("tv_forgot_passwd"));
        String forgotText = forgotTextView.getText().toString();
        SpannableString forgotSpan = new SpannableString(forgotText);
        ForgotPasswordSpan forgotPasswordSpan = new ForgotPasswordSpan(this);
        forgotSpan.setSpan(forgotPasswordSpan, 0, forgotText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Reuses the same colour span object for the forgot-password text.
        forgotSpan.setSpan(othersColorSpan, 0, forgotText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgotTextView.setText(forgotSpan);
        forgotTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.setContentView(view);
    }

    /**
     * Reads the channel, sub-channel and key, falling back to the stringified getConfigValue
     * whenever getConfigString returns null. It hashes the password, builds a verify code, and
     * calls HSJSDK.login. On code 0 it stores data.rid as the extend value and reports the login
     * to the server. Any other code, or any exception while reading the reply, sends 2.
     */
    public final void loginHaoshijie(String username, String password) throws UnsupportedEncodingException {
        Log.e("hsj", "haoshijieLogin");
        String channel_id = SdkUtils.getConfigString(AccountLoginDialog.appContext, "HAOSHIJIE_CHANNEL_ID");
        if (channel_id == null) {
            channel_id = String.valueOf(SdkUtils.getConfigValue(AccountLoginDialog.appContext, "HAOSHIJIE_CHANNEL_ID"));
        }
        String sub_channel_id = SdkUtils.getConfigString(AccountLoginDialog.appContext, "HAOSHIJIE_SUB_CHANNEL_ID");
        if (sub_channel_id == null) {
            sub_channel_id = String.valueOf(SdkUtils.getConfigValue(AccountLoginDialog.appContext, "HAOSHIJIE_SUB_CHANNEL_ID"));
        }
        String hsjKey = SdkUtils.getConfigString(AccountLoginDialog.appContext, "HAOSHIJIE_KEY");
        if (hsjKey == null) {
            hsjKey = String.valueOf(SdkUtils.getConfigValue(AccountLoginDialog.appContext, "HAOSHIJIE_KEY"));
        }
        // Converts to whole seconds; for example, 12345678 ms becomes "12345".
        String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        // The SDK receives pw, the MD5 of the URL-encoded password, and never the raw password.
        String pw = md5(URLEncoder.encode(password, "UTF-8"));
        // The verify code is the MD5 of the URL-encoded concatenation, in this order: username,
        // pw, channel, sub-channel, timestamp and key.
        String verifyCodes = md5(URLEncoder.encode(String.valueOf(username) + pw + channel_id + sub_channel_id + timestamp + hsjKey, "UTF-8"));
        JSONObject resultJson = HSJSDK.login(channel_id, sub_channel_id, timestamp, verifyCodes, hsjKey, username, pw);
        Log.e("hsj", "resuleJson= " + resultJson);
        try {
            String code = resultJson.getString("code");
            // Integer.valueOf throws on a non-numeric code, and the catch turns that into result
            // 2.
            switch (Integer.valueOf(code).intValue()) {
                case 0: {
                    this.lastAccount = username;
                    String hsjUserId = resultJson.getJSONObject("data").getString("rid");
                    UserInfo.setExtend(hsjUserId);
                    this.reportThirdPartyLogin(hsjUserId, "0", new ThirdPartyLoginCallback(this, username));
                    return;
                }
                default: {
                    this.sendResult(2);
                }
            }
        } catch (Exception e) {
            Log.e("yijie", e.getMessage());
            this.sendResult(2);
        }
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, which is always 32 characters long. It
     * returns null if the algorithm or the charset is unavailable.
     */
    private static String md5(String s) {
        byte[] messageDigest;
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            messageDigest = md.digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return digest;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return digest;
        }
        int length = messageDigest.length;
        StringBuilder hexString = new StringBuilder(length << 1);
        for (byte b : messageDigest) {
            // Pads small bytes so each byte gives exactly two characters; for example, 0x0a
            // becomes "0a", not "a".
            if ((b & 255) < 16) {
                hexString.append('0');
            }
            hexString.append(Integer.toHexString(b & 255));
        }
        return hexString.toString();
    }

    /**
     * Sends two parameters: the login type as text, then a JSON object with the third-party ids,
     * the current UserInfo user id and session (sent as "token"), and lastAccount. The reply goes
     * to ThirdPartyResponseCallback, which passes it to callback.
     */
    private void reportThirdPartyLogin(String thirduserid, String thirdsessionid, LoginResultListener callback) {
        RequestParams params = new RequestParams();
        params.add(String.valueOf(UserInfo.getLoginType()), 2);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("thirduserid", thirduserid);
            jsonObject.put("thirdsessionid", thirdsessionid);
            jsonObject.put("userid", UserInfo.getUserId());
            jsonObject.put("token", UserInfo.getSessionId());
            jsonObject.put("username", this.lastAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseListener listener = new ThirdPartyResponseCallback(this, callback);
        params.add(jsonObject.toString(), 2);
        RequestSender requestSender = new RequestSender();
        requestSender.send(appContext, 1, params, RequestCodes.THIRD_PARTY_LOGIN, RequestCodes.THIRD_PARTY_LOGIN_RESULT, listener);
    }

    @Override
    public final void onClick(View view) {
        // Each id is looked up by resource name on every click, and the first match wins.
        int viewId = view.getId();
        if (viewId == this.getResourceId("clear_account")) {
            accountInput.setText("");
            this.passwordInput.setText("");
        } else if (viewId == this.getResourceId("more_account")) {
            if (historyShown) {
                this.historyList.setVisibility(View.INVISIBLE);
                historyShown = false;
            } else {
                // Reloads the history each time the list opens, so entries added or removed since
                // onCreate appear; the adapter and historyAccounts stay the same list, as
                // HistoryItemClickListener needs.
                this.historyAccounts = AccountHistory.load(AccountLoginDialog.appContext);
                HistoryAccountAdapter adapter = new HistoryAccountAdapter(AccountLoginDialog.appContext, this.historyAccounts);
                this.historyList.setAdapter(adapter);
                this.historyList.setVisibility(View.VISIBLE);
                historyShown = true;
            }
        } else if (viewId == this.getResourceId("clear_password")) {
            this.passwordInput.setText("");
        } else if (viewId == this.getResourceId("btn_quick_regist")) {
            // Registration is refused without a network, whatever the login type.
            if (!SdkUtils.isNetworkAvailable()) {
                Toast.makeText(appContext, ResourceHelper.getString(AccountLoginDialog.appContext, "sf_network_error"), Toast.LENGTH_LONG).show();
                return;
            }
            // Types 1 and 2 call the SDK register synchronously and, when it returns 1, clear both
            // fields for a fresh login. Type 3 closes this dialog and opens AccountHintDialog. Any
            // other type sends a quick-register request.
            if (1 == UserInfo.getLoginType()) {
                int result = LBSDK.register((Activity) appContext).intValue();
                if (result == 1) {
                    accountInput.setText("");
                    this.passwordInput.setText("");
                    accountInput.requestFocus();
                } else {
                    Toast.makeText(appContext, ResourceHelper.getString(AccountLoginDialog.appContext, "sf_register_error"), Toast.LENGTH_LONG).show();
                }
            } else if (2 == UserInfo.getLoginType()) {
                int result = MISDK.register((Activity) appContext).intValue();
                if (result == 1) {
                    accountInput.setText("");
                    this.passwordInput.setText("");
                    accountInput.requestFocus();
                } else {
                    Toast.makeText(appContext, ResourceHelper.getString(AccountLoginDialog.appContext, "sf_register_error"), Toast.LENGTH_LONG).show();
                }
            } else if (3 == UserInfo.getLoginType()) {
                this.pendingRegister = true;
                this.dismiss();
                Context context = this.getContext();
                String username = accountInput.getText().toString();
                AccountHintDialog dialog = new AccountHintDialog(context, username);
                dialog.show();
            } else {
                this.pendingRegister = true;
                QuickRegisterRequest request = new QuickRegisterRequest(RequestCodes.QUICK_REGISTER);
                ResponseListener listener = new QuickRegisterCallback(this);
                RequestSender requestSender = new RequestSender();
                requestSender.send(appContext, 5, request, RequestCodes.QUICK_REGISTER, RequestCodes.QUICK_REGISTER_RESULT, listener);
            }
        } else if (viewId == this.getResourceId("btn_login_immediately")) {
            // Local input checks apply only to type 0; for other types errorMessage stays null and
            // the input goes to the SDK unchecked.
            String errorMessage = null;
            if (UserInfo.getLoginType() == 0) {
                // An "@" in the account selects the other validation mode of checkLoginInput.
                if (accountInput.getText().toString().contains("@")) {
                    errorMessage = SdkUtils.checkLoginInput(AccountLoginDialog.appContext, accountInput.getText().toString(), this.passwordInput.getText().toString(), true);
                } else {
                    errorMessage = SdkUtils.checkLoginInput(AccountLoginDialog.appContext, accountInput.getText().toString(), this.passwordInput.getText().toString(), false);
                }
            }
            // The network check comes before the input error, so with no network the network toast
            // is the one shown.
            if (!SdkUtils.isNetworkAvailable()) {
                Toast.makeText(appContext, ResourceHelper.getString(AccountLoginDialog.appContext, "sf_network_error"), Toast.LENGTH_LONG).show();
                return;
            }
            if (errorMessage != null) {
                Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
                return;
            }
            // Cleared so that DialogHandler reports a plain login even if an earlier registration
            // attempt set the flag.
            this.pendingRegister = false;
            String username = accountInput.getText().toString();
            String password = this.passwordInput.getText().toString();
            if (UserInfo.getLoginType() == 1) {
                String channel_id = SdkUtils.getConfigString(AccountLoginDialog.appContext, "LIEBAO_CHANNEL_ID");
                if (channel_id == null) {
                    channel_id = String.valueOf(SdkUtils.getConfigValue(AccountLoginDialog.appContext, "LIEBAO_CHANNEL_ID"));
                }
                String sub_channel_id = SdkUtils.getConfigString(AccountLoginDialog.appContext, "LIEBAO_SUB_CHANNEL_ID");
                if (sub_channel_id == null) {
                    sub_channel_id = String.valueOf(SdkUtils.getConfigValue(AccountLoginDialog.appContext, "LIEBAO_SUB_CHANNEL_ID"));
                }
                JSONObject resultJson = LBSDK.login(SdkUtils.getSsoId(AccountLoginDialog.appContext), channel_id, sub_channel_id, username, password);
                try {
                    String string = resultJson.getString("result");
                    // For LBSDK and MISDK, result "1" means success, while the loginHaoshijie path
                    // treats code 0 as success.
                    switch (Integer.valueOf(string)) {
                        case 1: {
                            this.lastAccount = username;
                            String lbUserId = resultJson.getString("userid");
                            String thirdsessionid = resultJson.getString("sessionid");
                            UserInfo.setExtend(lbUserId);
                            this.reportThirdPartyLogin(lbUserId, thirdsessionid, new ThirdPartyLoginCallback(this, username));
                            break;
                        }
                        default:
                            this.sendResult(2);
                            break;
                    }
                } catch (Exception e) {
                    Log.e("yijie", e.getMessage());
                    this.sendResult(2);
                }
            } else if (UserInfo.getLoginType() == 2) {
                String channel_id = SdkUtils.getConfigString(AccountLoginDialog.appContext, "MIGU_CHANNEL_ID");
                if (channel_id == null) {
                    channel_id = String.valueOf(SdkUtils.getConfigValue(AccountLoginDialog.appContext, "MIGU_CHANNEL_ID"));
                }
                String app_key = SdkUtils.getConfigString(AccountLoginDialog.appContext, "MIGU_APP_KEY");
                if (app_key == null) {
                    app_key = String.valueOf(SdkUtils.getConfigValue(AccountLoginDialog.appContext, "MIGU_APP_KEY"));
                }
                String sub_channel_id = SdkUtils.getConfigString(AccountLoginDialog.appContext, "MIGU_SUB_CHANNEL_ID");
                if (sub_channel_id == null) {
                    sub_channel_id = String.valueOf(SdkUtils.getConfigValue(AccountLoginDialog.appContext, "MIGU_SUB_CHANNEL_ID"));
                }
                JSONObject resultJson = MISDK.login(channel_id, app_key, sub_channel_id, username, password);
                try {
                    String string = resultJson.getString("result");
                    switch (Integer.valueOf(string)) {
                        case 1: {
                            this.lastAccount = username;
                            String miguUserId = resultJson.getString("userid");
                            String thirdsessionid = resultJson.getString("sessionid");
                            UserInfo.setExtend(miguUserId);
                            this.reportThirdPartyLogin(miguUserId, thirdsessionid, new ThirdPartyLoginCallback(this, username));
                            break;
                        }
                        default:
                            this.sendResult(2);
                            break;
                    }
                } catch (Exception e) {
                    Log.e("yijie", e.getMessage());
                    this.sendResult(2);
                }
            } else if (UserInfo.getLoginType() == 3) {
                try {
                    this.loginHaoshijie(username, password);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // The server login reuses QuickRegisterCallback, which also parses LOGIN_RESULT
                // replies.
                LoginRequest request = new LoginRequest(RequestCodes.LOGIN, username, password);
                ResponseListener listener = new QuickRegisterCallback(this);
                RequestSender requestSender = new RequestSender();
                requestSender.send(appContext, 5, request, RequestCodes.LOGIN, RequestCodes.LOGIN_RESULT, listener);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back press reports code 5 to the SFUserCenter listener and closes the
        // dialog; repeats from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SFUserCenter.instance().getListener().onCallBack(5, "");
            this.dismiss();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Posts the code to DialogHandler, which shows the toast and calls the listener on the
     * handler's thread.
     */
    void sendResult(int result) {
        Message m = new Message();
        m.what = result;
        this.handler.sendMessage(m);
    }
}
