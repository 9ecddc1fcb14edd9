/*
 * Shows a join-success screen for a team while its data is fetched, then opens the home screen at
 * the team's first group. start passes the team id as an extra. onCreate either goes straight home
 * when a saved launch was pending, or adds JoinSuccessFragment and starts a TeamDataFetcher whose
 * success and error actions receive this activity. A non-null pendingLauncher runs on resume, is
 * removed from the handler on pause, and has its key saved across recreation. Logging out finishes
 * the activity.
 */
package com.yahoo.iris.sdk.join;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.events.UIShutdownOnSessionStateChangeEvent;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.TeamDataHelper;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.BoomActivityBinding;

import dagger.Lazy;

public class BoomActivity extends IrisActivity {

  BoomActivityBinding binding;

  Lazy<Session> sessionProvider;

  Lazy<Handler> handlerProvider;

  EventBus eventBus;

  HomeScreenLauncher pendingLauncher;
  private TeamDataHelper.TeamDataFetcher<TeamJoinState> loadHandle;

  public static void start(Activity context, String teamId) {
    final Intent intent = new Intent(context, BoomActivity.class);
    intent.putExtra("teamId", teamId);
    context.startActivity(intent);
  }

  @Override
  public final void setComponent(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public final String getScreenName() {
    return "none";
  }

  @Override
  public final int getLayoutId() {
    return R.layout.mischief_activity_boom;
  }

  @Override
  public final <T extends ViewDataBinding> void onBindingInflated(T binding) {
    super.onBindingInflated(binding);
    this.binding = (BoomActivityBinding) binding;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation with a pending launch, home opens at once with the saved key. The fragment
    // and the fetch are skipped, so loadHandle stays null.
    if (savedInstanceState != null && savedInstanceState.getBoolean("launchHomeScreen")) {
      launchHome(savedInstanceState.getParcelable("loungeKey"));
    } else {
      final ActivityUtils.FragmentAdder<JoinSuccessFragment> fragmentBuilder = new ActivityUtils.FragmentAdder<>();
      fragmentBuilder.fragmentCreator = JoinSuccessFragment::newInstance;
      fragmentBuilder.activity = this;
      fragmentBuilder.containerId = R.id.fragment_container;
      fragmentBuilder.enterAnim = android.R.anim.fade_in;
      fragmentBuilder.build();
      final String teamId = getIntent().getStringExtra("teamId");
      // The time is taken before the fetch starts and is given to the success action together with
      // this activity.
      final long opStartTime = System.currentTimeMillis();
      final TeamDataHelper.TeamDataFetcher.TeamDataFetcherBuilder<TeamJoinState> fetcherBuilder = TeamDataHelper.TeamDataFetcher.builder(sessionProvider.get(), getApplication(), teamId);
      fetcherBuilder.fetchFunction = TeamToBoomStateFunction.INSTANCE;
      fetcherBuilder.onSuccess = new BoomInfoAction(this, opStartTime);
      fetcherBuilder.onError = new SyncErrorAction(this);
      loadHandle = fetcherBuilder.build();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // loadHandle is null on the restored path. It is nulled after closing so a second onDestroy
    // cannot close it twice.
    if (loadHandle != null) {
      loadHandle.close();
      loadHandle = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (pendingLauncher != null) {
      // Run immediate
      pendingLauncher.run();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (pendingLauncher != null) {
      // Removing the launcher's posted callbacks keeps it from firing while paused; onResume then
      // runs it directly.
      handlerProvider.get().removeCallbacks(pendingLauncher);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // onCreate reads back these two keys: the pending flag and the group key, which is null when
    // nothing is pending.
    final boolean pending = pendingLauncher != null;
    outState.putBoolean("launchHomeScreen", pending);
    outState.putParcelable("loungeKey", pending ? pendingLauncher.key : null);
  }

  @Override
  public final void onSessionStateChanged(ApplicationStateManager.ApplicationState newState) {
    // Only LOGGED_OUT is handled; every other state leaves the activity as it is.
    if (newState == ApplicationStateManager.ApplicationState.LOGGED_OUT) {
      eventBus.post(new UIShutdownOnSessionStateChangeEvent());
      finish();
    }
  }

  static final class TeamJoinState {

    final boolean joined;
    final Key groupKey;

    /**
     * A null team gives joined false and a null groupKey. joined is true only when my invitation
     * state equals "joined", and groupKey is null when the team has no first group.
     */
    TeamJoinState(Team team) {
      final TeamMember me = team != null ? team.getMe() : null;
      joined = me != null && "joined".equals(me.getInvitationState());
      final Group firstGroup = team != null ? team.getGroups().first() : null;
      groupKey = firstGroup != null ? firstGroup.getKey() : null;
    }
  }

  static final TeamJoinState stateFor(Team team) {
    return new TeamJoinState(team);
  }

  /**
   * The zero transition ids open home without an animation. finish is skipped when the activity is
   * already finishing.
   */
  final void launchHome(Key groupKey) {
    startActivity(HomeActivity.createIntentForGroup(this, groupKey, null));
    overridePendingTransition(0, 0);
    if (!isFinishing()) {
      finish();
    }
  }

  /**
   * Holds the group key that onSaveInstanceState persists; running it calls launchHome on the
   * enclosing activity.
   */
  final class HomeScreenLauncher implements Runnable {

    final Key key;

    HomeScreenLauncher(Key key) {
      this.key = key;
    }

    @Override
    public void run() {
      launchHome(key);
    }
  }
}
