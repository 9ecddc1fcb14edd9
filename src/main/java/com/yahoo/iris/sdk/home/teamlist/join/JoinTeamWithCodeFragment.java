/*
 * Lets the user type a team invite code and join with it. onViewCreated() wires a dashed-code
 * formatter, a watcher that enables submit only for a code that passes the length check, and focus
 * and click listeners; onResume() schedules a clipboard check. submitCode() locks input and starts
 * the join RPC, whose JoinResultHandler unlocks input and either shows the error or posts
 * TeamJoinedWithCodeEvent; onDestroy() cancels a stored request.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.TextWatcherAdapter;
import com.yahoo.iris.sdk.widget.edittext.DashedCodeFormatter;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.CodeEntryBinding;

import dagger.Lazy;

public final class JoinTeamWithCodeFragment extends BaseFragment {

    /**
     * Bus on which JoinResultHandler posts TeamJoinedWithCodeEvent after a successful join.
     */
    Lazy<EventBus2> eventBusProvider;

    Lazy<AnalyticsTracker> analyticsProvider;

    /**
     * Supplies the helper that ClipboardCheckRunnable asks to prompt for a join code from the
     * clipboard.
     */
    Lazy<TeamInviteHelper> clipboardProvider;

    private DashedCodeFormatter inviteCodeInput;
    private TextWatcherAdapter codeWatcher;
    /**
     * Package-private so that the listener, runnable and handler classes in this package can reach
     * the views; it is set in onCreateView() and read by them later.
     */
    CodeEntryBinding binding;

    private RpcRequest joinRequest;
    private Runnable clipboardCheck;

    public static JoinTeamWithCodeFragment newInstance() {
        return new JoinTeamWithCodeFragment();
    }

    @Override
    public final void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.binding = (CodeEntryBinding) inflateBinding(layoutInflater, viewGroup, R.layout.mischief_fragment_join_team_with_code);
        // The view returned is the binding's root; it is also used below for posting
        // delayed tasks.
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The formatter wraps the edit text; the value from its getCode(), not the raw text, is
        // what gets validated and submitted.
        this.inviteCodeInput = new DashedCodeFormatter(this.binding.codeEditText);
        this.inviteCodeInput.attach();

        codeWatcher = new TextWatcherAdapter() {
            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                super.onTextChanged(charSequence, start, count, after);
                // Any edit hides an earlier "invalid code" message.
                JoinTeamWithCodeFragment.this.binding.invalidCodeText.setVisibility(View.GONE);
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Runs after every edit, including text set by ClipboardTextHandler; for example,
                // a code of length 8 enables submit, while one of length 7, or a null code,
                // disables it.
                if (!JoinTeamResult.isValidInviteCode(JoinTeamWithCodeFragment.this.inviteCodeInput.getCode())) {
                    JoinTeamWithCodeFragment.this.binding.submitButton.setEnabled(false);
                } else {
                    JoinTeamWithCodeFragment.this.binding.submitButton.setEnabled(true);
                }
            }
        };

        this.binding.codeEditText.addTextChangedListener(codeWatcher);
        // These listeners hold a reference to this fragment and are cleared again in onDestroyView().
        binding.codeEditText.setOnFocusChangeListener(new InviteCodeFocusListener(this));
        binding.codeEditText.setOnFocusCleared(new FocusClearedAction(this));
        binding.submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Takes focus on every resume; FocusClearedAction uses the same view when the code field's
        // focus is cleared.
        binding.contentLayout.requestFocus();
        clipboardProvider.get();
        // While a join-code dialog is already showing, no further clipboard prompt is scheduled.
        if (TeamInviteHelper.isJoinCodeDialogShowing(getFragmentManager())) {
            return;
        }
        clipboardCheck = new ClipboardCheckRunnable(this);
        // The clipboard is checked one second later, and removed again in onPause() if that runs first.
        binding.getRoot().postDelayed(clipboardCheck, 1000);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // clipboardCheck stays null when onResume() returned early, hence the check.
        if (clipboardCheck != null) {
            binding.getRoot().removeCallbacks(clipboardCheck);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // inviteCodeInput is only set in onViewCreated(), hence the null check before detaching.
        if (this.inviteCodeInput != null) {
            this.inviteCodeInput.detach();
        }
        if (this.binding != null) {
            this.binding.codeEditText.setOnFocusChangeListener(null);
            this.binding.codeEditText.setOnFocusCleared(null);
            this.binding.codeEditText.removeTextChangedListener(this.codeWatcher);
            this.binding.submitButton.setOnClickListener(null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.joinRequest != null) {
            this.joinRequest.cancel();
        }
    }

    /**
     * Called with false by submitCode() and with true by JoinResultHandler on success and failure
     * alike, so the field and the button always change together.
     */
    final void setInputEnabled(boolean inputEnabled) {
        this.binding.submitButton.setEnabled(inputEnabled);
        this.binding.codeEditText.setEnabled(inputEnabled);
    }

    /**
     * Called by SubmitClickListener. Input stays disabled until JoinResultHandler runs, so the
     * button cannot start a second request while one is pending.
     */
    final void submitCode() {
        this.analyticsProvider.get();
        AnalyticsTracker.trackTap("invite_code_submit_code", "join_group", null);
        String code = this.inviteCodeInput.getCode();
        setInputEnabled(false);
        this.binding.codeEditText.setError(false);
        // The request is kept so that onDestroy() can cancel it; "join" is logged as the join type.
        this.joinRequest = JoinTeamResult.createJoinRequest(this.session.get(), code, new JoinResultHandler(this), this.analyticsProvider.get(), "join");
    }

    @Override
    public final String getScreenName() {
        // The same string is passed to trackTap in submitCode().
        return "join_group";
    }
}
