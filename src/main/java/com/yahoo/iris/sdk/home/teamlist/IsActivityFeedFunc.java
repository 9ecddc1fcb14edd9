/*
 * Computes on each call whether the wrapped main fragment type is one of the two activity-feed
 * types, boxed as a Boolean for the reactive variable.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.HomeActivity;

final class IsActivityFeedFunc implements Func0 {
  private final MutableVariable feedType;

  @Override
  public final Object call() {
    // Compares enum constants by reference; a null type or any other constant yields false.
    boolean isActivityFeed = feedType.get() == HomeActivity.MainFragmentType.ACTIVITY_FEED_REACTIONS || feedType.get() == HomeActivity.MainFragmentType.ACTIVITY_FEED_UPDATES;
    return Boolean.valueOf(isActivityFeed);
  }

  IsActivityFeedFunc(MutableVariable feedType) {
    this.feedType = feedType;
  }
}
