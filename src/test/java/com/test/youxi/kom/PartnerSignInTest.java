/*
 * Tests sign-in through the three partner SDKs, which are chosen by login type 1, 2 and 3, and the
 * failures when the partner or the user-center server refuses. Each success case signs in as
 * "somebody"/"secret" and reads the player JSON from the "2 " report. It checks that the partner's
 * user id comes back as "extend", that a second sign-in keeps the server user id, and that the
 * name heads the account history. Each failure case expects the "6 " report.
 */
package com.test.youxi.kom;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.belsanex.ganga.usercenter.info.AccountHistory;
import com.haoshijie.sdk.HSJSDK;
import com.liebao.sdk.LBSDK;
import com.misdk.sdk.MISDK;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PartnerSignInTest extends AppHarness {
    JSONObject signIn() throws Exception {
        login(launch(), "somebody", "secret");
        // The report is a two-character code followed by the player JSON; substring(2) drops the
        // code, and the next assertion checks that reported() gives "2 " with that same JSON.
        JSONObject player = new JSONObject(awaitReport().substring(2));
        assertEquals("2 " + player, reported());
        assertEquals("somebody", player.getString("userName"));
        return player;
    }

    /** The partner's user id is the extend; the server keeps one user id for the partner's account. */
    void assertSignsIn(int type, String partnerUserId) throws Exception {
        setLoginType(type);
        JSONObject player = signIn();
        assertEquals(partnerUserId, player.getString("extend"));
        // A second sign-in with the same partner account must map to the same server user id, not
        // a new one.
        assertEquals(player.getLong("userId"), signIn().getLong("userId"));
        assertEquals("somebody", AccountHistory.load(app).get(0));
    }

    @Test
    public void liebaoSignsInAndItsQuickRegisterClearsTheFields() throws Exception {
        // The expected partner id comes from the same SDK call with the same name and password, so
        // the test does not depend on how the SDK forms it.
        assertSignsIn(1, LBSDK.login(null, null, null, "somebody", "secret").getString("userid"));
        Dialog dialog = launch();
        text(dialog, "account_input").setText("somebody");
        text(dialog, "password_input").setText("secret");
        view(dialog, "btn_quick_regist").performClick();
        // Joining both field texts gives "" only when the account and password fields are both
        // cleared.
        assertEquals("", text(dialog, "account_input").getText().toString() + text(dialog, "password_input").getText());
    }

    @Test
    public void miguSignsIn() throws Exception {
        assertSignsIn(2, MISDK.login(null, null, null, "somebody", "secret").getString("userid"));
    }

    @Test
    public void haoshijieSignsInAndItsQuickRegisterOpensTheHint() throws Exception {
        // This SDK nests its user id under data.rid rather than returning a top-level userid.
        assertSignsIn(3, HSJSDK.login(null, null, null, null, null, "somebody", "secret").getJSONObject("data").getString("rid"));
        Dialog dialog = launch();
        assertEquals(View.INVISIBLE, view(dialog, "tv_others_register").getVisibility());
        view(dialog, "btn_quick_regist").performClick();
        assertEquals(string("sf_register_hint"), text(ShadowDialog.getLatestDialog(), "tv_message").getText().toString());
    }

    @Test
    public void partnerRefusingTheLoginGivesTheLoginError() throws Exception {
        setLoginType(1);
        // An empty password makes the partner SDK refuse the sign-in, so the failure comes from
        // the partner rather than the server.
        login(launch(), "somebody", "");
        assertEquals("6 ", awaitReport());
        assertEquals(string("sf_login_error"), ShadowToast.getTextOfLatestToast());
    }

    /** The server refuses the partner's account, or accepts it without a user id. */
    @Test
    public void serverRefusalOrReplyWithoutTheUserIdGivesTheLoginError() throws Exception {
        // A one-element array lets the handler read a reply that the test swaps later, since a
        // lambda can only capture an effectively final variable.
        String[] result = {"{\"result\":\"1\"}"};
        // Port 0 binds any free port, which is read back into the URL below.
        HttpServer bare = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        bare.createContext("/", exchange -> {
            byte[] reply = ("{\"106\":[\"1\"," + result[0] + "]}").getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        bare.start();
        // The URL must be set before launch so that the sign-in goes to this server instead of the
        // harness server.
        metaData().putString("USER_CENTER_URL", "http://localhost:" + bare.getAddress().getPort() + "/");
        setLoginType(1);
        login(launch(), "somebody", "secret");
        assertEquals("6 ", awaitReport());
        // The second case is accepted with result "0" but carries no userid, which must still
        // fail.
        result[0] = "{\"result\":\"0\"}";
        login(launch(), "somebody", "secret");
        assertEquals("6 ", awaitReport());
        bare.stop(0);
    }
}
