/*
 * View holder and reactive model for one team member in the members list. The model injects its
 * lazy helpers, wraps the member in a MemberPresenceViewModel, and derives each observable field
 * from a small function object. Binding attaches the model and installs a click listener that
 * opens the remove dialog. updateRow detaches the model and resets the presence view, and the
 * adapter calls it when the row is recycled.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ViewUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.TeamMembersRowBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * A ViewHolder to represent a team member in the view team members list.
 */
public final class TeamMemberRowHolder extends TeamRowHolder {

  // Construction.

  public TeamMemberRowHolder(DataBindingHelper2 bindingFactory, ViewGroup parent, ActivityComponent sdkComponent) {
    super(bindingFactory, parent, R.layout.mischief_view_team_members_row);
    // The fragment manager and tracker are captured once per holder and then read directly by
    // RemoveMemberClickListener on each click.
    fragmentManager = sdkComponent.getActivity().getSupportFragmentManager();
    eventTracker = sdkComponent.getAnalytics();
  }

  @Override
  protected final void bindRow(TeamRowModel rowModel) {
    TeamMemberRowModel item = (TeamMemberRowModel) rowModel;
    // Each bind installs a fresh listener for the new model, replacing the one from the previous
    // bind, so a recycled row opens the dialog for its current member.
    bindViewModel(item);
    ((TeamMembersRowBinding) binding).getRoot().setOnClickListener(
        new RemoveMemberClickListener(this, item));
  }

  public static int measureRowHeight(Context context) {
    ComponentHolder.getComponent(context).getViewUtils();
    // The result depends only on the layout and context, so callers can compute it without
    // creating a row.
    return ViewUtils.getLinesPerScreen(context, R.layout.mischief_view_team_members_row);
  }

  @Override
  protected final void updateRow() {
    // The model is detached first, and then the presence widget is reset, so a recycled row shows
    // no stale presence state.
    unbindViewModel();
    ((TeamMembersRowBinding) binding).presence.reset();
  }

  /**
   * Read by RemoveMemberClickListener to show the remove dialog.
   */
  final android.support.v4.app.FragmentManager fragmentManager;

  /**
   * Read by RemoveMemberClickListener to record the row tap.
   */
  final AnalyticsTracker eventTracker;

  public static final class TeamMemberRowModel extends TeamRowModel<TeamMemberRowModel> {

    /**
     * Set by TeamMemberRowModelInjector; ProfileImageFunc fetches the avatar factory from it on
     * use.
     */
    Lazy<AvatarFactory> profileImageFactory;

    Lazy<ErrorDrawableResolver> headerHelper;

    public final android.databinding.ObservableInt avatar;

    public final ObservableField<IrisView.IrisViewState> headerState;

    public final ObservableField<String> displayName;

    public final ObservableField<CharSequence> statusText;

    public final android.databinding.ObservableInt secondaryText;

    public final android.databinding.ObservableInt actionText;

    /**
     * Fixed at construction and passed to the remove dialog on click.
     */
    public final Key memberKey;

    /**
     * Read once from the member's user at construction, so later changes to that user are not
     * reflected.
     */
    public final boolean isMe;

    public TeamMemberRowModel(IrisActivity fragment, TeamMember memberRow) {
      ActivityComponent component = fragment.getActivityComponent();
      // Injection must come before the bindings below, because ProfileImageFunc reads
      // profileImageFactory when it is evaluated.
      component.inject(this);
      MemberPresenceViewModel memberPresenceViewModel =
          new MemberPresenceViewModel(component, memberRow);
      // The variable is reassigned to the value that add returns, so the presence bindings below
      // all use the instance this model tracks.
      memberPresenceViewModel = super.add(memberPresenceViewModel, false);
      avatar = bindInt(MemberStatusFunc.of(memberPresenceViewModel));
      // Passes this model so the function can reach the injected avatar factory.
      headerState = bindValue(new ProfileImageFunc(this, fragment, memberRow));
      displayName = bindValue(new TeamMemberDisplayNameFunc(this, memberRow));
      statusText = bindValue(PresenceTextFunc.of(memberPresenceViewModel));
      secondaryText =
          bindInt(PresenceColorFunc.of(memberPresenceViewModel));
      // Like the avatar, status text and secondary text above, this field derives from the same
      // presence view model.
      actionText = bindInt(ActionTextFunc.of(memberPresenceViewModel));
      memberKey = memberRow.getKey();
      isMe = memberRow.getUser().getIsMe();
    }
  }
}
