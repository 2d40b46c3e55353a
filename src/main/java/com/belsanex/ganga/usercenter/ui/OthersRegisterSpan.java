/*
 * A tap on the other-register link closes the login dialog and opens AccountHintDialog with the
 * account typed so far. This is the same as the type 3 register path, except that pendingRegister
 * is left as it is.
 */
package com.belsanex.ganga.usercenter.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

final class OthersRegisterSpan
extends ClickableSpan {
    private AccountLoginDialog dialog;

    OthersRegisterSpan(AccountLoginDialog accountLoginDialog) {
        this.dialog = accountLoginDialog;
    }

    @Override
    public final void onClick(View widget) {
        this.dialog.dismiss();
        Context context = this.dialog.getContext();
        String username = AccountLoginDialog.accountInput.getText().toString();
        AccountHintDialog dialog = new AccountHintDialog(context, username);
        dialog.show();
    }
}
