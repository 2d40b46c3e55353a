package com.belsanex.ganga.usercenter.ui;

import android.text.Editable;
import android.text.TextWatcher;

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
        this.dialog.clearPasswordButton.setVisibility(4);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.dialog.clearAccountButton.setVisibility(0);
        } else {
            this.dialog.clearAccountButton.setVisibility(4);
        }
        this.dialog.historyList.setVisibility(4);
        AccountLoginDialog.historyShown = false;
    }
}
