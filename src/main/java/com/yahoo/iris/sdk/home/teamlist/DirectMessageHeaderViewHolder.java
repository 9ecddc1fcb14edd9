/*
 * Shows the direct-message header row of the team list. create inflates the header layout, and the
 * constructor injects the holder's event bus and analytics lazies. bindItem then sends the item's
 * top-row background to the root layout and installs a click listener that reads those lazies;
 * onUnbind removes that listener.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.SingleLinearBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

public final class DirectMessageHeaderViewHolder extends BaseTeamViewHolder {
  private final SingleLinearBinding binding;

  Lazy<EventBus2> eventBusProvider;

  Lazy<AnalyticsTracker> analyticsProvider;

  /**
   * The RowState must be a TeamListRow with topRow set; any other type fails on the cast.
   */
  @Override
  public final void bindItem(final RowState rowState) {
    final TeamListRow item = (TeamListRow) rowState;
    final Variable<Drawable> variable = item.topRow.background;
    final LinearLayout linearLayout = this.binding.rootLayout;
    // fails fast when the view is missing
    linearLayout.getClass();
    bindVariable(variable, HeaderBackgroundBinder.create(linearLayout));
    binding.rootLayout.setOnClickListener(new DirectMessageHeaderClickListener(this));
  }

  @Override
  public final void onUnbind() {
    // The base unbind runs first, then the listener is detached so the view no longer refers to
    // this holder's click handler.
    super.onUnbind();
    this.binding.rootLayout.setOnClickListener(null);
  }

  public static DirectMessageHeaderViewHolder create(Lazy<DataBindingHelper2> helper,
      ViewGroup parent, ActivityComponent component) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final SingleLinearBinding binding =
        helper.get()
            .inflate(
                inflater, R.layout.mischief_row_team_list_direct_message_header, parent, false);
    return new DirectMessageHeaderViewHolder(binding, component);

  }

  private DirectMessageHeaderViewHolder(final SingleLinearBinding binding,
      ActivityComponent component) {
    super(binding.getRoot());
    this.binding = binding;
    // Injection must finish here, before any bind, because the click listener reads the injected
    // lazies.
    component.inject(this);
  }
}
