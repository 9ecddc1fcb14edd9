/*
 * Loading flag for the reaction feed; call returns Boolean.FALSE every time, so callers never get
 * a loading state.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

final class ReactionFeedLoadingFunc implements Func0 {
  private final Globals globals;

  @Override
  public final Object call() {
    // True while the reaction feed is still loading. The engine keeps no loading state for its
    // collations: the feed read from globals is already complete.
    return Boolean.FALSE;
  }

  ReactionFeedLoadingFunc(Globals globals) {
    this.globals = globals;
  }
}
