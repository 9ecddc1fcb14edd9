/*
 * Builds the rows of an account picker list. The constructor wraps each given account in an
 * AccountItem once, and getView fills a card with the account's display name and username, reusing
 * a recycled row view when the list supplies one. The item list is fixed after construction, since
 * nothing here adds or removes items.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountImpl;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the single sign-on account picker, one card per account in the order given.
 */
public final class AccountCardAdapter extends BaseAdapter {

    /** One picker row. */
    public static final class AccountItem {
        public final AccountImpl account;

        AccountItem(Account2 account) {
            // Each account must be an AccountImpl; any other Account2 throws ClassCastException
            // while the adapter is being built.
            this.account = (AccountImpl) account;
        }
    }

    private final List<AccountItem> items = new ArrayList<AccountItem>();

    public AccountCardAdapter(List<Account2> accounts) {
        for (Account2 account : accounts) {
            items.add(new AccountItem(account));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, which holds because the item list never changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row already has the inflated layout, so only its two texts are replaced
        // below.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.yahoo_account_sso_account_item, parent, false);
        }
        AccountImpl account = items.get(position).account;
        ((TextView) view.findViewById(R.id.account_display_name))
                .setText(AccountUtils.getDisplayName(account));
        ((TextView) view.findViewById(R.id.account_email)).setText(account.getUsername());
        return view;
    }
}
