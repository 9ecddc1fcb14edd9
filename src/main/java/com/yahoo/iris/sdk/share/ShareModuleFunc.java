/*
 * Adapts the fragment to the Func1 callback: each call ignores its parent-scope argument and
 * returns a new ShareModule from the fragment.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.function.Func1;

final class ShareModuleFunc implements Func1 {
  private final ShareWithIrisFragment shareFragment;

  ShareModuleFunc(ShareWithIrisFragment shareFragment) {
    super();
    this.shareFragment = shareFragment;
  }

  @Override
  public Object call(Object parentScope) {
    return shareFragment.createShareModule();
  }
}
