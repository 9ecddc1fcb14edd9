/*
 * Reads the full display name of the globals' user on each call; the view model exposes it as
 * userDisplayName.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

final class UserDisplayNameFunc implements Func0 {

  private final Globals globals;

  @Override
  public final String call() {
    return globals.getUser().getFullDisplayName();
  }

  UserDisplayNameFunc(Globals globals) {
    this.globals = globals;
  }
}
