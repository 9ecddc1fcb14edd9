/*
 * onCreate reads the three extras written by start and takes one of two paths. With a team id and
 * invite token, it builds a TeamDataFetcher whose callbacks show progress, map the team through
 * JoinStateFunction, then hand off to InviteTokenAction, JoinErrorAction and HideProgressAction.
 * With only an invite code, it sends a join request answered by JoinResultAction. Those helpers
 * read the package-private fields and call openBoom, goHome or showInvitationErrorAndGoHome, each
 * of which finishes this activity.
 */
package com.yahoo.iris.sdk.join;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.events.UIShutdownOnSessionStateChangeEvent;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamResult;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.TeamDataHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.mobile.client.android.databinding.ProgressBarBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Activity that accepts a team invitation given either as a team id with an invite token or as an
 * invite code, then opens {@link BoomActivity} or falls back to the home screen.
 */
public class JoinActivity extends IrisActivity {

  /**
   * Start an instance of this {@code Activity}.
   *
   * @param activity The parent {@code Activity}
   * @param team Invitation data for this invitation.
   */
  public static void start(Activity activity, TeamInviteHelper.InviteTarget team) {
    // These extra keys must match the ones read in onCreate. Any value may be null, which onCreate
    // treats the same as empty.
    Intent intent = new Intent(activity, JoinActivity.class);
    intent.putExtra("teamId", team.teamId);
    intent.putExtra("inviteToken", team.inviteToken);
    intent.putExtra("inviteCode", team.inviteCode);
    activity.startActivity(intent);
  }

  /**
   * The package-private injected fields are read directly by the action classes in this package.
   */
  Lazy<ConnectivityMonitor> connectivityMonitor;

  Lazy<ToastUtils> errorDialogProvider;

  EventBus eventBus12;

  Lazy<Session> sessionProvider5;

  Lazy<UserPreferences> userPreferences;

  /**
   * Set in onBindingInflated. ShowProgressAction, HideProgressAction and JoinResultAction read it
   * directly, so it must be non-null before they run.
   */
  ProgressBarBinding binding;

  /**
   * Holds the open fetcher on the team-id path so it can be closed. It stays null on the
   * invite-code path.
   */
  private TeamDataHelper.TeamDataFetcher<JoinState> subscription;

  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    Intent intent = getIntent();
    String teamId = intent.getStringExtra("teamId");
    String inviteToken = intent.getStringExtra("inviteToken");
    // Both a team id and a token are needed for the token path. If either is null or empty, for
    // example a team id with an empty token, the invite code is tried instead.
    if (TextUtils.isEmpty(teamId) || TextUtils.isEmpty(inviteToken)) {
      String inviteCode = intent.getStringExtra("inviteCode");
      if (!TextUtils.isEmpty(inviteCode)) {
        // Loading is shown before the request. JoinResultAction hides it again on success, and on
        // failure the activity finishes instead.
        binding.progressBar.showLoading();
        JoinTeamResult.createJoinRequest(sessionProvider5.get(), inviteCode, new JoinResultAction(this), analyticsProvider.get(), "link");
      } else {
        showInvitationErrorAndGoHome();
      }
    } else {
      InviteTokenAction inviteTokenAction = new InviteTokenAction(this, teamId, inviteToken);
      // Any earlier fetcher is closed before the new one replaces it, so at most one stays open.
      pruneFragmentListeners();
      TeamDataHelper.TeamDataFetcher.TeamDataFetcherBuilder builder = TeamDataHelper.TeamDataFetcher.builder(sessionProvider5.get(), getApplication(), teamId);
      builder.onSyncBarrier = new ShowProgressAction(this);
      // Maps the synced team to a JoinState, which InviteTokenAction receives on success.
      builder.fetchFunction = JoinStateFunction.INSTANCE;
      builder.onSuccess = inviteTokenAction;
      builder.onError = new JoinErrorAction(this);
      builder.onComplete = new HideProgressAction(this);
      TeamDataHelper.TeamDataFetcher<JoinActivity.JoinState> result = builder.build();
      subscription = result;
    }
  }

  @Override
  public final int getLayoutId() {
    return R.layout.mischief_activity_join;
  }

  @Override
  public final void setComponent(ActivityComponent v) {
    v.inject(this);
  }

  @Override
  public final <T extends ViewDataBinding> void onBindingInflated(T binding) {
    super.onBindingInflated(binding);
    this.binding = ((ProgressBarBinding) binding);
  }

  @Override
  public final String getScreenName() {
    return "none";
  }

  @Override
  public final void onSessionStateChanged(ApplicationStateManager.ApplicationState state) {
    // Any state other than SESSION_OPEN posts the shutdown event and finishes, and onDestroy then
    // closes any open fetcher.
    if (state != ApplicationStateManager.ApplicationState.SESSION_OPEN) {
      eventBus12.post(new UIShutdownOnSessionStateChangeEvent());
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    pruneFragmentListeners();
  }

  /**
   * Closes the fetcher once and clears the reference, so repeated calls, such as from onCreate and
   * then onDestroy, do nothing the second time.
   */
  private void pruneFragmentListeners() {
    if (subscription != null) {
      subscription.close();
      subscription = null;
    }
  }

  /**
   * Shows the invitation error toast and leaves for the home screen.
   */
  final void showInvitationErrorAndGoHome() {
    errorDialogProvider.get();
    ToastUtils.showToast(this, R.string.mischief_join_team_error_fetching_invitation, ToastUtils.ToastType.WARNING);
    // goHome finishes this activity, so the error path ends here.
    goHome(null);
  }

  final void openBoom(String teamId) {
    BoomActivity.start(this, teamId);
    // Passing zero for both animation resources turns off the transition between the two screens.
    overridePendingTransition(0, 0);
    finish();
  }

  final void goHome(Key groupKey) {
    // groupKey may be null, as from showInvitationErrorAndGoHome or from a JoinState with no
    // group.
    Intent intent = HomeActivity.createIntentForGroup(this, groupKey, null);
    startActivity(intent);
    overridePendingTransition(0, 0);
    finish();
  }

  static final JoinState createJoinState(Team team) {
    return new JoinState(team);
  }

  /**
   * Snapshot of the current user's standing in a team. joined is true only when the team, its own
   * member entry and the invitation state "joined" all line up, and groupKey is the first group's
   * key. A null team, for example, gives joined false and groupKey null.
   */
  static final class JoinState {
    final boolean joined;
    final Key groupKey;

    JoinState(Team team) {
      boolean isJoined;
      TeamMember teamMember = team != null ? team.getMe() : null;
      // The constant comes first in equals, so a null invitation state counts as not joined.
      if (teamMember == null || !"joined".equals(teamMember.getInvitationState())) {
        isJoined = false;
      } else {
        isJoined = true;
      }
      joined = isJoined;
      Key key = null;
      // Only the first group is used, and a null first group leaves groupKey null.
      Group group = team != null ? team.getGroups().first() : null;
      if (group != null) {
        key = group.getKey();
      }
      groupKey = key;
    }
  }
}
