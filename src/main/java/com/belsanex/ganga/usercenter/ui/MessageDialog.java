/*
 * Base for one-message dialogs. The constructor stores the text and makes the dialog
 * non-cancelable. onCreate puts the text into tv_message and sends btn_confirm's click to the
 * subclass's onClick.
 */
package com.belsanex.ganga.usercenter.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.ResourceHelper;

/** A message and one button, whose click the dialog takes. */
abstract class MessageDialog extends Dialog implements View.OnClickListener {
    private final String message;

    MessageDialog(Context context, String message) {
        super(context, ResourceHelper.getStyleId(context, "sf_dialog_style"));
        this.message = message;
        // Non-cancelable, so the back key does not close the dialog; only the button moves the
        // flow on.
        this.setCancelable(false);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceHelper.getLayoutId(this.getContext(), "belsanex_message_dialog"));
        ((TextView) this.findViewById(ResourceHelper.getViewId(this.getContext(), "tv_message"))).setText(this.message);
        this.findViewById(ResourceHelper.getViewId(this.getContext(), "btn_confirm")).setOnClickListener(this);
    }
}
