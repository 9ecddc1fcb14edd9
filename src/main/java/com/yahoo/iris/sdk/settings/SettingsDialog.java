package com.yahoo.iris.sdk.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.dialogs.BaseActionSheetFragment;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * A {@link BaseActionSheetFragment} for settings.
 */
public final class SettingsDialog extends BaseActionSheetFragment {

    /**
     * Row ids are derived from string hash codes so they are fixed across runs; the four strings
     * must hash to distinct values or rows would share an id.
     */
    private static final int termsButtonId = "termsButton".hashCode();
    private static final int privacyButtonId = "privacyButton".hashCode();
    private static final int creditsButtonId = "creditsButton".hashCode();
    private static final int privacyDashboardButtonId = "privacyDashboardButton".hashCode();

    Lazy<ToastUtils> toastUtils;

    Lazy<AnalyticsTracker> analytics;

    /**
     * Read from the fragment arguments in onCreate; it selects the "updated" wording for the terms and
     * privacy rows.
     */
    private boolean displayTermsUpdated;

    /**
     * Passes the flag through the argument bundle rather than a field so it can be read back in onCreate.
     * The key here must match the one read there.
     */
    static SettingsDialog show(FragmentManager fm, boolean displayTermsUpdated) {
        SettingsDialog dialog = new SettingsDialog();
        Bundle args = new Bundle();
        args.putBoolean("display_terms_privacy_updated_arg", displayTermsUpdated);
        dialog.setArguments(args);
        dialog.show(fm, "termsAndPrivacyActionsDialog");
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are expected to hold the bundle set in show; the key must match exactly or the flag
        // reads false.
        displayTermsUpdated = getArguments().getBoolean("display_terms_privacy_updated_arg");
    }

    @Override
    public final String getTitle() {
        // No title is shown; the action sheet has rows only.
        return null;
    }

    @Override
    public final boolean hasImages() {
        return true;
    }

    @Override
    public final void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void populateRows(ViewGroup container, LayoutInflater inflater) {
        // Resolved once and shared by every row so all icons use the same tint.
        int tintAttr = toastUtils.get().resolveThemeAttrId(inflater.getContext(), R.attr.mischief_style_action_sheet_dialog_icon_tint);
        int termsButtonTitle = displayTermsUpdated ? R.string.mischief_settings_terms_of_service_updated : R.string.mischief_settings_terms_of_service;
        createRow(container, inflater, termsButtonId, termsButtonTitle, R.drawable.mischief_ic_tos, tintAttr)
                .setOnClickListener(new TermsClickListener(this));
        int privacyButtonTitle = displayTermsUpdated ? R.string.mischief_settings_privacy_policy_updated : R.string.mischief_settings_privacy_policy;
        createRow(container, inflater, privacyButtonId, privacyButtonTitle, R.drawable.mischief_ic_lock_24, tintAttr)
                .setOnClickListener(new PrivacyClickListener(this));

        // The dashboard row appears only when this remote config flag is on; the other three rows
        // are always added.
        if (com.yahoo.android.yconfig.YConfig.getInstance(getActivity()).getDefaultConfig().getBoolean("oath_privacy_dashboard_enable")) {
            addRow(container, inflater, privacyDashboardButtonId, getString(R.string.privacy_dashboard),
                    toastUtils.get().getDrawable(getActivity(), R.drawable.mischief_ic_dashboard), tintAttr)
                    .setOnClickListener(new PrivacyDashboardClickListener(this));
        }

        // Credits is added last, so it stays at the bottom whether or not the dashboard row is
        // present.
        createRow(container, inflater, creditsButtonId, R.string.mischief_settings_credits, R.drawable.mischief_ic_credits, tintAttr)
                .setOnClickListener(new CreditsClickListener(this));
    }

    /**
     * Runs the action before calling dismiss(), which dismisses the sheet; the action still has access
     * to the dialog's activity when it runs.
     */
    final void runAction(Action action) {
        action.call();
        dismiss();
    }
}
