/*
 * Keeps the account field's helper views in step with its text. When an edit starts, the password
 * clear button is hidden. After a change, the account clear button shows only while the field is
 * not empty, and the history list is closed. Because setText also triggers it, picking a history
 * entry closes the list too.
 */
package com.belsanex.ganga.usercenter.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearAccountWatcher
implements TextWatcher {
    private AccountLoginDialog dialog;

    ClearAccountWatcher(AccountLoginDialog accountLoginDialog) {
        this.dialog = accountLoginDialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.dialog.clearPasswordButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.dialog.clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            this.dialog.clearAccountButton.setVisibility(View.INVISIBLE);
        }
        this.dialog.historyList.setVisibility(View.INVISIBLE);
        AccountLoginDialog.historyShown = false;
    }
}
