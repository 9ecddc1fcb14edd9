/*
 * Builds the rolodex row that opens join actions. Its view model, fixed at position 2, injects
 * itself and then binds headerFlag to JoinActionsFlagFunc, so the row's visibility follows the
 * header state's showAvatar flag. The row injects its event bus and analytics, then installs one
 * click listener for its whole lifetime, which tracks the tap and posts a join-actions event.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.databinding.ObservableInt;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.TeamSectionBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class RolodexJoinActionsRow extends RolodexRow<TeamSectionBinding, RolodexJoinActionsRow.JoinActionsViewModel> {
  /**
   * Both fields are Lazy and set by RolodexJoinActionsInjector; JoinActionsClickListener reads
   * them only when the row is tapped.
   */
  Lazy<EventBus2> eventBus;
  Lazy<AnalyticsTracker> analytics;

  public static final class JoinActionsViewModel extends RolodexRow.RolodexViewModel {
    Lazy<ToastUtils> teamHeaderProvider;
    public final ObservableInt headerFlag;

    public JoinActionsViewModel(IrisActivity activity, Variable<CurrentTeamHeaderChangedEvent.HeaderState> headerEvent) {
      super(2);
      // Injection must run before bindInt, because JoinActionsFlagFunc reads teamHeaderProvider
      // from this view model.
      activity.getActivityComponent().inject(this);
      this.headerFlag = bindInt(new JoinActionsFlagFunc(this, headerEvent));
    }
  }

  public static RolodexJoinActionsRow create(ActivityComponent component, ViewGroup parent) {
    return new RolodexJoinActionsRow(component, parent);
  }

  private RolodexJoinActionsRow(ActivityComponent component, ViewGroup parent) {
    super(component.getDataBindingHelper(), parent, R.layout.mischief_row_rolodex_join_actions);
    component.inject(this);
    // Set once here rather than on bind, since the listener depends only on the row and on nothing
    // from the bound view model.
    this.itemView.setOnClickListener(new JoinActionsClickListener(this));
  }
}
