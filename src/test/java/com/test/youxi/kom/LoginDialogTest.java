/*
 * Drives the sign-in dialog through Robolectric against the UserCenterServer that AppHarness
 * starts. It covers saved-account listing, choosing and deleting, the clear buttons, the two text
 * links, cancelling with the back key, and the prefilled account name. Accounts come from real
 * quick registrations, so the stored history holds names the server made.
 */
package com.test.youxi.kom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.ResourceHelper;
import com.belsanex.ganga.usercenter.info.AccountHistory;
import com.belsanex.ganga.usercenter.info.UserInfo;
import com.belsanex.ganga.usercenter.ui.AccountLoginDialog;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginDialogTest extends AppHarness {
    /**
     * Calls the first ClickableSpan's onClick directly, because the link is a span in the text and
     * not a listener on the view.
     */
    static void clickLink(Dialog dialog, String name) {
        TextView link = text(dialog, name);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
    }

    /**
     * Builds a fresh row from the adapter and clicks its delete icon; the listener acts on the
     * adapter's list, whatever row it was built into.
     */
    static void deleteRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(ResourceHelper.getViewId(row.getContext(), "history_account_delete")).performClick();
    }

    @Test
    public void savedAccountsAreListedChosenAndDeleted() throws Exception {
        // Two registrations store two names with the newer first, so the list should read second,
        // then first.
        String first = register();
        String second = register();
        Dialog dialog = launch();
        View more = view(dialog, "more_account");
        ListView list = (ListView) view(dialog, "history_accounts");
        more.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList(second, first), Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
        // Choosing row 1 should put the older name in the account field and hide the list again.
        list.performItemClick(null, 1, 1);
        assertEquals(first, text(dialog, "account_input").getText().toString());
        assertEquals(View.INVISIBLE, list.getVisibility());
        more.performClick();
        // Deleting the name shown in the account field clears that field. One name remains, so
        // more_account stays visible.
        deleteRow(list, 1);
        assertEquals("", text(dialog, "account_input").getText().toString());
        assertEquals(Arrays.asList(second), AccountHistory.load(app));
        assertEquals(View.VISIBLE, more.getVisibility());
        // Deleting the last name empties the history and hides more_account.
        deleteRow(list, 0);
        assertEquals(View.INVISIBLE, more.getVisibility());
        assertTrue(AccountHistory.load(app).isEmpty());
    }

    @Test
    public void clearButtonsEmptyTheFields() {
        Dialog dialog = launch();
        text(dialog, "account_input").setText("somebody");
        assertEquals(View.VISIBLE, view(dialog, "clear_account").getVisibility());
        text(dialog, "password_input").setText("secret");
        // Once a password is typed, the account clear button is expected to be hidden and the
        // password clear button shown.
        assertEquals(View.INVISIBLE, view(dialog, "clear_account").getVisibility());
        assertEquals(View.VISIBLE, view(dialog, "clear_password").getVisibility());
        view(dialog, "clear_password").performClick();
        assertEquals("", text(dialog, "password_input").getText().toString());
        assertEquals(View.INVISIBLE, view(dialog, "clear_password").getVisibility());
        assertEquals("somebody", text(dialog, "account_input").getText().toString());
        text(dialog, "password_input").setText("secret");
        // Clearing the account also empties the password field.
        view(dialog, "clear_account").performClick();
        assertEquals("", text(dialog, "account_input").getText().toString());
        assertEquals("", text(dialog, "password_input").getText().toString());
    }

    @Test
    public void otherRegisterHintLeadsBackWithTheTypedAccount() {
        Dialog dialog = launch();
        text(dialog, "account_input").setText("somebody");
        // The link replaces the login dialog with the register hint, whose button opens a new
        // login dialog that keeps the typed account.
        clickLink(dialog, "tv_others_register");
        assertFalse(dialog.isShowing());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(string("sf_register_hint"), text(hint, "tv_message").getText().toString());
        view(hint, "btn_confirm").performClick();
        Dialog back = ShadowDialog.getLatestDialog();
        assertTrue(back instanceof AccountLoginDialog && back.isShowing());
        assertEquals("somebody", text(back, "account_input").getText().toString());
    }

    @Test
    public void forgotPasswordLinkShowsItsHint() {
        clickLink(launch(), "tv_forgot_passwd");
        assertEquals(string("sf_forgot_password_hint"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyCancels() {
        Dialog dialog = launch();
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The trailing space shows that the cancel, code 5, came with an empty data string.
        assertEquals("5 ", reported());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountFieldOpensWithTheLastSignedInName() throws Exception {
        // UserInfo's fields are static, so a name left by an earlier test could otherwise fill the
        // field.
        UserInfo.setUserName(null);
        assertEquals("", text(launch(), "account_input").getText().toString());
        String name = register();
        // After a registration, each new dialog should open with that name.
        assertEquals(name, text(launch(), "account_input").getText().toString());
    }
}
