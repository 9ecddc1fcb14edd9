/*
 * Maps each FeedItem of the reaction feed to a new ActivityFeedItemViewModel for the component's
 * activity. Any other element type fails the cast.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.FeedItem;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class ReactionItemFunc implements Func1 {
  private final ActivityComponent component;

  @Override
  public final Object call(Object o) {
    FeedItem item = (FeedItem) o;
    return new ActivityFeedItemHolder.ActivityFeedItemViewModel(component.getActivity(), item);
  }

  ReactionItemFunc(ActivityComponent component) {
    this.component = component;
  }
}
