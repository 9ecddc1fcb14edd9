package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

final class ReactionFeedFunc implements Func0 {
  private final Globals globals;

  @Override
  public final Object call() {
    // True while the reaction feed is still loading.
    return globals.getUserPrivate().getReactionFeedItems().isLoading();
  }

  ReactionFeedFunc(Globals globals) {
    this.globals = globals;
  }
}
