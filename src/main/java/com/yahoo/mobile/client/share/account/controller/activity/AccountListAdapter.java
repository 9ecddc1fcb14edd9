/*
 * Feeds a RecyclerView with a header row, one row per stored account and, outside edit mode, a
 * trailing add-account row. loadAccounts copies and sorts the controller's accounts into the list
 * that the row positions index, and each account row binds its switch, remove and info controls to
 * one account. User actions go out through AccountActionListener. A switch change may first pass a
 * confirmation dialog and learns the outcome through ToggleCallback, whose handler posts UI
 * updates to the main thread and logs the result. editMode, tooltipShown and tooltipHelper are
 * shared by the adapter and its account rows.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yahoo.mobile.client.android.fuji.widget.OrbImageView;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountController;
import com.yahoo.mobile.client.share.account.AccountRepositoryImpl;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.FeatureConfig;
import com.yahoo.mobile.client.share.account.ImageLoader;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.activity.ui.TooltipController;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives add, remove, toggle, info and empty-list events; it is assigned before the
     * constructor calls loadAccounts, which may already call onNoAccounts.
     */
    AccountActionListener listener;
    /**
     * Read by getItemCount and on every bind, so rows already bound keep their old controls and
     * header text until they are bound again.
     */
    boolean editMode;
    /**
     * Sorted copy of the controller's accounts; item positions 1 to size map to indices 0 to
     * size-1. Each loadAccounts call replaces it with a new, non-null list.
     */
    List<Account2> accounts;
    /**
     * Cast to AccountManager2 when account rows bind, so account rows only bind with that
     * implementation.
     */
    private AccountController accountStore;
    // tooltips for removing account in manage account page
    boolean tooltipShown = false;
    /**
     * Created lazily in onCreateViewHolder from the parent's context; account rows use it in bind
     * and onClick, which can only run after a holder has been created.
     */
    public TooltipController tooltipHelper;

    /**
     * Called by the listener once an enable or disable request finishes; the row's handler
     * re-reads the account's registered state to learn the result.
     */
    public interface ToggleCallback {

        void onToggleComplete();
    }

    /**
     * Handles what the list cannot do itself; positions passed out are adapter positions, where 0
     * is the header.
     */
    public interface AccountActionListener {

        void onAddAccount();

        void onAccountRemove(int position, Account2 deletedAccount);

        void onAccountToggle(int position, Account2 toggledAccount, ToggleCallback callback);

        void onAccountInfo(Account2 account);

        void onNoAccounts();
    }

    /**
     * Loads accounts at once, so onNoAccounts can fire while the adapter is still being
     * constructed.
     */
    public AccountListAdapter(AccountActionListener listener, AccountController accountStore) {
        this.listener = listener;
        this.accountStore = accountStore;
        loadAccounts();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The tooltip needs a Context, and the first holder creation is the first point where the
        // parent supplies one.
        if (tooltipHelper == null) {
            tooltipHelper = new TooltipController(parent.getContext());
        }
        // View types are 0 header, 1 account and 2 add-account, matching getItemViewType; any
        // other value throws.
        switch (viewType) {
            case 0:
                View header = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.manage_accounts_list_item_header, parent, false);
                return new HeaderViewHolder(header);

            case 1:
                View account = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.manage_accounts_list_item_account, parent, false);
                return new AccountViewHolder(account, listener);

            case 2:
                View addAccount = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.manage_accounts_list_item_add_account, parent, false);
                return new AddAccountViewHolder(addAccount, listener);

            default:
                throw new IllegalArgumentException("view type not defined");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountViewHolder) {
            // Position 0 is the header, so account rows are shifted by one: position 1 binds
            // accounts.get(0).
            Account2 account = accounts.get(position - 1);

            ((AccountViewHolder) holder).bind(account, editMode,
                    ((AccountManager2) accountStore).getLocalStore());
        }
        else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            // Edit mode shows its own header text; otherwise the header text is formatted with the
            // app's label.
            if (editMode) {
                header.headerText.setText(header.itemView.getResources()
                        .getString(R.string.yahoo_account_manage_accounts_edit_mode_header));
            }
            else {
                header.headerText.setText(header.itemView.getResources()
                        .getString(R.string.yahoo_account_manage_accounts_header,
                                AccountUtils.getAppLabel(header.itemView.getContext())));
            }
        }
    }

    public final int getAccountCount() {
        // A null or empty list counts as zero accounts.
        if (!Utils.isEmptyList(accounts)) {
            return accounts.size();
        }

        return 0;
    }

    @Override
    public final int getItemCount() {
        // Example: 3 accounts give 5 items (header, 3 rows, add row) normally and 4 in edit mode.
        int numAccounts = getAccountCount();

        // +1 for the header; the "Add Another Account" item is hidden in edit mode
        return (numAccounts + (editMode ? 0 : 1) + 1);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // The position right after the last account is the add row; with 3 accounts, position 4
        // returns 2. In edit mode getItemCount ends before that position, so no add row is asked
        // for.
        if (position == accounts.size() + 1) {
            return 2;
        }
        else {
            return 1;
        }
    }

    /**
     * The whole row is clickable; a tap logs an analytics event and then asks the listener to
     * start adding an account.
     */
    final class AddAccountViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final AccountActionListener listener;

        public AddAccountViewHolder(View itemView, AccountActionListener listener) {
            super(itemView);

            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            AccountUtils.logEvent("asdk_manage_accounts_add_account", true,
                    new EventParams());

            listener.onAddAccount();
        }
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            headerText = (TextView) itemView.findViewById(R.id.account_manage_accounts_header);
        }
    }

    /**
     * One account row: bind attaches it to an account and registers this holder as click and check
     * listener, and onCheckedChanged keeps the switch matched to account.isRegistered().
     */
    final class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener {

        private final TextView displayName;
        private final TextView email;
        private final OrbImageView avatar;
        final SwitchCompat toggle;
        private final TextView removeButton;
        private final TextView infoButton;
        protected Context context;
        protected AccountActionListener listener;
        final CoordinatorLayout coordinator;

        /**
         * True when this row's account is the current user; set in bind and used to clear or
         * restore the active indicator while toggling.
         */
        boolean isActive;
        Account2 account;

        public AccountViewHolder(View itemView, AccountActionListener listener) {
            super(itemView);
            context = itemView.getContext();
            displayName = (TextView) itemView.findViewById(R.id.account_display_name);
            email = (TextView) itemView.findViewById(R.id.account_email);
            avatar = (OrbImageView) itemView.findViewById(R.id.account_profile_image);
            toggle = (SwitchCompat) itemView.findViewById(R.id.account_state_toggle);
            removeButton = (TextView) itemView.findViewById(R.id.account_remove);
            infoButton = (TextView) itemView.findViewById(R.id.account_info);
            coordinator = (CoordinatorLayout) itemView.findViewById(R.id.account_coordinator);
            this.listener = listener;
        }

        /**
         * The ACCOUNT_SINGLE_USER boolean resource decides both whether the active indicator is
         * shown and whether the info button is hidden.
         */
        public final void bind(Account2 account, boolean editMode, ImageLoader imageLoader) {

            boolean canHaveSingleActiveAccount = context.getResources().getBoolean(
                    R.bool.ACCOUNT_SINGLE_USER);
            this.account = account;
            String guid = account.getGuid();
            String name = AccountUtils.getDisplayName(account);
            displayName.setText(name);
            infoButton.setContentDescription(
                    itemView.getContext().getString(R.string.account_accessibility_account_info_button_in_manage_account,
                            account.getUsername()));

            String userID = AccountManager2.getInstance(itemView.getContext()).getCurrentUserId();
            // A blank current user id never matches, so then no row is marked active.
            isActive = !Utils.isNullOrBlankText(userID) && userID.equals(guid);
            if (isActive && canHaveSingleActiveAccount) {
                showActiveIndicator();
            }
            else {
                resetIndicator();
            }

            // The guid appears as a second line only when it differs from the display name, so the
            // same text is not shown twice.
            if (!Utils.equal(name, guid)) {
                email.setText(guid);
                email.setVisibility(View.VISIBLE);
            }
            else {
                email.setVisibility(View.GONE);
            }

            imageLoader.loadInto(this.account.getProfileId(), avatar);

            // On a recycled holder the previous listener is still attached, so this can call
            // onCheckedChanged; this.account is already the new account, so checked equals
            // isRegistered() there and it returns early.
            toggle.setChecked(account.isRegistered());

            // Outside edit mode the switch and info button show and remove stays INVISIBLE,
            // keeping its space; edit mode swaps switch and remove and drops info entirely.
            if (!editMode) {
                toggle.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.INVISIBLE);
                infoButton.setVisibility(View.VISIBLE);
            }
            else {
                toggle.setVisibility(View.INVISIBLE);
                removeButton.setVisibility(View.VISIBLE);
                infoButton.setVisibility(View.GONE);
                // Only the first row bound in edit mode anchors the tooltip, to its remove button.
                if (!tooltipShown) {
                    tooltipShown = true;
                    tooltipHelper.show(removeButton, "Remove", Html.fromHtml(context.getResources()
                                    .getString(R.string.yahoo_account_manage_accounts_remove_tooltip)),
                            0);
                }
            }
            // Dims the row when the account is disabled.
            setEnabledState(toggle.isChecked());

            // Single user mode hides the info button
            if (canHaveSingleActiveAccount) {
                infoButton.setVisibility(View.GONE);
            }
            else if (account.isRegistered()) {
                // Only registered accounts get an info click handler.
                infoButton.setOnClickListener(this);
            }

            removeButton.setOnClickListener(this);
            removeButton.setContentDescription(
                    itemView.getContext().getString(R.string.account_accessibility_account_remove_manage_account,
                            this.account.getUsername()));
            toggle.setOnCheckedChangeListener(this);
        }

        /**
         * Removes the active marker and puts back the enabled or disabled descriptions.
         */
        private void resetIndicator() {
            displayName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            updateAccessibility();
        }

        /**
         * Places the indicator drawable at the end of the name and replaces the row description
         * with the active label.
         */
        final void showActiveIndicator() {
            displayName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.yahoo_account_active_account_indicator, 0);
            itemView.setContentDescription(
                    account.getUsername() + " " + itemView.getContext()
                            .getString(R.string.account_content_desc_active));
        }

        @Override
        public final void onClick(View v) {
            if (v.getId() == R.id.account_remove) {
                // NO_POSITION is returned while the row is being removed or the data reset; acting
                // then would report a stale index.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onAccountRemove(getAdapterPosition(), account);
                    tooltipHelper.dismiss();
                }
            }
            else if (v.getId() == R.id.account_info) {
                EventParams params = new EventParams();
                params.put("initiated_from", "manage_accounts");

                AccountUtils.logEvent("asdk_account_info_tap", true,
                        params);
                listener.onAccountInfo(account);
            }
        }

        /**
         * The switch and row descriptions name the user; the row description also states whether
         * the account is enabled.
         */
        protected final void updateAccessibility() {
            String username = account.getUsername();
            toggle.setContentDescription(
                    itemView.getContext().getString(R.string.account_accessibility_account_switch_in_manage_account,
                            username));
            if (account.isRegistered()) {
                itemView.setContentDescription(username + " " + itemView.getContext().getString(R.string.account_enabled));
            }
            else {
                // A disabled account's info button takes focus away so accessibility focus does
                // not rest on it.
                infoButton.clearFocus();
                itemView.setContentDescription(username + " " + itemView.getContext().getString(R.string.account_disabled));
            }
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, final boolean checked) {
            if (buttonView.getId() == R.id.account_state_toggle) {
                // Built before the early return below, but only handed to the listener when a
                // request is actually made.
                final ToggleCallback callback = new ToggleCallback() {
                    @Override
                    public void onToggleComplete() {
                        if (!checked) {
                            // Posted to the main looper so the snackbar and indicator change run
                            // on the UI thread, whichever thread completes the request.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Snackbar snackbar = Snackbar.make(coordinator,
                                            R.string.account_disable_message, Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackground(
                                            itemView.getContext().getResources().getDrawable(
                                                    R.drawable.yahoo_account_snackbar_bg_disable));
                                    snackbar.show();
                                    resetIndicator();
                                }
                            });
                        }
                        // Sets the switch to the account's actual state, so a request that did not
                        // take effect flips it back; the setChecked this triggers returns early
                        // because checked then equals isRegistered().
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                toggle.setChecked(account.isRegistered());
                                updateAccessibility();
                            }
                        });

                        EventParams params = new EventParams();
                        params.put("enable", checked);
                        // success is true when the account's registered state now matches what the
                        // user asked for.
                        params.put("success", checked == account.isRegistered());
                        AccountUtils.logEvent("asdk_manage_accounts_toggle",
                                true, params);
                    }
                };

                // Ignores changes that already match the account, such as setChecked calls made by
                // bind or by the handlers here.
                if (checked == account.isRegistered()) {
                    return;
                }
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        "asdk_shared_preferences", Context.MODE_PRIVATE);
                // The counter starts at 1 when absent and is raised by one each time the dialog is
                // shown.
                int confirmationCount = sharedPreferences.getInt(
                        "toggle_account_dialog_confirmation_counter",
                        1);

                // Confirmation is asked only when the feature flag is on, the counter is at most 5
                // and the account is being turned off; starting at 1, the dialog appears at most
                // five times (counts 1 to 5), after which disabling goes straight to the listener.
                if (((AccountManager2) AccountManager2.getInstance(context)).getFeatureFlags()
                        .isEnabled(FeatureConfig.Feature.TOGGLE_CONFIRMATION) && confirmationCount
                        <= 5 && !checked) {
                    if (isActive) {
                        // Cleared so the row stops looking active while the disable waits for
                        // confirmation.
                        resetIndicator();
                    }
                    // Captured now because the listener is only called later, when the user
                    // confirms.
                    final int position = getAdapterPosition();
                    final Dialog dialog = new Dialog(context);
                    String title = context.getResources()
                            .getString(R.string.yahoo_account_toggle_off_account_dialog_title);
                    String desc = context.getResources()
                            .getString(R.string.yahoo_account_toggle_off_account_dialog_desc);
                    String buttonTxt = context.getResources()
                            .getString(R.string.yahoo_account_toggle_off_account_dialog_button);
                    String cancelTxt = context.getResources().getString(R.string.cancel);

                    View.OnClickListener cta1 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // context is cast to ManageAccountsListActivity, so these rows must
                            // live in that activity; taps are ignored while it is finishing.
                            if (!((ManageAccountsListActivity) context).isFinishing()) {
                                dialog.dismiss();
                                listener.onAccountToggle(position, account, callback);
                            }
                        }
                    };

                    View.OnClickListener cta2 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!((ManageAccountsListActivity) context).isFinishing()) {
                                dialog.dismiss();
                                // Cancelling switches the toggle back on; the onCheckedChanged
                                // this causes returns early because the account is still
                                // registered.
                                toggle.setChecked(true);
                                setEnabledState(toggle.isChecked());
                                // Here the single-user check reads the manager's singleUserMode
                                // field, while bind reads the ACCOUNT_SINGLE_USER resource.
                                boolean canHaveSingleActiveAccount =
                                        ((AccountManager2) AccountManager2.getInstance(context)).singleUserMode;
                                if (isActive && canHaveSingleActiveAccount) {
                                    showActiveIndicator();
                                }
                            }
                        }
                    };

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.account_custom_dialog_two_vertical_button);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    TextView titleTxt = (TextView) dialog.findViewById(
                            R.id.account_custom_dialog_title);
                    titleTxt.setText(title);
                    TextView descriptionTxt = (TextView) dialog.findViewById(
                            R.id.account_custom_dialog_description);
                    descriptionTxt.setText(desc);
                    Button positiveBtn = (Button) dialog.findViewById(
                            R.id.account_custom_dialog_button_one);
                    positiveBtn.setText(buttonTxt);
                    positiveBtn.setOnClickListener(cta1);
                    TextView cancel = (TextView) dialog.findViewById(
                            R.id.account_custom_dialog_button_two);
                    cancel.setText(cancelTxt);
                    cancel.setOnClickListener(cta2);
                    // Back and outside taps do not close the dialog, so it closes through its two
                    // buttons.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    // apply() saves the raised counter asynchronously.
                    sharedPreferences.edit().putInt(
                            "toggle_account_dialog_confirmation_counter",
                            confirmationCount + 1).apply();
                }
                else {
                    listener.onAccountToggle(getAdapterPosition(), account, callback);
                }
                // Dims or restores the row as soon as the request or dialog starts; in the dialog
                // path, cancelling restores it through cta2.
                setEnabledState(checked);
            }
        }

        /**
         * A disabled account draws at 50% opacity and its info button stops responding.
         */
        private void setEnabledState(boolean isEnabled) {
            float alpha = isEnabled ? 1.0f : 0.5f;
            displayName.setAlpha(alpha);
            avatar.setAlpha(alpha);
            email.setAlpha(alpha);
            infoButton.setAlpha(alpha);
            infoButton.setEnabled(isEnabled);
        }
    }

    /**
     * Copies the controller's set into a new list and sorts it, so positions stay fixed until the
     * next call; an empty set leaves the list empty and tells the listener.
     */
    final void loadAccounts() {
        Set<Account2> tempAccounts = accountStore.getAccounts();
        accounts = new ArrayList<Account2>();
        if (Utils.isEmptyCollection(tempAccounts)) {
            listener.onNoAccounts();
        }
        else {
            accounts.addAll(tempAccounts);
            AccountRepositoryImpl.sortAccounts(accounts, null);
        }
        notifyDataSetChanged();
    }
}
