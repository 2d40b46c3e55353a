/*
 * Puts the tapped history entry into the account field and closes the list. The position indexes
 * historyAccounts, which matches the adapter because onClick loads both from the same list.
 */
package com.belsanex.ganga.usercenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener
implements AdapterView.OnItemClickListener {
    private AccountLoginDialog dialog;

    HistoryItemClickListener(AccountLoginDialog accountLoginDialog) {
        this.dialog = accountLoginDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AccountLoginDialog.accountInput.setText(this.dialog.historyAccounts.get(position));
        this.dialog.historyList.setVisibility(View.INVISIBLE);
        AccountLoginDialog.historyShown = false;
    }
}
