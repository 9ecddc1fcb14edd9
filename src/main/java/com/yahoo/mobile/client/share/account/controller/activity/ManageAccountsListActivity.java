package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountImpl;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.SignOutHandler;
import com.yahoo.mobile.client.share.account.controller.activity.ui.ManageAccountsOnboardingFragment;

/**
 * The account picker: lists the accounts on the device, lets the user turn each one on or off,
 * open its info, add an account, and in edit mode remove one.
 */
public class ManageAccountsListActivity extends ThemedActivity
        implements AccountListAdapter.AccountActionListener, DialogInterface.OnDismissListener {

    /**
     * Id of the single menu item, which switches between Edit and Done.
     */
    private static final int MENU_EDIT = 1;

    protected AccountManager2 accountManager;
    protected AccountListAdapter adapter;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ManageAccountsListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yahoo_account_manage_accounts_list);
        setTitle(R.string.account_manage_accounts);
        accountManager = (AccountManager2) AccountManager2.getInstance(this);

        RecyclerView list = (RecyclerView) findViewById(R.id.account_manage_accounts_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountListAdapter(this, accountManager);
        list.setAdapter(adapter);

        // The tutorial is shown once, the first time the screen opens.
        SharedPreferences prefs = getSharedPreferences("asdk_shared_preferences", MODE_PRIVATE);
        // Skipped when the activity is recreated with saved state. The flag is written before the
        // tutorial is shown, so it never appears a second time, even if it is dismissed early.
        if (savedInstanceState == null && !prefs.getBoolean("asdk_manage_accounts_onboarding_shown", false)) {
            prefs.edit().putBoolean("asdk_manage_accounts_onboarding_shown", true).apply();
            new ManageAccountsOnboardingFragment().show(getSupportFragmentManager(), "onboarding");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accounts may have been added or changed while another screen was on top.
        adapter.loadAccounts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The label follows the current edit mode. invalidateOptionsMenu in onOptionsItemSelected
        // rebuilds the menu with the other label.
        menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, adapter.editMode
                ? R.string.yahoo_account_manage_accounts_done : R.string.yahoo_account_manage_accounts_edit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_EDIT) {
            // Every row is redrawn because edit mode changes how each row looks.
            adapter.editMode = !adapter.editMode;
            adapter.notifyDataSetChanged();
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAddAccount() {
        accountManager.signIn(this, null);
    }

    @Override
    public void onAccountRemove(int position, final Account2 deletedAccount) {
        // The account leaves the device only in onSuccess, after its sign-out. The list is
        // reloaded at that point.
        SignOutHandler handler = new SignOutHandler(this, accountManager, 0);
        handler.listener = new SignOutHandler.SignOutCallback() {
            @Override
            public void onSuccess() {
                ((AccountImpl) deletedAccount).removeAccount();
                adapter.loadAccounts();
            }
        };
        handler.signOut(deletedAccount.getUsername(), false);
    }

    @Override
    public void onAccountToggle(int position, final Account2 toggledAccount,
            final AccountListAdapter.ToggleCallback callback) {
        // Turning an account off signs it out of this app; the switch follows once that is done.
        if (toggledAccount.isRegistered()) {
            SignOutHandler handler = new SignOutHandler(this, accountManager, 0);
            handler.listener = new SignOutHandler.SignOutCallback() {
                @Override
                public void onSuccess() {
                    // Checked again after the sign-out; only an account that is still registered
                    // is toggled.
                    if (toggledAccount.isRegistered()) {
                        ((AccountImpl) toggledAccount).toggleEnabled();
                    }
                    // Both success and failure report completion, so the switch never waits
                    // forever.
                    callback.onToggleComplete();
                }

                @Override
                public void onFailure() {
                    callback.onToggleComplete();
                }
            };
            handler.signOut(toggledAccount.getUsername(), false);
            return;
        }
        ((AccountImpl) toggledAccount).toggleEnabled();
        callback.onToggleComplete();
    }

    @Override
    public void onAccountInfo(Account2 account) {
        startActivity(AccountInfoActivity.createIntent(this, account.getUsername()));
    }

    @Override
    public void onNoAccounts() {
        // Called from the adapter's constructor too; the list then holds only the header and the
        // add account row, which is what an empty device shows.
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Nothing stays open behind the tutorial; the list is already showing.
    }
}
