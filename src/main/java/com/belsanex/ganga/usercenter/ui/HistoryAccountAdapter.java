/*
 * Backs the saved-accounts list with the list it is given, one inflated row per name. A row's
 * delete icon removes that name from stored history and from this adapter's list, then refreshes
 * the rows. It then tells AccountLoginDialog which name was removed and whether any names remain.
 */
package com.belsanex.ganga.usercenter.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsanex.ganga.usercenter.ResourceHelper;
import com.belsanex.ganga.usercenter.info.AccountHistory;

import java.util.ArrayList;

/** The saved account names under more_account: a row each, with a delete icon. */
final class HistoryAccountAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's list, not a copy, so deletes change the list the caller holds too.
     */
    private final ArrayList<String> accounts;

    HistoryAccountAdapter(Context context, ArrayList<String> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public final int getCount() {
        return this.accounts.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.accounts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. The delete listener is set again on every call,
        // so a reused row acts on its current name.
        View row = convertView;
        if (row == null) {
            row = View.inflate(this.context, ResourceHelper.getLayoutId(this.context, "belsanex_history_item"), null);
        }
        final String account = this.accounts.get(position);
        ((TextView) row.findViewById(ResourceHelper.getViewId(this.context, "history_account_name"))).setText(account);
        row.findViewById(ResourceHelper.getViewId(this.context, "history_account_delete")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountHistory.remove(HistoryAccountAdapter.this.context, account);
                HistoryAccountAdapter.this.accounts.remove(account);
                HistoryAccountAdapter.this.notifyDataSetChanged();
                // Called after the list shrinks, so the isEmpty check sees only the names that
                // remain.
                AccountLoginDialog.resetAccountInput(account, !HistoryAccountAdapter.this.accounts.isEmpty());
            }
        });
        return row;
    }
}
