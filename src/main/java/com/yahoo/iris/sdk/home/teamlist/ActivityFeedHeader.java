/*
 * Builds the team-list row that leads to the activity feed and keeps its background in step with
 * app state. ActivityFeedHeaderViewModel turns the current main fragment type into a feed flag
 * with IsActivityFeedFunc. It then combines that flag with the header state in
 * HeaderBackgroundFunc to produce a shared background drawable. create inflates the row layout and
 * wires a tap to post ShowActivityFeedUpdatesEvent, and bindItem pushes each background value onto
 * the root layout through BackgroundDrawableAction.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.home.events.ShowActivityFeedUpdatesEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.databinding.SingleFrameBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Header row for the activity feed whose background follows the feed type and header state; a
 * tap shows the feed.
 */
public final class ActivityFeedHeader extends BaseTeamViewHolder {
  /**
   * Filled in by ActivityFeedHeaderInjector as a Lazy, so the tracker is created only on its first
   * get().
   */
  Lazy<AnalyticsTracker> analytics;
  private final SingleFrameBinding binding;

  public static final class ActivityFeedHeaderViewModel extends BaseTeamViewHolder.RowState {
    /**
     * Set by ActivityFeedHeaderViewModelInjector; HeaderBackgroundFunc reads it on every
     * evaluation, so it must be injected before that function runs.
     */
    Lazy<ToastUtils> teamHeaderProvider;
    public final Variable<Drawable> backgroundDrawable;

    public ActivityFeedHeaderViewModel(ActivityComponent activityComponent, MutableVariable<CurrentTeamHeaderChangedEvent.HeaderState> headerEvent, MutableVariable<HomeActivity.MainFragmentType> mainFragmentType) {
      super(11);
      // Injection comes first because HeaderBackgroundFunc, created below, dereferences
      // teamHeaderProvider and would throw on a null field.
      activityComponent.inject(this);
      Context context = activityComponent.getContext();
      // Derived Boolean: true only while the main fragment is one of the two activity-feed types.
      Variable feedFlag = newVariable(new IsActivityFeedFunc(mainFragmentType));
      // The background depends on both the feed flag and the header state; for example, feed shown
      // with showActions false gives the top-selected drawable.
      this.backgroundDrawable = newSharedVariable(new HeaderBackgroundFunc(this, context, feedFlag, headerEvent));
    }
  }

  public static ActivityFeedHeader create(Lazy<DataBindingHelper2> dataBindingHelper, ViewGroup parent, ActivityComponent component) {
    return new ActivityFeedHeader((SingleFrameBinding) dataBindingHelper.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_row_team_list_activity_feed_header, parent, false), component);
  }

  private ActivityFeedHeader(SingleFrameBinding binding, ActivityComponent component) {
    super(binding.getRoot());
    this.binding = binding;
    component.inject(this);
    // The header is the activity feed's entry in the team list: a tap shows the feed.
    binding.rootLayout.setOnClickListener(v -> component.getEventBus().post(new ShowActivityFeedUpdatesEvent()));
  }

  @Override
  protected final void bindItem(BaseTeamViewHolder.RowState item) {
    // The cast assumes the row was handed an ActivityFeedHeaderViewModel; any other RowState
    // throws ClassCastException.
    bindVariable(((ActivityFeedHeaderViewModel) item).backgroundDrawable, BackgroundDrawableAction.create(this.binding.rootLayout));
  }
}
