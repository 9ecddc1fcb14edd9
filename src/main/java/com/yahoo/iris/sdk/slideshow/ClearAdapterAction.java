/*
 * Detaches the slideshow list's adapter when run; SlideshowFragment installs it as its model
 * query's close handler.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.function.Action0;

final class ClearAdapterAction implements Action0 {
  private final SlideshowFragment fragment;
  ClearAdapterAction(SlideshowFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call() {
    fragment.binding.slideshowList.setAdapter(null);
  }
}
