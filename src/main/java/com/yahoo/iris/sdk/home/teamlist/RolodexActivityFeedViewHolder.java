package com.yahoo.iris.sdk.home.teamlist;

import android.databinding.ObservableInt;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.home.events.RolodexActivityFeedClickedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.TeamListEntryBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Rolodex entry for the activity feed; a tap scrolls the team list to the activity feed section.
 */
public final class RolodexActivityFeedViewHolder extends RolodexRow<TeamListEntryBinding, RolodexActivityFeedViewHolder.ActivityFeedViewModel> {
  /**
   * Filled by component.inject in the constructor. The Lazy fetches the bus on its first get and
   * keeps it, so no bus is looked up until the first tap.
   */
  Lazy<EventBus2> eventBus;

  public static final class ActivityFeedViewModel extends RolodexRow.RolodexViewModel {
    /** Visibility of the selected marker: shown while the activity feed header is the sticky one. */
    public final ObservableInt headerText;
    /** Visibility of the unread marker; no unread source reaches this model, so it stays hidden. */
    public final ObservableInt unreadBadge;

    public ActivityFeedViewModel(IrisActivity activity, Variable<CurrentTeamHeaderChangedEvent.HeaderState> headerEvent) {
      super(1);
      // Visible only while the header state's showMembers flag is true. headerEvent.get() is
      // dereferenced, so it must hold a state whenever this is evaluated.
      this.headerText = bindInt(() -> ToastUtils.visibilityFromBoolean(headerEvent.get().showMembers));
      this.unreadBadge = bindInt(() -> View.GONE);
    }
  }

  /**
   * Used by TeamListAdapter for position 0, the TYPE_ACTIVITY_FEED slot.
   */
  public static RolodexActivityFeedViewHolder create(ActivityComponent component, ViewGroup parent) {
    return new RolodexActivityFeedViewHolder(component, parent);
  }

  private RolodexActivityFeedViewHolder(ActivityComponent component, ViewGroup parent) {
    super(component.getDataBindingHelper(), parent, R.layout.mischief_row_rolodex_activity_feed);
    // Runs before the click listener is set, because the listener dereferences eventBus and it
    // stays null until this call. The activity component builds this injector from its own
    // EventBus2, so the event reaches this screen's bus.
    component.inject(this);
    // A new event object per tap; the event carries no state.
    this.itemView.setOnClickListener(v -> eventBus.get().post(new RolodexActivityFeedClickedEvent()));
  }
}
