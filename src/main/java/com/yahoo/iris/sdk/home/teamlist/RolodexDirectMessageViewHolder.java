package com.yahoo.iris.sdk.home.teamlist;

import android.databinding.ObservableInt;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.home.events.RolodexDirectMessageClickedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.TeamMemberBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Rolodex entry for the direct messages; a tap scrolls the team list to the direct messages
 * header.
 */
public final class RolodexDirectMessageViewHolder extends RolodexRow<TeamMemberBinding, RolodexDirectMessageViewHolder.DirectMessageViewModel> {
  /**
   * Filled by component.inject in the constructor. The Lazy fetches the bus on its first get and
   * keeps it.
   */
  Lazy<EventBus2> eventBus;

  public static final class DirectMessageViewModel extends RolodexRow.RolodexViewModel {
    /**
     * toastUtils and session are filled by the app-level injector that the activity component
     * delegates to. Both come from app-wide bindings.
     */
    Lazy<ToastUtils> toastUtils;
    Session session;
    /** Visibility of the unread marker: shown while a direct message is unread. */
    public final ObservableInt unreadLabel;
    /** Visibility of the selected marker: shown while the direct messages header is the sticky one. */
    public final ObservableInt headerText;

    public DirectMessageViewModel(IrisActivity activity, Variable<CurrentTeamHeaderChangedEvent.HeaderState> headerEvent) {
      super(3);
      // Injection comes first, since the unread marker reads the session.
      activity.getActivityComponent().inject(this);
      // Visible only while the unread direct-message group count is above 0; a count of 0 hides
      // it.
      this.unreadLabel = bindInt(() -> ToastUtils.visibilityFromBoolean(session.getGlobals().getUnreadDMGroupCount() > 0));
      // Reads showDescription, whereas the activity feed entry reads showMembers. Each entry
      // follows its own flag of the same header state.
      this.headerText = bindInt(() -> ToastUtils.visibilityFromBoolean(headerEvent.get().showDescription));
    }
  }

  /**
   * Used by TeamListAdapter for position 1, the TYPE_DIRECT_MESSAGES slot.
   */
  public static RolodexDirectMessageViewHolder create(ActivityComponent component, ViewGroup parent) {
    return new RolodexDirectMessageViewHolder(component, parent);
  }

  private RolodexDirectMessageViewHolder(ActivityComponent component, ViewGroup parent) {
    super(component.getDataBindingHelper(), parent, R.layout.mischief_row_rolodex_direct_message);
    // Must come before the click listener, since eventBus stays null until this call. The injector
    // is built on this activity's EventBus2.
    component.inject(this);
    // A new event object per tap; the event carries no state.
    this.itemView.setOnClickListener(v -> eventBus.get().post(new RolodexDirectMessageClickedEvent()));
  }
}
