/*
 * Mirrors the account watcher for the password field: when an edit starts it hides the account
 * clear button, and it shows the password clear button only while the password is not empty. It
 * does not touch the history list.
 */
package com.belsanex.ganga.usercenter.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearPasswordWatcher
implements TextWatcher {
    private AccountLoginDialog dialog;

    ClearPasswordWatcher(AccountLoginDialog accountLoginDialog) {
        this.dialog = accountLoginDialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.dialog.clearAccountButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.dialog.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            this.dialog.clearPasswordButton.setVisibility(View.INVISIBLE);
        }
    }
}
