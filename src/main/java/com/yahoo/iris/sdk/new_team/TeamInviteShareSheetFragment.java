/*
 * Shows a share sheet with a team's invite code. onItemsPopulated starts a model query that builds
 * a TeamInviteShareSheetViewModel from the teamKey argument. OnViewModelLoadedAction stores that
 * model and calls showInviteOptions, which shows the spinner and asks the invite helper for a
 * link. On success the code is shown and the copy button is wired to InviteShareClickListener; on
 * failure the error layout is shown and the retry button is wired. onPause cancels the request
 * started by onResume, onResume fetches again unless the link is shown, and onDestroy releases the
 * request and closes the view model.
 */
package com.yahoo.iris.sdk.new_team;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.edittext.DashedCodeFormatter;
import com.yahoo.mobile.client.android.databinding.InviteCodeBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

public final class TeamInviteShareSheetFragment extends BaseFragment {

    /**
     * Set in onCreateView; showState and the invite callbacks assume it is non-null.
     */
    InviteCodeBinding binding;

    /**
     * Assigned by OnViewModelLoadedAction and cleared in onDestroy after close().
     */
    TeamInviteShareSheetViewModel viewModel;

    @Inject Lazy<DataBindingHelper2> viewProvider;
    @Inject Lazy<ToastUtils> resourcesProvider;
    /**
     * Package-private so InviteShareClickListener can reach analyticsProvider and shareProvider.
     */
    @Inject Lazy<AnalyticsTracker> analyticsProvider;
    @Inject Lazy<ConnectivityMonitor> shareProvider;
    @Inject Lazy<TeamInviteHelper> inviteManagerProvider;

    /**
     * Used by TeamInviteViewModelFunc to build the view model inside the model query.
     */
    static final TeamInviteShareSheetViewModel create(ActivityComponent component, Key key) {
        return new TeamInviteShareSheetViewModel(component, key);
    }

    @Override
    public void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "group_invitation";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (InviteCodeBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_new_team_invite_share_sheet);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in the loading state until the view model and invite link arrive.
        showState(0);
    }

    // 0: loading, 1: invite link shown, 2: error with retry
    private void showState(int state) {
        // Recorded before the views change; onResume reads it to decide whether to fetch again.
        inviteState = state;
        if (state == 1) {
            binding.shareLayout.setVisibility(View.VISIBLE);
            binding.errorLayout.setVisibility(View.GONE);
            binding.spinner.hideLoading();
        } else if (state == 2) {
            binding.shareLayout.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.spinner.hideLoading();
        } else {
            binding.shareLayout.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.GONE);
            binding.spinner.showLoading();
        }
    }

    /**
     * Set in onPause and cleared at the end of every onResume, so it is true only when onResume
     * follows a pause; the first resume after creation does not refetch.
     */
    private boolean viewModelLoaded;

    /**
     * Set only in onResume; releaseInviteSession cancels and clears it.
     */
    private RpcRequest inviteSubscription;

    private int inviteState;

    @Override
    public void onItemsPopulated(List<Releasable> subscriptions, Bundle savedInstanceState) {
        super.onItemsPopulated(subscriptions, savedInstanceState);
        IrisActivity activity = (IrisActivity) getActivity();
        ActivityComponent sessionProvider = activity.getActivityComponent();

        // The teamKey argument must hold a parcelable Key.
        final Key groupId = getArguments().getParcelable("teamKey");

        ModelQuery.ModelQueryBuilder builder = ModelQuery
                .newBuilder(new TeamInviteViewModelFunc(sessionProvider, groupId));
        builder.modelHandler = new OnViewModelLoadedAction(this);
        builder.closeHandler = new OnViewModelUnloadAction(this);
        builder.errorHandler = (Action1<Throwable>) e -> {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("TeamInviteShareSheetFragment", "Exception getting NewTeamInvitePeopleFragmentViewModel", e);
            }
            YCrashManager.logHandledException(e);
            // The error is logged only when the log level admits errors, is reported as a handled
            // exception on every call, and is then shown through reportFragmentError.
            reportFragmentError(R.string.mischief_team_invite_share_sheet_error);
        };
        subscriptions.add(builder.build());
    }

    RpcRequest showInviteOptions(final String groupId, final String name) {

        showState(0);

        // Get the invite link, and populate the text when we have it
        return inviteManagerProvider.get().createTeamInviteLink(groupId, new TeamInviteHelper.InviteCallback() {
            @Override
            public void onSuccess(TeamInviteHelper.InviteLink inviteResult) {
                // The activity may have gone while the request was in flight; returning here
                // leaves a finishing activity's views untouched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showState(1);
                // The displayed code is the raw inviteCode reformatted with dashes, while the
                // share message uses the link's own formattedInviteCode.
                String formattedInviteCode = new DashedCodeFormatter.DashFormatWatcher().format(inviteResult.inviteCode);
                binding.inviteCodeText.setText(formattedInviteCode);
                binding.copyButton.setOnClickListener(new InviteShareClickListener(TeamInviteShareSheetFragment.this, name, groupId, inviteResult));
            }

            @Override
            public void onFailure() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showState(2);
                binding.retryButton.setOnClickListener(new InviteRetryClickListener(TeamInviteShareSheetFragment.this, groupId, name));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // When coming back from the background, fetch the invite link again unless it is already shown.
        if (viewModelLoaded && viewModel != null && inviteState != 1) {
            // For example, pausing while loading (inviteState 0) or on the error layout (2) means
            // resuming fetches again, while pausing with the link shown (1) does not.
            inviteSubscription = showInviteOptions(viewModel.teamId, viewModel.name);
        }

        viewModelLoaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        viewModelLoaded = true;

        // Release the in progress invite request, if any
        releaseInviteSession();

        // The spinner is hidden because the request was cancelled, but inviteState is left as it
        // is, which lets onResume retry.
        binding.spinner.hideLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding != null) {
            binding.spinner.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        releaseInviteSession();

        if (viewModel != null) {
            // Closed and then dropped, so a later call does not close it a second time.
            viewModel.close();
            viewModel = null;
        }
    }

    private void releaseInviteSession() {
        if (inviteSubscription != null) {
            inviteSubscription.cancel();
            inviteSubscription = null;
        }
    }

    public static final class TeamInviteShareSheetViewModel extends ReactiveBuilder<TeamInviteShareSheetViewModel> {
        public final ObservableField<IrisView.IrisViewState> picture;
        public final String teamId;
        public final int brandColor;
        public final int tintColor;
        public final String name;

        @Inject Lazy<PhotoLoader> contextProvider;
        @Inject Lazy<ErrorDrawableResolver> styleResolver;

        public TeamInviteShareSheetViewModel(ActivityComponent component, Key groupKey) {
            // Injection has to come first: TeamPictureProvider reads contextProvider, and the
            // colour lookups below read styleResolver.
            component.inject(this);

            // The team must exist for the key; otherwise construction fails with
            // IllegalStateException.
            Team team = Team.get(groupKey);
            if (team == null) {
                throw new IllegalStateException("Couldn't fetch team from key");
            }

            name = team.getName();
            picture = bindValue(new TeamPictureProvider(this, component, team));
            teamId = team.getTeamId();

            IrisActivity activity = component.getActivity();
            // Both colours are resolved from theme attributes against the activity.
            brandColor = styleResolver.get().getErrorColor(activity, R.attr.mischief_style_brand_color_1);
            tintColor = styleResolver.get().getErrorColor(activity, R.attr.mischief_style_tint_icon_color_2);
        }
    }

}
