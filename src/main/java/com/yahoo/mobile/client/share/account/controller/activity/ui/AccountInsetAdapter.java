/*
 * Supplies the rows of an account panel in one of three layouts. Signed out, it shows a single
 * sign-in row. Collapsed, it shows the active-account row and an account key row. Expanded, it
 * shows one row per account, followed by manage-accounts and account key rows. getItemCount and
 * getItemViewType derive the layout from the expanded flag and hasAccounts, and onCreateViewHolder
 * maps each type code to a holder. Tapping the active row flips expanded and rebinds everything;
 * the other rows start account flows through the repository, usually alongside actionCallback,
 * which forwards to insetListener when one is set.
 */
package com.yahoo.mobile.client.share.account.controller.activity.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.fuji.widget.OrbImageView;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountRepository;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountRepositoryImpl;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.ImageLoader;
import com.yahoo.mobile.client.share.account.TrapManager;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.activity.AccountDialogs;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.List;

/**
 * Backs the RecyclerView of account picker panel used in {@link AccountInsetView}.
 */
public final class AccountInsetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fired by the row holders around their account actions; the adapter's own instance forwards
     * it to insetListener.onFinished when a listener is set.
     */
    protected static interface ActionCallback {
        public void onAction();
    }

    /**
     * View type codes; only their distinctness matters, since getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int ACCOUNT_SINGLE = 0;
    private static final int ACCOUNT_MULTIPLE = 1;
    private static final int MANAGE_ACCOUNTS = 4;
    static final int ACCOUNT_KEY = 3;
    private static final int SIGN_IN = 5;

    /**
     * Collapsed signed-in layout: position 0 is the active account row, position 1 the account key
     * row.
     */
    protected static final int[] collapsedViewTypes = { ACCOUNT_SINGLE, ACCOUNT_KEY };
    private static final int[] signedOutViewTypes = { SIGN_IN };

    /**
     * May stay null, in which case row actions run without notifying anyone.
     */
    AccountInsetView.ActionCallback insetListener;

    /**
     * Toggled only by tapping the active row; it decides both the item count and the type at each
     * position.
     */
    boolean expanded = false;
    /**
     * Rows appended after all accounts when expanded, in this order; its length is added to the
     * account count in getItemCount.
     */
    int[] expandedViewTypes = { MANAGE_ACCOUNTS, ACCOUNT_KEY };

    /**
     * Read only when an ActiveAccountViewHolder is constructed, so changing these later affects
     * only holders created afterwards.
     */
    int checkMarkVisibility = View.GONE;
    int arrowVisibility = View.VISIBLE;

    protected AccountRepository accountManager;
    protected ActionCallback actionCallback;

    /**
     * Snapshot from the repository that changes only when refreshAccounts runs; refreshAccounts
     * itself does not notify the adapter.
     */
    private List<Account2> accounts;
    /**
     * Both are captured from the parent in onCreateViewHolder, so onBindViewHolder and the switch
     * rows rely on at least one holder having been created.
     */
    private Context context;
    private RecyclerView recyclerView;

    public AccountInsetAdapter(AccountRepository accountManager) {
        this.accountManager = accountManager;
        actionCallback = new ActionCallback() {
            @Override
            public void onAction() {
                if (insetListener != null) {
                    insetListener.onFinished();
                }
            }
        };

        // Loads the list at construction so getItemCount is correct before the first layout pass.
        refreshAccounts();
    }

    public void refreshAccounts() {
        accounts = accountManager.getAccountList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        recyclerView = (RecyclerView) parent;
        final Activity activity;

        // Holders need an Activity for dialogs and account flows. The parent's context is used
        // directly, or its base context is unwrapped one level, and anything else ends in a
        // ClassCastException.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
            activity = (Activity) ((ContextWrapper) context).getBaseContext();
        } else {
            throw new ClassCastException("Context could not be cast to Activity class");
        }

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        switch (viewType) {
            case ACCOUNT_SINGLE:
                v = inflater.inflate(R.layout.account_viewholder_active, parent, false);
                return new ActiveAccountViewHolder(v, activity, accountManager);
            case ACCOUNT_MULTIPLE:
                v = inflater.inflate(R.layout.account_viewholder_inactive, parent, false);
                return new SwitchUserViewHolder(v, activity, actionCallback, accountManager);
            case ACCOUNT_KEY:
                v = inflater.inflate(R.layout.account_viewholder_insetview_action_item, parent, false);
                return new AccountKeyViewHolder(v, activity, actionCallback, accountManager);
            case MANAGE_ACCOUNTS:
                v = inflater.inflate(R.layout.account_viewholder_insetview_action_item, parent, false);
                return new ManageAccountsViewHolder(v, activity, actionCallback, accountManager);
            case SIGN_IN:
                v = inflater.inflate(R.layout.account_viewholder_signin, parent, false);
                return new SignInViewHolder(v, activity, actionCallback, accountManager);
        }

        // Reached for any code not handled above, for example a value placed in expandedViewTypes
        // that no case covers.
        throw new IllegalArgumentException("Invalid View Type");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        // am is used only for its local image store in the two account row types.
        final AccountManager2 am = (AccountManager2) AccountManager2.getInstance(context);

        // The active row shows getUsername() as its second line, as do the switch rows below.
        if (viewType == ACCOUNT_SINGLE) {
            // The active row exists only at position 0, so this binds the first entry of the
            // account list.
            ActiveAccountViewHolder h = (ActiveAccountViewHolder) holder;
            Account2 account = accounts.get(position);
            ImageLoader imgLoader = am.getLocalStore();

            h.account = account;
            String email = account.getUsername();
            String name = AccountUtils.getDisplayName(account);

            h.nameView.setText(name);
            // The username line is hidden when it equals the display name, so the same text is not
            // shown twice.
            if (!Utils.equal(name, email)) {
                h.emailView.setText(email);
                h.emailView.setVisibility(View.VISIBLE);
            } else {
                h.emailView.setVisibility(View.GONE);
            }

            imgLoader.loadInto(account.getProfileId(), h.profileImage);

            h.itemView.setContentDescription(h.activity.getString(R.string.account_signed_into) + " " + email);

            // Every toggle rebinds all rows, so this description always tracks the current
            // expanded state.
            if (expanded) {
                h.arrowView.setContentDescription(h.activity.getString(R.string.account_dropdown_menu_icon_expanded));
            } else {
                h.arrowView.setContentDescription(h.activity.getString(R.string.account_dropdown_menu_icon_collapsed));
            }

            h.infoButton.setContentDescription(h.infoButton.getText() + " " + h.itemView.getContext().getString(R.string.account_accessibility_button));
        }

        if (viewType == ACCOUNT_MULTIPLE) {
            SwitchUserViewHolder h = (SwitchUserViewHolder) holder;
            // Switch rows sit at positions 1 through size minus 1, so position indexes the account
            // list directly.
            Account2 account = accounts.get(position);
            ImageLoader imgLoader = am.getLocalStore();

            h.account = account;
            String email = account.getUsername();
            String name = AccountUtils.getDisplayName(account);

            h.nameView.setText(name);
            if (!Utils.equal(name, email)) {
                h.emailView.setText(email);
                h.emailView.setVisibility(View.VISIBLE);
            } else {
                h.emailView.setVisibility(View.GONE);
            }

            imgLoader.loadInto(account.getProfileId(), h.profileImage);

            h.itemView.setContentDescription(h.activity.getString(R.string.account_switch_to) + " " + email);
        }

        if (viewType == ACCOUNT_KEY) {
            AccountKeyViewHolder h = (AccountKeyViewHolder) holder;
            // The account key row always acts on the first account, in both the collapsed and
            // expanded layouts.
            h.account = accounts.get(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount case by case. With 3 accounts expanded, position 0 gives
        // ACCOUNT_SINGLE and 1 and 2 give ACCOUNT_MULTIPLE. Position 3 gives expandedViewTypes[0]
        // = MANAGE_ACCOUNTS, and 4 gives expandedViewTypes[1] = ACCOUNT_KEY.
        if (hasAccounts()) {
            // If the list is expanded
            if (expanded) {
                // The first item is always the single account
                if (position == 0) {
                    return ACCOUNT_SINGLE;
                }
                // After the accounts, return the added view types
                else if (position >= accounts.size()) {
                    return expandedViewTypes[position - accounts.size()];
                }
                // If there are multiple accounts
                else {
                    return ACCOUNT_MULTIPLE;
                }
            // Collapsed card
            } else {
                // Collapsed, positions 0 and 1 map straight into collapsedViewTypes, whatever the
                // number of accounts.
                return collapsedViewTypes[position];
            }
        }

        // With no usable account only position 0 exists: the sign-in row.
        return signedOutViewTypes[position];
    }

    @Override
    public int getItemCount() {
        if (hasAccounts()) {
            // Expanded, the count is one row per account plus the appended rows, e.g. 3 + 2 = 5.
            // Collapsed it is always 2; signed out it is 1.
            return expanded ? accounts.size() + expandedViewTypes.length : collapsedViewTypes.length;
        }

        return signedOutViewTypes.length;
    }

    private boolean hasAccounts() {
        // Both conditions are needed: a non-empty list with a blank user id still counts as signed
        // out and shows the sign-in row.
        return !Utils.isEmptyList(accounts) && !Utils.isNullOrBlankText(accountManager.getUserId());
    }

    // ************************************** ViewHolders *******************************************

    final class ActiveAccountViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        final Activity activity;
        /**
         * Created on the first toggle and reused, so repeated taps restart the same animator with
         * new values.
         */
        protected ObjectAnimator arrowAnimator;
        OrbImageView profileImage;
        TextView nameView;
        TextView emailView;
        Account2 account;

        final TextView infoButton;
        ImageView arrowView;
        private final ImageView checkMarkView;
        private final AccountRepository accountManager;

        public ActiveAccountViewHolder(View itemView,
                                Activity activity, AccountRepository accountManager) {
            super(itemView);

            this.activity = activity;
            this.accountManager = accountManager;
            emailView = (TextView) itemView.findViewById(R.id.account_email);
            nameView = (TextView) itemView.findViewById(R.id.account_name);
            profileImage = (OrbImageView) itemView.findViewById(R.id.account_profile_image);
            infoButton = (TextView) itemView.findViewById(R.id.account_info);
            infoButton.setOnClickListener(this);
            arrowView = (ImageView) itemView.findViewById(R.id.account_arrow);
            checkMarkView = (ImageView) itemView.findViewById(R.id.account_check_mark);
            arrowView.setVisibility(arrowVisibility);
            checkMarkView.setVisibility(checkMarkVisibility);

            // In AccountSwitcherActivity the row itself is not clickable, so the list cannot be
            // toggled there; only the info button reacts.
            if (!(this.activity instanceof AccountSwitcherActivity)) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                // Flipping the flag and rebinding every row switches layouts, making the rows
                // between the first and the appended ones appear or vanish.
                expanded = !expanded;
                notifyDataSetChanged();
                // Expanding rotates the arrow from 0 to 180 degrees; collapsing rotates it from
                // 180 to 360, which looks the same as 0.
                float start = expanded ? 0f : 180f;
                if (arrowAnimator == null) {
                    arrowAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", start, start + 180f);
                    arrowAnimator.setDuration(200);
                } else {
                    arrowAnimator.setFloatValues(start, start + 180);
                }
                arrowAnimator.start();
                arrowView.requestFocus();
            } else if (view == infoButton) {
                // Outside the switcher activity the inset is told it is finished before the
                // account flow opens.
                if (!(activity instanceof AccountSwitcherActivity)) {
                    actionCallback.onAction();
                }
                EventParams params = new EventParams();
                params.put("initiated_from", "sidebar");
                AccountUtils.logEvent("asdk_account_info_tap", true, params);
                // Relies on account having been set by onBindViewHolder.
                accountManager.switchAccount(activity, account.getGuid());
            }
        }
    }

    final class SwitchUserViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        final Activity activity;
        OrbImageView profileImage;
        Account2 account;
        TextView nameView;
        TextView emailView;
        private ActionCallback callback;
        private final AccountRepository accountManager;
        /**
         * Created on the first switch attempt in AccountSwitcherActivity and reused after that.
         */
        private AccountProgressDialog progressDialog;

        public SwitchUserViewHolder(View itemView, Activity activity,
                                ActionCallback actionCallback, AccountRepository accountManager) {
            super(itemView);

            itemView.setOnClickListener(this);
            this.callback = actionCallback;
            this.accountManager = accountManager;
            this.activity = activity;
            emailView = (TextView) itemView.findViewById(R.id.account_email);
            nameView = (TextView) itemView.findViewById(R.id.account_name);
            profileImage = (OrbImageView) itemView.findViewById(R.id.account_profile_image);
        }

        @Override
        public void onClick(final View view) {
            // Prevent switching users while offline in single user mode.
            boolean networkAvailable = AccountUtils.isNetworkAvailable(context);
            // context here is the adapter field captured in onCreateViewHolder. When the switch is
            // refused, the row is not selected and no touch blocker is added.
            boolean singleUserMode = activity.getResources().getBoolean(R.bool.ACCOUNT_SINGLE_USER);
            if (!networkAvailable && singleUserMode) {
                String message = activity.getString(R.string.account_no_internet_connection);
                AccountDialogs.showMessageDialog(activity, message);
                return;
            }

            view.setSelected(true);
            // Claims every touch on the list, so no other row can be tapped while the link request
            // is pending; both result callbacks remove it.
            final RecyclerView.OnItemTouchListener listener = new RecyclerView.OnItemTouchListener() {
                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent event) {
                }

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                    return true;
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            };

            recyclerView.addOnItemTouchListener(listener);

            // The progress dialog appears only in AccountSwitcherActivity, and not once that
            // activity is finishing.
            if (activity instanceof AccountSwitcherActivity && !activity.isFinishing()) {
                if (progressDialog == null) {
                    progressDialog = AccountProgressDialog.show(activity);
                    progressDialog.setCanceledOnTouchOutside(false);
                } else {
                    progressDialog.show();
                }
            }

            AccountUtils.logEvent("asdk_sidebar_switch_user", true, new EventParams());

            // Both outcomes undo the selection, the touch block and the dialog in the same order,
            // then fire the callback.
            accountManager.linkAccountWithListener(activity, account, new AccountRepositoryImpl.SignInCallback() {
                @Override
                public void onSuccess() {
                    view.setSelected(false);
                    recyclerView.removeOnItemTouchListener(listener);
                    hideProgress();
                    callback.onAction();

                    // After a successful switch, a privacy trap request built from the current
                    // account is fetched.
                    AccountManager2 am = (AccountManager2)
                        AccountManager2.getInstance(context);
                    TrapManager trapManager = am.getTrapRetriever();

                    TrapManager.TrapRequest request =
                        TrapManager.TrapRequest.fromCurrentAccount(trapManager.context);

                    trapManager.fetchPrivacyTrap(request);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    view.setSelected(false);
                    recyclerView.removeOnItemTouchListener(listener);
                    hideProgress();
                    callback.onAction();
                    // Only the error path rebinds all rows.
                    notifyDataSetChanged();
                }
            });
        }

        final void hideProgress() {
            // Mirrors the condition used to show the dialog, and also skips a dialog that was
            // never created or is already hidden.
            if (activity instanceof AccountSwitcherActivity
                && !activity.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Static, so it works only through the callback and repository passed in, not the adapter's
     * fields.
     */
    static final class ManageAccountsViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        private TextView label;
        private final ActionCallback callback;
        private final AccountRepository accountManager;
        private final Activity activity;

        public ManageAccountsViewHolder(View itemView, Activity activity,
                                        ActionCallback actionCallback, AccountRepository accountManager) {
            super(itemView);

            callback = actionCallback;
            this.accountManager = accountManager;
            this.activity = activity;

            label = (TextView) itemView.findViewById(R.id.yahoo_account_txt_menu_item);
            label.setText(this.activity.getString(R.string.account_manage_accounts));
            label.setContentDescription(label.getText() + " " + this.activity.getString(R.string.account_accessibility_button));

            itemView.setOnClickListener(this);
            ImageView icon = (ImageView) itemView.findViewById(R.id.yahoo_account_img_icon);
            icon.setImageDrawable(VectorDrawableCompat.create(this.activity.getResources(), R.drawable.yahoo_account_manage_accounts, null));

            View divider = itemView.findViewById(R.id.yahoo_account_divider_bottom);
            // The bottom divider is hidden inside AccountSwitcherActivity.
            if (this.activity instanceof AccountSwitcherActivity) {
                divider.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
                // Inside AccountSwitcherActivity the callback is skipped; the event is logged and
                // the picker is shown in every case.
                if (activity instanceof AccountSwitcherActivity) {
                    // Do nothing
                } else {
                    callback.onAction();
                }

                AccountUtils.logEvent("asdk_sidebar_manage_accounts_tap", true, new EventParams());

                accountManager.showAccountPicker(activity);

        }
    }

    static final class AccountKeyViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        /**
         * Set in onBindViewHolder to the first account; onClick links that account.
         */
        Account2 account;
        private TextView label;
        private final ActionCallback callback;
        private final AccountRepository accountManager;
        private final Activity activity;

        public AccountKeyViewHolder(View itemView, Activity activity,
                                    ActionCallback actionCallback, AccountRepository accountManager) {
            super(itemView);

            callback = actionCallback;
            this.accountManager = accountManager;
            this.activity = activity;

            label = (TextView) itemView.findViewById(R.id.yahoo_account_txt_menu_item);
            label.setText(this.activity.getString(R.string.account_key_label));
            label.setContentDescription(label.getText() + " " + this.activity.getString(R.string.account_accessibility_button));

            itemView.setOnClickListener(this);
            ImageView icon = (ImageView) itemView.findViewById(R.id.yahoo_account_img_icon);
            icon.setImageDrawable(VectorDrawableCompat.create(this.activity.getResources(), R.drawable.yahoo_account_key, null));
        }

        @Override
        public void onClick(View v) {
            callback.onAction();

            AccountUtils.logEvent("asdk_sidebar_account_key_tap", true, new EventParams());

            accountManager.linkAccount(activity, account);
        }
    }

    static final class SignInViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        private final TextView signInButton;
        private final ActionCallback callback;
        private final AccountRepository accountManager;
        private final Activity activity;

        public SignInViewHolder(View itemView, Activity activity,
                                ActionCallback actionCallback, AccountRepository accountManager) {
            super(itemView);

            callback = actionCallback;
            this.accountManager = accountManager;
            this.activity = activity;

            signInButton = (TextView) itemView.findViewById(R.id.account_sign_in);
            String signIn = this.activity.getString(R.string.account_sign_in);
            String signUp = this.activity.getString(R.string.account_sign_up);
            // The visible text joins the two strings with a slash, while the accessibility
            // description joins them with a space.
            signInButton.setText(String.format("%1$s / %2$s", signIn, signUp));
            signInButton.setContentDescription(signIn + " " + signUp);
            signInButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The inset is told it is finished first, then the account manager screen opens.
            callback.onAction();
            accountManager.showAccountManager(activity);
        }
    }
}
