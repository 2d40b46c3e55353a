/*
 * Tests sign-in with the game's own accounts against the harness server. Quick register shows the
 * generated name and password, and its confirm button signs in. A later login with that account
 * keeps the user id, gets a new session id, saves the name and closes the dialog. An empty
 * password is stopped before any request, a wrong password gives the login error, and a stopped
 * server gives the network error.
 */
package com.test.youxi.kom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.belsanex.ganga.usercenter.info.AccountHistory;
import com.belsanex.ganga.usercenter.info.UserInfo;
import com.belsanex.ganga.usercenter.ui.AccountLoginDialog;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppHarness {
    @Test
    public void splashLeadsToMainScreenWhoseSignInDialogShows() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts until the splash delay has run out.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advances the main looper's clock by 3 seconds so the delayed start of the next activity
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AccountLoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Quick register: the success dialog shows the new account, and its button signs in. */
    JSONObject quickRegister() throws Exception {
        String name = register();
        Dialog success = ShadowDialog.getLatestDialog();
        // The success text is a format filled with the new name first and then the generated
        // password.
        assertEquals(String.format(string("sf_register_success"), name, UserInfo.getPassword()),
                text(success, "tv_message").getText().toString());
        view(success, "btn_confirm").performClick();
        JSONObject player = new JSONObject(reported().substring(2));
        assertEquals("2 " + player, reported());
        assertEquals(name, player.getString("userName"));
        return player;
    }

    @Test
    public void quickRegisterShowsTheNewAccountThenSignsIn() throws Exception {
        assertTrue(quickRegister().getLong("userId") > 0);
    }

    @Test
    public void loginReportsThePlayerAndSavesTheName() throws Exception {
        JSONObject registered = quickRegister();
        String name = registered.getString("userName");
        // Removing the name first ensures that the history check below proves the login saved it,
        // not the quick register.
        AccountHistory.remove(app, name);
        Dialog dialog = launch();
        login(dialog, name, UserInfo.getPassword());
        JSONObject player = new JSONObject(awaitReport().substring(2));
        assertEquals("2 " + player, reported());
        assertEquals(registered.getLong("userId"), player.getLong("userId"));
        assertEquals(name, player.getString("userName"));
        // Each sign-in must get a fresh session id even for the same account.
        assertNotEquals(registered.getString("sessionId"), player.getString("sessionId"));
        assertEquals(name, AccountHistory.load(app).get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyPasswordStopsWithItsMessageAndSendsNothing() throws Exception {
        // With the server stopped, any request that was sent would end in a network-error toast
        // and a report, so one toast and no report prove nothing was sent.
        server.stop();
        login(launch(), "somebody", "");
        assertEquals(string("sf_password_empty"), ShadowToast.getTextOfLatestToast());
        // Waits on a condition that never holds, so the checks below run only after the harness's
        // wait has passed.
        await(() -> false);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", reported());
    }

    void assertLoginFails(String toast) throws Exception {
        // "somebody" is not registered on the harness server, so this login is refused whenever
        // the server is running.
        login(launch(), "somebody", "wrong");
        assertEquals("6 ", awaitReport());
        assertEquals(string(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordGivesTheLoginError() throws Exception {
        assertLoginFails("sf_login_error");
    }

    @Test
    public void unreachableServerGivesTheNetworkError() throws Exception {
        // Stopping the server turns the same login into a connection failure, which must give the
        // network error instead of the login error.
        server.stop();
        assertLoginFails("sf_network_error");
    }
}
