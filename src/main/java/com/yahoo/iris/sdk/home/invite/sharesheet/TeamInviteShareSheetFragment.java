/*
 * Shows a bottom sheet for inviting people to a team. newInstance stores the team key and invite
 * type and shows the fragment; onBottomSheetReady sizes the sheet and starts in the spinner state;
 * onItemsPopulated starts a model query that builds ShareSheetViewModel. When the model arrives,
 * ViewModelBinder binds it and calls requestInvite, whose callbacks switch to the share or error
 * layout. The lifecycle methods share viewState, pendingReload and inviteSubscription so a request
 * cancelled in onPause is reissued on resume unless a link already shows. Cancelling the dialog
 * finishes the host activity.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.yahoo.iris.lib.Collation;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.sdk.BottomSheetFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.a.OrientedSpacingItemDecoration;
import com.yahoo.iris.sdk.widget.edittext.DashedCodeFormatter;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.InviteShareSheetBinding;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

/**
 * Bottom sheet for inviting friends to a team.
 */
public final class TeamInviteShareSheetFragment extends BottomSheetFragment {

    /**
     * Stores the team key and invite type under the argument keys read by onItemsPopulated and
     * ShareLinkClickListener, then shows the fragment tagged with the class's simple name.
     */
    public static TeamInviteShareSheetFragment newInstance(android.support.v4.app.FragmentManager fragmentManager, Key teamKey, String inviteType) {
        TeamInviteShareSheetFragment fragment = new TeamInviteShareSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("teamKey", teamKey);
        bundle.putString("inviteType", inviteType);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, TeamInviteShareSheetFragment.class.getSimpleName());
        return fragment;
    }

    /**
     * 0 shows only the spinner, 1 the share layout, 2 the error layout; onResume() reads it to
     * skip reloading once a link is shown.
     */
    private int viewState;

    /**
     * Set by bindViews; most view code uses it without a null check, while CleanupAction and
     * onDestroyView check for null.
     */
    InviteShareSheetBinding binding;
    /**
     * Set by ViewModelBinder when the query delivers a model, closed and cleared in onDestroy;
     * while null, onResume makes no request.
     */
    ShareSheetViewModel viewModel;

    /*
     * Injected
     */
    @Inject
    Lazy<ToastUtils> windowSizeProvider;
    @Inject
    Lazy<TeamInviteHelper> inviteProvider;
    @Inject
    Lazy<ConnectivityMonitor> shareTextProvider;
    @Inject
    Lazy<ActivityUtils> navigationBarProvider;

    /**
     * Held so onPause() and onDestroy() can cancel an in-flight invite request; set only by
     * onResume(), not by the first request from ViewModelBinder.
     */
    private RpcRequest inviteSubscription;
    /**
     * Set when onPause() runs and cleared by the next onResume(), so a request cancelled there is reissued on
     * return.
     */
    private boolean pendingReload;
    /**
     * True when the measured content reaches the allowed peek height; written by the layout
     * listener and read by SheetStateCallback to pick the background and close-button visibility.
     */
    boolean contentFillsScreen;

    @Override
    public String getScreenName() {
        return "group_invitation";
    }

    @Override
    public void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mischief_fragment_team_invite_share_sheet;
    }

    @Override
    public void bindViews(ViewDataBinding binding) {
        this.binding = (InviteShareSheetBinding) binding;
    }

    @Override
    public void onBottomSheetReady(Dialog dialog, final BottomSheetBehavior behavior) {
        super.onBottomSheetReady(dialog, behavior);
        // Manually set peek height
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BottomSheetBehavior behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
                final int contentHeight = binding.getRoot().getMeasuredHeight();
                final int maxWindowHeight = windowSizeProvider.get().getVisibleFrame(getActivity().getWindow()).height();

                // Allowed height is the visible frame minus the status bar, e.g. a 1900 px frame
                // with a 60 px status bar allows 1840 px.
                int peekHeight = maxWindowHeight - navigationBarProvider.get().getStatusBarHeight(getActivity());

                // With that 1840 px limit, 1200 px of content peeks at 1200 and does not fill the
                // screen, while 2000 px peeks at 1840 and does.
                behavior.setPeekHeight(Math.min(contentHeight, peekHeight));

                // Pre-compute whether container or computed height fills screen.
                contentFillsScreen = contentHeight >= peekHeight;

                // Set the background drawable to be rounded top only if it doesn't fill the
                // screen.
                boolean roundBottom = contentFillsScreen;
                binding.getRoot().setBackground(windowSizeProvider.get().getDrawable(getContext(), roundBottom
                        ? R.drawable.mischief_bottom_sheet_dialog_background
                        : R.drawable.mischief_bottom_sheet_dialog_background_rounded_top));
                binding.btnClose.setVisibility(
                        windowSizeProvider.get().visibilityFromBoolean(contentFillsScreen));
            }
        });
        // Later state changes recompute the background and close button, and the hidden state
        // cancels the dialog.
        behavior.setBottomSheetCallback(new SheetStateCallback(this));
        binding.btnClose.setOnClickListener(new DismissClickListener(this));
        setViewState(0);

        binding.rvMembers.setLayoutManager(new LinearLayoutManager(binding.rvMembers.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        binding.rvMembers.addItemDecoration(OrientedSpacingItemDecoration.fromResources(binding.rvMembers.getContext(),
                R.dimen.mischief_margin_8dp, OrientedSpacingItemDecoration.Orientation.HORIZONTAL));
    }

    /**
     * Cancels the dialog when one exists; both the close button and the hidden sheet state end the
     * screen this way.
     */
    final void cancelPendingTask() {
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    /**
     * Shows the share layout for 1, the error layout for 2, and only the running spinner for any
     * other value. INVISIBLE keeps the hidden layouts' space in the layout.
     */
    private void setViewState(int state) {
        viewState = state;
        if (state == 1) {
            binding.layoutShare.setVisibility(View.VISIBLE);
            binding.layoutError.setVisibility(View.INVISIBLE);
            binding.spinner.stopProgress();
        } else if (state == 2) {
            binding.layoutShare.setVisibility(View.INVISIBLE);
            binding.layoutError.setVisibility(View.VISIBLE);
            binding.spinner.stopProgress();
        } else {
            binding.layoutShare.setVisibility(View.INVISIBLE);
            binding.layoutError.setVisibility(View.INVISIBLE);
            binding.spinner.startProgress();
        }
    }

    @Override
    public void onItemsPopulated(List<Releasable> releasables, @SuppressWarnings("unused") Bundle savedInstanceState) {
        super.onItemsPopulated(releasables, savedInstanceState);
        ActivityComponent component = ((IrisActivity) getActivity()).getActivityComponent();

        Key teamKey = getArguments().getParcelable("teamKey");
        ModelQuery.ModelQueryBuilder<ShareSheetViewModel> builder = ModelQuery.newBuilder(new ViewModelFactory(component, teamKey));
        builder.modelHandler = new ViewModelBinder(this);
        builder.closeHandler = new CleanupAction(this);
        builder.errorHandler = new ErrorLogger(this);
        releasables.add(builder.build());
    }

    static ShareSheetViewModel createViewModel(ActivityComponent component, Key teamKey) {
        return new ShareSheetViewModel(component, teamKey);
    }

    /**
     * Shows the spinner, then asks the invite helper for a link; onResume keeps the returned
     * request for cancelling. Both callbacks return early when the activity is gone or finishing,
     * so no view is touched then.
     */
    final RpcRequest requestInvite(final String teamId, final String teamName) {
        setViewState(0);
        return inviteProvider.get().createTeamInviteLink(teamId, new TeamInviteHelper.InviteCallback() {
            @Override
            public void onSuccess(final TeamInviteHelper.InviteLink invite) {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The code is shown in dashed format, and the share button gets a listener tied to
                // this invite, replacing any earlier one.
                setViewState(1);
                DashedCodeFormatter.DashFormatWatcher codeFormatter = new DashedCodeFormatter.DashFormatWatcher();
                binding.tvInviteCode.setText(codeFormatter.format(invite.inviteCode));
                binding.btnShare.setOnClickListener(
                        new ShareLinkClickListener(TeamInviteShareSheetFragment.this,
                                teamName, teamId, invite));
            }

            @Override
            public void onFailure() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The retry button reissues the request with the same team id and name.
                setViewState(2);
                binding.btnRetry.setOnClickListener(
                        new RetryClickListener(TeamInviteShareSheetFragment.this, teamId, teamName));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when onPause() ran since the last onResume(), the model is bound, and no
        // link is already displayed.
        if (pendingReload && viewModel != null && viewState != 1) {
            inviteSubscription = requestInvite(viewModel.teamId, viewModel.teamName.get());
        }
        // Cleared every time, so one pause allows at most one reload; the first resume, with no
        // pause before it, never reloads.
        pendingReload = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the sheet also ends the host activity unless it is already finishing.
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that a reload may be needed and cancels any tracked request, so onResume can
        // reissue it instead of letting it finish while paused.
        pendingReload = true;
        cancelInviteSubscription();
        binding.spinner.stopProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.spinner.stopProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the tracked request, then closes the view model once and drops the reference.
        cancelInviteSubscription();
        if (viewModel != null) {
            viewModel.close();
            viewModel = null;
        }
    }

    private void cancelInviteSubscription() {
        if (inviteSubscription != null) {
            inviteSubscription.cancel();
            inviteSubscription = null;
        }
    }

    /**
     * Holds the team name, member-count text and team icon as bound values plus a sequence of
     * member row models for the adapter; construction throws when the key resolves to no team.
     */
    public static final class ShareSheetViewModel extends ReactiveBuilder<ShareSheetViewModel> {

        /*
         * Injected
         */
        @Inject
        Lazy<PhotoLoader> imageLoaderProvider;
        @Inject
        Lazy<ErrorDrawableResolver> styleProvider;

        public final android.databinding.ObservableField<String> teamName;
        public final android.databinding.ObservableField<String> memberCountText;
        public final android.databinding.ObservableField<IrisView.IrisViewState> teamIcon;
        public final ShareSheetAdapter memberAdapter;
        public final String teamId;
        public final int tintColor;
        public final int brandColor;

        /**
         * Injection runs first because the colors below and the icon provider use the injected
         * lazies.
         */
        public ShareSheetViewModel(ActivityComponent component, Key teamKey) {
            component.inject(this);
            Team team = Team.get(teamKey);
            if (team == null) {
                throw new IllegalStateException("Couldn't fetch team from key");
            }
            final Resources resources = component.getActivity().getResources();

            teamName = bindValue(TeamNameProvider.create(team));
            memberCountText = bindValue(new MemberCountProvider(team, resources));
            teamIcon = bindValue(new TeamIconProvider(this, component, team));
            // The id is read once here while the name stays bound, so requests use this fixed id
            // and the name current when they are made.
            teamId = team.getTeamId();
            IrisActivity irisActivity = component.getActivity();

            brandColor = styleProvider.get().getErrorColor(irisActivity, R.attr.mischief_style_brand_color_1);
            tintColor = styleProvider.get().getErrorColor(irisActivity, R.attr.mischief_style_tint_icon_color_2);

            Collation<TeamMember> activeMembers = team.getJoinedMembers();
            // Each joined member is mapped, through KeyPosition.withIndex(20), to a row model in
            // the sequence the adapter shows.
            Sequence<TeamMemberViewHolder.TeamMemberViewModel> limitedMembers = bindSequence(activeMembers, KeyPosition.withIndex(20),
                    member -> new TeamMemberViewHolder.TeamMemberViewModel(component, member));
            memberAdapter = new ShareSheetAdapter(limitedMembers, component);
        }
    }

}
