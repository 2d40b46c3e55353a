/*
 * A clickable span in the login dialog's text. Tapping it shows the sf_forgot_password_hint string
 * as a long toast, using the dialog's context.
 */
package com.belsanex.ganga.usercenter.ui;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.belsanex.ganga.usercenter.ResourceHelper;

final class ForgotPasswordSpan
extends ClickableSpan {
    private AccountLoginDialog dialog;

    ForgotPasswordSpan(AccountLoginDialog accountLoginDialog) {
        this.dialog = accountLoginDialog;
    }

    @Override
    public final void onClick(View widget) {
        Toast.makeText(this.dialog.getContext(), ResourceHelper.getString(this.dialog.getContext(), "sf_forgot_password_hint"), Toast.LENGTH_LONG).show();
    }
}
