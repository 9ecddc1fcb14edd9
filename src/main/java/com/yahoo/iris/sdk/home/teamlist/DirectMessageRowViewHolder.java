/*
 * Shows one direct-message row of the team list. create inflates the row layout, and the
 * constructor injects the collaborators and tints the unread badge once. bindItem pairs each
 * Variable of the item's groupRow with an Action1 that writes into one view, then wires a
 * DirectRowClickListener. TextAppearanceBinder, DirectRowColorFilterBinder and that listener read
 * this holder's binding, activity and lazies directly. onUnbind detaches the listener and resets
 * the icon and the muted tint.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.grouplist.GroupNameTextView;
import com.yahoo.iris.sdk.grouplist.GroupTitle;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.GroupChannelItemBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

public final class DirectMessageRowViewHolder extends BaseTeamViewHolder {

  /**
   * Package-visible so that the binders and the listener in this package can reach its views.
   */
  final GroupChannelItemBinding binding;
  /**
   * Set eagerly at injection; TextAppearanceBinder uses it as the Context for text appearances.
   */
  IrisActivity activity;

  Lazy<EventBus2> eventBusProvider;

  Lazy<ToastUtils> tintHelperProvider;

  Lazy<ErrorDrawableResolver> themeProvider;

  Lazy<AnalyticsTracker> analyticsProvider;

  @Override
  protected final void bindItem(final RowState rowState) {
    // The RowState must be a TeamListRow whose groupRow is set; any other type fails on the cast.
    final TeamListRow item = (TeamListRow) rowState;
    final TeamListRow.GroupRow channel = item.groupRow;
    final Variable<GroupTitle> headingVariable = channel.groupListItem;
    final GroupNameTextView headingTextView = binding.tvChannelName;
    // the getClass() calls fail fast when a view is missing
    headingTextView.getClass();
    bindVariable(headingVariable, GroupTitleBinder.create(headingTextView));
    final Variable<Integer> styleVariable = channel.iconStyle;
    // The style value is applied to the channel name as a text appearance resource, using the
    // injected activity.
    bindVariable(styleVariable, new TextAppearanceBinder(this));
    final Variable<IrisView.IrisViewState> statusVariable = channel.avatar;
    final IrisView statusView = binding.ivIcon;
    statusView.getClass();
    bindVariable(statusVariable, IrisViewBinder.create(statusView));
    // Badge visibility, unread text and selected color all target the same tvUnreadCount view, so
    // together they make up the unread badge.
    final Variable<Integer> badgeVisibilityVariable = channel.badgeVisibility;
    final TextView badgeVisibilityTextView = binding.tvUnreadCount;
    badgeVisibilityTextView.getClass();
    bindVariable(badgeVisibilityVariable, TextViewVisibilityBinder.create(badgeVisibilityTextView));
    final Variable<String> unreadCountVariable = channel.unreadText;
    final TextView unreadCountTextView = binding.tvUnreadCount;
    unreadCountTextView.getClass();
    bindVariable(unreadCountVariable, SubtitleTextBinder.create(unreadCountTextView));
    final Variable<Integer> colorVariable = channel.selectedStyle;
    final TextView colorTextView = binding.tvUnreadCount;
    colorTextView.getClass();
    bindVariable(colorVariable, SubtitleColorBinder.create(colorTextView));
    final Variable<Integer> mutedColorVariable = channel.labelStyle;
    // labelStyle tints the muted icon, and mutedVisibility below decides whether that icon is
    // shown.
    bindVariable(mutedColorVariable, new DirectRowColorFilterBinder(this));
    final Variable<Integer> mutedVisibilityVariable = channel.mutedVisibility;
    final ImageView mutedVisibilityImageView = binding.ivMuted;
    mutedVisibilityImageView.getClass();
    bindVariable(mutedVisibilityVariable, AvatarVisibilityBinder.create(mutedVisibilityImageView));
    final Variable<Drawable> backgroundVariable = channel.background;
    final LinearLayout linearLayoutBackground = binding.rootLayout;
    linearLayoutBackground.getClass();
    bindVariable(backgroundVariable, DirectRowBackgroundBinder.create(linearLayoutBackground));
    binding.rootLayout.setOnClickListener(new DirectRowClickListener(this, channel));
  }

  @Override
  public final void onUnbind() {
    // After the base unbind, the listener, the icon request and the color filter are reset so the
    // next binding starts without the last row's state.
    super.onUnbind();
    binding.rootLayout.setOnClickListener(null);
    binding.ivIcon.clear();
    binding.ivMuted.clearColorFilter();
  }

  public static DirectMessageRowViewHolder create(Lazy<DataBindingHelper2> helper,
      ViewGroup parent, ActivityComponent component) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final GroupChannelItemBinding binding =
        helper.get()
            .inflate(
                inflater, R.layout.mischief_row_team_list_direct_message, parent, false);
    return new DirectMessageRowViewHolder(binding, component);
  }

  private DirectMessageRowViewHolder(final GroupChannelItemBinding binding,
      ActivityComponent component) {
    super(binding.getRoot());
    this.binding = binding;
    // Injection must come before the two get calls below, because themeProvider and
    // tintHelperProvider are null until then.
    component.inject(this);
    // The unread color is resolved from a theme attribute of the activity and applied by tinting
    // the badge's existing background, once per holder rather than on every bind.
    final int unreadBg = themeProvider.get()
        .getErrorColor(component.getActivity(), R.attr.mischief_style_teamlist_unread_bg_color);
    binding.tvUnreadCount
        .setBackground(
            tintHelperProvider.get().tintDrawable(binding.tvUnreadCount.getBackground(), unreadBg));
  }
}
