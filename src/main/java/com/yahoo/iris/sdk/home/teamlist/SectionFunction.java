/*
 * A stateless Func2 exposed as one shared instance; call hands the index lookup to
 * ConversationSettingsAdapter.resolveIndex, passing two of its people-index finders.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Func2;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class SectionFunction implements Func2<Function1, Integer, Integer> {
  static final Func2<Function1, Integer, Integer> instance = new SectionFunction();

  private SectionFunction() {
  }

  @Override
  public final Integer call(Function1 function, Integer index) {
    // The cast unboxes index, so a null index throws NullPointerException.
    return ConversationSettingsAdapter.resolveIndex(function, (int) index,
        ConversationSettingsAdapter::findLastPeopleIndex,
        ConversationSettingsAdapter::findPeopleIndex);
  }
}
