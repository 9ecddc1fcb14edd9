/*
 * Runs the first-team screen, where a user either redeems an invite code or creates a new team.
 * onCreateView inflates the binding, and onViewCreated wires the code formatter, text watcher,
 * focus helpers and click listeners; the small listener classes in this package then call back
 * into joinTeam, setInputEnabled and the package-private binding and Lazy fields. A join sends an
 * RPC whose JoinCallback re-enables input. A creation runs through TeamCreationActionRunner, whose
 * listener shows progress and then replaces this activity with HomeActivity. onResume schedules a
 * clipboard prefill that onPause cancels, and onDestroy cancels a pending join request.
 */
package com.yahoo.iris.sdk.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamResult;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_team.TeamCreationActionRunner;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.TextWatcherAdapter;
import com.yahoo.iris.sdk.widget.edittext.DashedCodeFormatter;
import com.yahoo.mobile.client.android.databinding.CreateJoinGroupBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * This fragment supports 2 functions:
 * 1. Users can join a team by redeeming a join code
 * 2. Users can create a team
 */

public final class CreateJoinGroupFragment extends BaseFragment {

    public static CreateJoinGroupFragment newInstance() {
        return new CreateJoinGroupFragment();
    }

    /**
     * Package-private so the generated members injector can assign them and the helper listeners
     * can read them; each Lazy creates its service on the first get() and returns that same
     * instance afterwards.
     */
    Lazy<EventBus2> eventBus18;
    Lazy<ToastUtils> errorTracker;
    Lazy<AnalyticsTracker> tracker;
    Lazy<ScopeUtils> featureSet;

    /**
     * Null until onCreateView runs; every helper class reaches the views through this field.
     */
    CreateJoinGroupBinding binding;

    Lazy<TeamInviteHelper> prefillLoader;

    /**
     * Created in onViewCreated and set to null in onDestroyView.
     */
    public TeamCreationActionRunner.TeamCreationListener teamCreationListener;

    /**
     * Holds the last runnable posted by onResume so onPause can remove it; stays null while every
     * onResume so far has returned early.
     */
    private Runnable prefillRunnable;

    @Override
    public void setComponent(ActivityComponent component) {
        // Fills the Lazy fields above; the get() calls elsewhere in this class rely on this having
        // run first.
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "first_team_prompt";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (CreateJoinGroupBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_onboarding_create_join_group);
        return binding.getRoot();
    }

    /**
     * Attached in onViewCreated and detached in onDestroyView; its getCode() supplies the code
     * checked by the watcher and sent by joinTeam.
     */
    private DashedCodeFormatter textInput;
    private TextWatcherAdapter textWatcher;

    /**
     * Null until the first join tap; each tap replaces it, so only the latest request is cancelled
     * in onDestroy.
     */
    private RpcRequest joinRequest;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textInput = new DashedCodeFormatter(binding.codeEditText);
        textInput.attach();
        // Kept in a field so onDestroyView can null it; the runner built below still holds its own reference.
        teamCreationListener = new TeamCreationActionRunner.TeamCreationListener() {

            @Override
            public void onStart() {
                // Also disables the create button, so a second creation cannot be started while
                // one runs.
                showProgress(true);
            }

            @Override
            public void onCreated(Key teamId) {
                // The reply can arrive after the fragment has left its activity or the activity
                // has begun finishing, so the UI steps are skipped then.
                final Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                showProgress(false);
                startActivity(HomeActivity.createIntentForGroup(getActivity(), teamId, null));
                // Zero resource ids turn off the transition animation for the switch to
                // HomeActivity.
                getActivity().overridePendingTransition(0, 0);
                // Avoids calling finish on an activity that began finishing between the guard
                // above and this point.
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError() {
                // The toast uses the application context, so it is shown even when the guard below
                // returns early.
                errorTracker.get().showToast(getApplication(), R.string.mischief_new_team_creation_error, ToastUtils.ToastType.WARNING);
                final Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                showProgress(false);
                // A failed creation still leaves for HomeActivity, with a null team id in place of
                // a new one.
                startActivity(HomeActivity.createIntentForGroup(getActivity(), null, null));
                getActivity().overridePendingTransition(0, 0);
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }

        };
        // The runner keeps its own listener reference and is handed only to the create button's
        // click listener.
        final TeamCreationActionRunner runner = new TeamCreationActionRunner(screenComponent, teamCreationListener);
        textWatcher = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Hides the invalid-code message from a failed join as soon as the user edits the
                // code.
                binding.invalidCodeText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Re-checked after every edit, including a prefill through setText, so the button
                // is enabled only while the formatted code is a valid invite code.
                binding.joinGroupButton.setEnabled(JoinTeamResult.isValidInviteCode(textInput.getCode()));
            }
        };
        binding.codeEditText.addTextChangedListener(textWatcher);
        binding.codeEditText.setOnFocusChangeListener(new ScrollOnFocusListener(this));
        binding.codeEditText.setOnFocusCleared(new ClearFocusAction(this));
        binding.joinGroupButton.setOnClickListener(new JoinClickListener(this));
        binding.createGroupButton.setOnClickListener(new CreateGroupClickListener(this, runner));
    }

    final void joinTeam() {
        tracker.get().trackTap("first_team_prompt_join", "first_team_prompt", null);
        final String code = textInput.getCode();
        // Inputs stay disabled until JoinCallback runs, which re-enables them on success and
        // failure alike.
        setInputEnabled(false);
        // Clears the error state a previous failed join left on the field.
        binding.codeEditText.setError(false);
        // Kept so onDestroy can cancel the request if the screen is destroyed before the reply arrives.
        joinRequest = JoinTeamResult.createJoinRequest(session.get(), code, new JoinCallback(this), tracker.get(), "join");
    }

    private void showProgress(boolean show) {
        // Inverse of the progress state: show=true disables create and starts the bar, show=false
        // re-enables create and stops it.
        binding.createGroupButton.setEnabled(!show);
        if (show) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.startProgress();
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.progressBar.stopProgress();
        }
    }

    final void setInputEnabled(boolean enabled) {
        binding.joinGroupButton.setEnabled(enabled);
        binding.codeEditText.setEnabled(enabled);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // binding already exists here because onCreateView has run.
        binding.manageAccountsButton.setOnClickListener(new ManageAccountsClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover the case where onViewCreated never ran for this view.
        if (textInput != null) {
            textInput.detach();
        }
        if (binding != null) {
            binding.codeEditText.setOnFocusChangeListener(null);
            binding.codeEditText.setOnFocusCleared(null);
            binding.codeEditText.removeTextChangedListener(textWatcher);
            binding.joinGroupButton.setOnClickListener(null);
        }
        teamCreationListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keep the initial focus on the layout rather than on the code field
        binding.scrollRootLayout.requestFocus();

        // Only forces the lazy TeamInviteHelper to be created; the returned value is not used
        // here.
        prefillLoader.get();
        // If a join-code dialog is already on screen, no second prefill prompt is scheduled.
        if (TeamInviteHelper.isJoinCodeDialogShowing(getFragmentManager())) {
            return;
        }
        // Prefill the join code after a short delay
        prefillRunnable = new PrefillRunnable(this);
        // The prefill runs 1000 ms after this call; onPause removes it if the screen pauses first.
        binding.getRoot().postDelayed(prefillRunnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing a runnable that already ran or was never posted has no effect.
        if (prefillRunnable != null) {
            binding.getRoot().removeCallbacks(prefillRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the user never tapped join, so there is nothing to cancel.
        if (joinRequest != null) {
            joinRequest.cancel();
        }
    }

}
