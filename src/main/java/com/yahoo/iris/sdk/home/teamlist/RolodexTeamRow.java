/*
 * Builds one rolodex row per team. RolodexTeamViewModel captures the team's stable key and binds
 * three observables: a circle-cropped team picture sized from a dimension resource, an unread
 * indicator, and a selection indicator that compares the team with the header state's current
 * team. The row injects its bus and analytics once, installs a TeamClickListener for the bound
 * view model on each bindRow, and clears it on unbind, so taps post the key of the team currently
 * shown.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.databinding.ObservableInt;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.TeamHeaderBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class RolodexTeamRow extends RolodexRow<TeamHeaderBinding, RolodexTeamRow.RolodexTeamViewModel> {
  /**
   * Held directly, not as a Lazy, since RolodexTeamInjector resolves it during injection.
   */
  EventBus2 eventBus;
  Lazy<AnalyticsTracker> analytics;

  public static final class RolodexTeamViewModel extends RolodexRow.RolodexViewModel {
    Lazy<PhotoLoader> headerProvider;
    Lazy<ToastUtils> teamHeaderProvider;
    public final Key teamKey;
    public final android.databinding.ObservableField<IrisView.IrisViewState> pictureModel;
    public final ObservableInt unreadFlag;
    public final ObservableInt selectedFlag;

    public RolodexTeamViewModel(IrisActivity activity, Team team, Variable<CurrentTeamHeaderChangedEvent.HeaderState> headerEvent) {
      super(0);
      // Runs before the bindings below, because all three functions read injected providers from
      // this view model.
      activity.getActivityComponent().inject(this);
      this.teamKey = team.getStableKey();
      // Pixel size used for both the width and the height of the picture; a 48px dimension, for
      // instance, gives a 48×48 target.
      int pictureSize = activity.getResources().getDimensionPixelSize(R.dimen.mischief_team_list_rolodex_item_size);
      this.pictureModel = bindValue(new TeamPictureFunc(this, team, pictureSize));
      this.unreadFlag = bindInt(new TeamUnreadFunc(this, team));
      this.selectedFlag = bindInt(new TeamSelectedFunc(this, team, headerEvent));
    }
  }

  public static RolodexTeamRow create(ActivityComponent component, ViewGroup parent) {
    return new RolodexTeamRow(component, parent);
  }

  private RolodexTeamRow(ActivityComponent component, ViewGroup parent) {
    super(component.getDataBindingHelper(), parent, R.layout.mischief_row_rolodex_team);
    component.inject(this);
  }

  @Override
  public final void bindRow(RolodexTeamViewModel newViewModel) {
    super.bindRow(newViewModel);
    // A new listener on each bind captures this view model, so a recycled row posts its new team's
    // key rather than the previous one.
    this.itemView.setOnClickListener(new TeamClickListener(this, newViewModel));
  }

  @Override
  public final void unbind() {
    super.unbind();
    // Clearing the listener after super.unbind leaves an unbound row with no tap action and drops
    // its reference to the old view model.
    this.itemView.setOnClickListener(null);
  }
}
