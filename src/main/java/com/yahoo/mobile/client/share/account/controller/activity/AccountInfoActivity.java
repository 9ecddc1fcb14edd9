/*
 * Shows one account's details and actions, found by the yid extra that createIntent puts in the
 * launch intent. The activity owns an AccountRepositoryImpl over the shared AccountManager2 and
 * forwards the avatar change to it. It also forwards the activity and permission results that
 * change needs. Info-item taps open the item's link, removal signs out and then deletes the
 * account locally before closing, and unlinking edits the adapter's list in place.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountRepositoryImpl;
import com.yahoo.mobile.client.share.account.AccountHelper;
import com.yahoo.mobile.client.share.account.AccountImpl;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.ImageLoadCallback;
import com.yahoo.mobile.client.share.account.SignOutHandler;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.LinkedAccount;

/**
 * Info screen of one account: its avatar (tap to change it), its name, its info items and linked
 * accounts, and removal of the account.
 */
public class AccountInfoActivity extends ThemedActivity
        implements AvatarFragment.AvatarActionListener, AccountInfoAdapter.AccountInfoListener {

    private static final String EXTRA_YID = "yid";

    protected AccountManager2 accountManager;
    protected AccountRepositoryImpl accountController;
    protected Account2 account;
    protected AccountInfoAdapter adapter;

    public static Intent createIntent(Activity activity, String yid) {
        Intent intent = new Intent(activity, AccountInfoActivity.class);
        intent.putExtra(EXTRA_YID, yid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yahoo_account_info);
        accountManager = (AccountManager2) AccountManager2.getInstance(this);
        accountController = new AccountRepositoryImpl(accountManager);
        // The account is resolved once here, and every later handler acts on this same instance.
        account = accountManager.getAccount(getIntent().getStringExtra(EXTRA_YID));

        ((TextView) findViewById(R.id.account_display_name)).setText(AccountUtils.getDisplayName(account));
        RecyclerView list = (RecyclerView) findViewById(R.id.account_info_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The activity passes itself as the listener, so info, remove and unlink taps come back
        // through the methods below.
        adapter = new AccountInfoAdapter(this, true);
        list.setAdapter(adapter);

        // The avatar fragment is added only on a fresh start. After recreation the fragment
        // manager restores the earlier one, and replacing it would drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.account_info_avatar, AvatarFragment.newInstance(account)).commit();
        }
    }

    @Override
    public void onAvatarTapped(ImageLoadCallback imageLoadCallback) {
        // The controller starts the avatar change with this activity as host. Its camera or picker
        // results come back through onActivityResult and onRequestPermissionsResult, which pass
        // them to this same controller.
        accountController.changeAvatar(this, account, imageLoadCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        accountController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        accountController.onPermissionResult(requestCode, grantResults);
    }

    @Override
    public void onInfoItemClick(String authLevel, String href) {
        // Only href is used and authLevel is ignored; the link opens through ACTION_VIEW in
        // whatever app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(href)));
    }

    @Override
    public void onRemoveAccount() {
        // Only onSuccess is overridden, so after a failed sign-out this screen neither removes the
        // account nor closes.
        SignOutHandler handler = new SignOutHandler(this, accountManager, 0);
        handler.listener = new SignOutHandler.SignOutCallback() {
            @Override
            public void onSuccess() {
                ((AccountImpl) account).removeAccount();
                finish();
            }
        };
        handler.signOut(account.getUsername(), false);
    }

    @Override
    public void onLinkedAccountUnlink(final LinkedAccount linkedAccount) {
        AccountHelper.deleteLinkedAccount(this, account, linkedAccount,
                new AccountHelper.AccountFetchCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // The entry is dropped from the adapter's first linked-account list by
                        // equals() instead of by reloading. The list must therefore hold this
                        // object or an equal one for the row to vanish.
                        adapter.linkedAccounts.getList(0).remove(linkedAccount);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int errorCode) {
                        AccountDialogs.showMessageDialog(AccountInfoActivity.this,
                                getString(R.string.account_login_default_error, String.valueOf(errorCode)));
                    }
                });
    }
}
