package com.belsanex.ganga.usercenter.ui;

import android.text.Editable;
import android.text.TextWatcher;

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
        this.dialog.clearAccountButton.setVisibility(4);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.dialog.clearPasswordButton.setVisibility(0);
        } else {
            this.dialog.clearPasswordButton.setVisibility(4);
        }
    }
}
