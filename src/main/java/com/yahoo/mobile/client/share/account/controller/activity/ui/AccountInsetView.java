/*
 * Hosts a full-size RecyclerView whose adapter reads accounts through an AccountRepositoryImpl
 * over the shared AccountManager2 instance. The list is filled once at construction and afterwards
 * only when refresh is called, so the host must call refresh after account changes for the panel
 * to stay current. setActionCallback passes the host's callback straight into the adapter.
 */
package com.yahoo.mobile.client.share.account.controller.activity.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.share.account.AccountRepositoryImpl;
import com.yahoo.mobile.client.share.account.AccountManager2;

/**
 * The account picker panel: the active account, the other accounts when expanded, and the manage
 * accounts and account key rows, backed by {@link AccountInsetAdapter}.
 */
public class AccountInsetView extends FrameLayout {

    /** Told when a row's action is done, so the host can close the panel. */
    public interface ActionCallback {
        void onFinished();
    }

    protected final RecyclerView recyclerView;
    protected final AccountInsetAdapter adapter;

    public AccountInsetView(Context context) {
        this(context, null);
    }

    public AccountInsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AccountInsetAdapter(new AccountRepositoryImpl(AccountManager2.getInstance(context)));
        // Accounts are loaded before the adapter is attached, so the first layout already has
        // rows.
        adapter.refreshAccounts();
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setActionCallback(ActionCallback callback) {
        // The callback is stored on the adapter because the rows are what trigger it.
        adapter.insetListener = callback;
    }

    /** Reloads the accounts, after one was added, removed or switched. */
    public void refresh() {
        adapter.refreshAccounts();
        adapter.notifyDataSetChanged();
    }
}
