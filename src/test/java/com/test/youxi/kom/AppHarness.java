package com.test.youxi.kom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.ResourceHelper;
import com.belsanex.ganga.usercenter.core.SdkUtils;
import com.belsanex.ganga.usercenter.info.AccountHistory;
import com.belsanex.ganga.usercenter.stub.UserCenterServer;
import com.belsanex.ganga.usercenter.ui.AccountLoginDialog;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app in Robolectric beside the user-center stand-in, on the manifest's port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    final Application app = RuntimeEnvironment.getApplication();
    UserCenterServer server;
    MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = new UserCenterServer(URI.create(SdkUtils.getConfigString(app, "USER_CENTER_URL")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The manifest's meta-data, where the SDK reads its settings. */
    Bundle metaData() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    void setLoginType(int type) {
        metaData().putInt("LOGIN_TYPE", type);
    }

    /** Starts the main screen, which opens the sign-in dialog. */
    Dialog launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    static View view(Dialog dialog, String name) {
        return dialog.findViewById(ResourceHelper.getViewId(dialog.getContext(), name));
    }

    static TextView text(Dialog dialog, String name) {
        return (TextView) view(dialog, name);
    }

    static void login(Dialog dialog, String account, String password) {
        text(dialog, "account_input").setText(account);
        text(dialog, "password_input").setText(password);
        view(dialog, "btn_login_immediately").performClick();
    }

    /** Quick register from a new dialog, up to the success dialog; the new name. */
    String register() throws InterruptedException {
        view(launch(), "btn_quick_regist").performClick();
        await(() -> !(ShadowDialog.getLatestDialog() instanceof AccountLoginDialog));
        return AccountHistory.load(app).get(0);
    }

    /** What MainActivity shows of the listener's report: "code data". */
    String reported() {
        return ((TextView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /** Runs the main looper until the condition holds, as the server replies on another thread. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String awaitReport() throws InterruptedException {
        await(() -> !reported().isEmpty());
        return reported();
    }

    String string(String name) {
        return ResourceHelper.getString(app, name);
    }
}
