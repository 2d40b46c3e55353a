/*
 * Shows a quick-registered player the new name and password. On confirm it reports a successful
 * sign-in, code 2, to the SFUserCenter listener with DialogHandler's login data.
 */
package com.belsanex.ganga.usercenter.ui;

import android.content.Context;
import android.view.View;

import com.belsanex.ganga.usercenter.ResourceHelper;
import com.belsanex.ganga.usercenter.SFUserCenter;

/** Shows a quick-registered account's name and password; its button completes the sign-in. */
final class RegisterSuccessDialog extends MessageDialog {
    RegisterSuccessDialog(Context context, String userName, String password) {
        // The format's placeholders are filled in order: the name, then the password.
        super(context, String.format(ResourceHelper.getString(context, "sf_register_success"), userName, password));
    }

    @Override
    public final void onClick(View view) {
        this.dismiss();
        SFUserCenter.instance().getListener().onCallBack(2, DialogHandler.loginData());
    }
}
