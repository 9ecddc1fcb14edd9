/*
 * Drives a RecyclerView list in three sections: the account info rows from accountItems (section
 * headers or clickable items), then a linked-accounts header followed by one row per account in
 * the first list of linkedAccounts, then an optional remove-account button when showRemoveButton
 * is set. Layout resource ids double as view types. getItemViewType maps a position to a layout,
 * onCreateViewHolder inflates that layout into the matching holder, and onBindViewHolder fills it
 * in. Every holder sends taps to the AccountInfoListener given at construction. applySettings sets
 * the remove flag from the feature list, and callers change the package fields directly.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.AccountFeature;
import com.yahoo.mobile.client.share.account.model.AccountInfoHeader;
import com.yahoo.mobile.client.share.account.model.LinkedAccount;
import com.yahoo.mobile.client.share.account.model.TitledLink;
import com.yahoo.mobile.client.share.account.model.TypedObjectLists;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing the account information items, the linked accounts and the remove account button.
 */
public final class AccountInfoAdapter extends RecyclerView.Adapter {

    /* package */ List<TitledLink> accountItems;
    /* package */ final TypedObjectLists linkedAccounts;

    /* package */ boolean showRemoveButton;

    private final boolean linkedAccountsEnabled;
    private final AccountInfoListener listener;

    private final int spanSize = 1;
    private final int itemSpanSize = 1;

    /**
     * Starts with no info items, no linked accounts and no remove button, so getItemCount is 0
     * until callers fill the package fields.
     */
    public AccountInfoAdapter(final AccountInfoListener listener, final boolean linkedAccountsEnabled) {
        super();

        accountItems = new ArrayList<TitledLink>();
        showRemoveButton = false;
        this.listener = listener;
        linkedAccounts = new TypedObjectLists();
        this.linkedAccountsEnabled = linkedAccountsEnabled;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Stays null only on the path that throws, so a non-null holder is always returned.
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View types are the layout resource ids returned by getItemViewType, so each branch
        // inflates exactly the layout it was asked for.
        if (viewType == R.layout.yahoo_account_account_info_group) {
            View v = inflater.inflate(R.layout.yahoo_account_account_info_group, parent, false);
            holder = new InfoHeaderHolder(v);
        }
        else if (viewType == R.layout.yahoo_account_account_info_item) {
            View v = inflater.inflate(R.layout.yahoo_account_account_info_item, parent, false);
            holder = new InfoItemHolder(v, listener);
        }
        else if (viewType == R.layout.yahoo_account_account_info_linked_accounts_header) {
            View v = inflater.inflate(R.layout.yahoo_account_account_info_linked_accounts_header, parent, false);
            holder = new LinkedHeaderHolder(v);
        }
        else if (viewType == R.layout.yahoo_account_account_info_linked_account_item) {
            View v = inflater.inflate(R.layout.yahoo_account_account_info_linked_account_item, parent, false);
            holder = new LinkedAccountHolder(v, listener);
        }
        else if (viewType == R.layout.yahoo_account_account_info_remove_account) {
            View v = inflater.inflate(R.layout.yahoo_account_account_info_remove_account, parent, false);
            holder = new RemoveAccountHolder(v, listener);
        }
        else
            throw new IllegalArgumentException("Invalid View Type");
        return holder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's view type must match a value from getItemViewType.
        int viewType = holder.getItemViewType();

        if (viewType == R.layout.yahoo_account_account_info_group) {
            // An empty item list skips binding and leaves the recycled view's old contents in
            // place.
            if (!accountItems.isEmpty() && position <= accountItems.size()) {
                TitledLink accountInfo = accountItems.get(position);
                InfoHeaderHolder infoHeaderHolder = (InfoHeaderHolder) holder;
                // The cast relies on getItemViewType returning the group layout only for
                // AccountInfoHeader instances.
                AccountInfoHeader accountHeader = (AccountInfoHeader) accountInfo;
                infoHeaderHolder.titleText.setText(accountHeader.title);
                // Header
                String contentDescription = holder.itemView.getContext().getString(R.string.account_accessibility_heading) + accountHeader.title;
                infoHeaderHolder.titleText.setContentDescription(contentDescription);
                // A header with a null or blank title still gets the fixed header height from
                // resources instead of the height it would get from its empty text.
                if (Utils.isNullOrBlankText(accountHeader.title)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) infoHeaderHolder.titleText.getLayoutParams();
                    Resources resources = infoHeaderHolder.titleText.getResources();
                    params.height = resources.getDimensionPixelSize(R.dimen.yahoo_account_info_header_height);
                    infoHeaderHolder.titleText.setLayoutParams(params);
                }
            }
        } else if (viewType ==  R.layout.yahoo_account_account_info_item) {
            if (!accountItems.isEmpty() && position <= accountItems.size()) {
                TitledLink accountInfo = accountItems.get(position);
                InfoItemHolder infoItemHolder = (InfoItemHolder) holder;
                infoItemHolder.titleText.setText(accountInfo.title);
                infoItemHolder.titleText.setContentDescription(accountInfo.title +
                        infoItemHolder.itemView.getContext().getString(R.string.account_accessibility_button));
                infoItemHolder.subtitleText.setText(accountInfo.description);
                // href and authLevel are kept on the holder so the click handler can pass them to
                // onInfoItemClick as (authLevel, href).
                infoItemHolder.actionValue = accountInfo.href;
                infoItemHolder.actionName = accountInfo.authLevel;
            }
        } else if (viewType == R.layout.yahoo_account_account_info_linked_accounts_header) {
            LinkedHeaderHolder infoHeaderHolder = (LinkedHeaderHolder) holder;
            // Every linked-accounts header uses the same mailbox header string.
            int headerStringResource = R.string.account_linked_accounts_mailbox_header;
            infoHeaderHolder.headerText.setText(headerStringResource);
        } else if (viewType == R.layout.yahoo_account_account_info_linked_account_item) {
            // Skips the info rows and the linked header; with 3 info items the header is at
            // position 3 and the first linked account at position 4, giving index 4 - 3 - 1 = 0.
            LinkedAccount linkedAccount =  linkedAccounts.getList(0).get(position - accountItems.size() - 1);
            LinkedAccountHolder linkedAccountHolder = (LinkedAccountHolder) holder;
            linkedAccountHolder.account = linkedAccount;
            linkedAccountHolder.nameText.setText(linkedAccount.name);
        } else if (viewType == R.layout.yahoo_account_account_info_remove_account) {
            RemoveAccountHolder holder1 = (RemoveAccountHolder) holder;
            holder1.removeButton.setText(R.string.account_info_remove_account_button_text);
        } else {
            throw new IllegalArgumentException("Invalid View Type");
        }
    }

    /**
     * Counts the header row together with the accounts: 2 linked accounts give 3, while none give
     * 0, so no header is shown for an empty list.
     */
    private int getLinkedAccountCount() {
        int count = linkedAccounts.getList(0).size();
        if (count > 0) {
            // add header
            count++;
        }
        return count;
    }

    @Override
    public final int getItemCount() {
        /* return Account Info items + Account Linking items + Remove Account */
        return accountItems.size() + getLinkedAccountCount() + (showRemoveButton ? 1 : 0);
    }

    @Override
    public final int getItemViewType(final int position) {
        // Info rows come first, each shown as a header or an item depending on its runtime class.
        if (position < accountItems.size()) {
            return accountItems.get(position) instanceof AccountInfoHeader ?
                    R.layout.yahoo_account_account_info_group :
                    R.layout.yahoo_account_account_info_item;
        }

        int linkedAccountsToRender = getLinkedAccountCount();
        if (linkedAccountsToRender > 0) {
            // The linked header sits directly after the last info row.
            if (position == accountItems.size()) {
                return R.layout.yahoo_account_account_info_linked_accounts_header;
            } else if (position < accountItems.size() + linkedAccountsToRender) {
                return R.layout.yahoo_account_account_info_linked_account_item;
            } else if (showRemoveButton) {
                return R.layout.yahoo_account_account_info_remove_account;
            }
        } else if (showRemoveButton) {
            return R.layout.yahoo_account_account_info_remove_account;
        }
        // Reached only for positions outside the range that getItemCount reports.
        throw new IllegalArgumentException("Invalid View Type");
    }

    /**
     * A null or empty list leaves the current flag unchanged. Otherwise the first feature whose
     * name matches "removeAccount" in any case sets the flag, later duplicates are ignored, and if
     * no feature matches the flag keeps its value.
     */
    final void applySettings(final List<AccountFeature> accountFeatures) {
        if (accountFeatures == null || accountFeatures.isEmpty()) {
            return;
        }

        for (final AccountFeature feature : accountFeatures) {
            // If "removeAccount" exists, update the flag
            if (feature.name.equalsIgnoreCase("removeAccount")) {
                showRemoveButton = feature.enabled;
                break;
            }
        }
    }

    /**
     * Receives the three user actions from the holders: item taps, remove-account taps and unlink
     * taps.
     */
    public interface AccountInfoListener {
        void onInfoItemClick(final String authLevel, final String href);
        void onRemoveAccount();
        void onLinkedAccountUnlink(final LinkedAccount linkedAccount);
        }

    /**
     * The whole row is clickable. A tap logs an event with the displayed title as its reason, then
     * forwards the authLevel and href stored at bind time. Before the first bind both values are
     * null.
     */
    protected static final class InfoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleText;
        final TextView subtitleText;
        String actionValue;
        String actionName;
        private final AccountInfoListener listener;

        public InfoItemHolder(final View view, final AccountInfoListener listener) {
            super(view);
            view.setOnClickListener(this);
            titleText = (TextView) view.findViewById(R.id.account_info_item_title);
            subtitleText = (TextView) view.findViewById(R.id.account_info_item_subtitle);
            this.listener = listener;
        }


        @Override
        public void onClick(View view) {
            EventParams params = new EventParams();
            params.put("reason", titleText.getText());
            AccountUtils.logEvent("asdk_account_info_item_tap", true, params);
            listener.onInfoItemClick(actionName, actionValue);
        }

    }

    protected static final class InfoHeaderHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        public InfoHeaderHolder(final View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.yahoo_account_info_header);
        }
    }

    /**
     * Only the unlink icon is clickable, and it reports the account set in the most recent bind.
     */
    static final class LinkedAccountHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinkedAccount account;
        final TextView nameText;
        private final ImageView unlinkIcon;
        private final AccountInfoListener listener;

        public LinkedAccountHolder(View itemView, final AccountInfoListener listener) {
            super(itemView);
            this.listener = listener;
            nameText = (TextView) itemView.findViewById(R.id.yahoo_account_linked_account_name);
            unlinkIcon = (ImageView) itemView.findViewById(R.id.yahoo_account_linked_account_unlink_icon);
            unlinkIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onLinkedAccountUnlink(account);
        }
    }

    static final class LinkedHeaderHolder extends RecyclerView.ViewHolder {
        final TextView headerText;

        public LinkedHeaderHolder(View view) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.linked_account_header);
        }

    }

    /**
     * The remove button's click goes straight to onRemoveAccount; the button's label is set at
     * bind time.
     */
    static final class RemoveAccountHolder extends RecyclerView.ViewHolder {
        final Button removeButton;
        private final AccountInfoListener listener;

        public RemoveAccountHolder(final View view, final AccountInfoListener listener) {
            super(view);
            removeButton = (Button)view.findViewById(R.id.account_remove_button);
            this.listener = listener;

            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemoveAccountHolder.this.listener.onRemoveAccount();
                }
            });
            
        }

    }
}
