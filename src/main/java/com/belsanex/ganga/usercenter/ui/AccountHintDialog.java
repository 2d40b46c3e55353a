package com.belsanex.ganga.usercenter.ui;

import android.content.Context;
import android.view.View;

import com.belsanex.ganga.usercenter.ResourceHelper;

/** The register hint, with a button back to sign-in that keeps the typed account. */
final class AccountHintDialog extends MessageDialog {
    private final String account;

    AccountHintDialog(Context context, String account) {
        super(context, ResourceHelper.getString(context, "sf_register_hint"));
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        this.dismiss();
        new AccountLoginDialog(this.getContext(), this.account).show();
    }
}
