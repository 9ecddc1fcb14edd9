/*
 * Chooses the activity-feed header background from two inputs: whether an activity feed is the
 * current main fragment, and whether the header state shows actions. Each call reads both
 * variables fresh and loads one of four drawables.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.Context;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class HeaderBackgroundFunc implements Func0 {
  private final ActivityFeedHeader.ActivityFeedHeaderViewModel viewModel;

  private final Context context;

  private final Variable feedFlag;

  private final MutableVariable headerEvent;

  @Override
  public final Object call() {
    viewModel.teamHeaderProvider.get();
    // Feed active: showActions true gives the selected drawable and false the top-selected one. A
    // null flag or header state throws on unboxing or field access.
    if (((Boolean) feedFlag.get()).booleanValue()) {
      return ToastUtils.getDrawable(context, ((CurrentTeamHeaderChangedEvent.HeaderState) headerEvent.get()).showActions ? R.drawable.mischief_teamlist_bg_selected : R.drawable.mischief_teamlist_bg_top_selected);
    }
    // Feed not active: the same split on showActions, using the unselected pair; for example,
    // showActions false yields the plain top drawable.
    return ToastUtils.getDrawable(context, ((CurrentTeamHeaderChangedEvent.HeaderState) headerEvent.get()).showActions ? R.drawable.mischief_teamlist_bg : R.drawable.mischief_teamlist_bg_top);
  }

  HeaderBackgroundFunc(ActivityFeedHeader.ActivityFeedHeaderViewModel viewModel, Context context, Variable feedFlag, MutableVariable headerEvent) {
    this.viewModel = viewModel;
    this.context = context;
    this.feedFlag = feedFlag;
    this.headerEvent = headerEvent;
  }
}
