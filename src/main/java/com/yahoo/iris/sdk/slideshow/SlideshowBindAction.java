/*
 * Model handler for SlideshowFragment's model query: ignores the query and binds each delivered
 * view model with the saved state captured when the query was built.
 */
package com.yahoo.iris.sdk.slideshow;

import android.os.Bundle;
import com.yahoo.iris.lib.ModelQuery;

import com.yahoo.iris.lib.function.Action2;

final class SlideshowBindAction implements Action2<ModelQuery, SlideshowFragment.SlideshowViewModel> {
  private final SlideshowFragment fragment;
  private final Bundle savedState;
  SlideshowBindAction(SlideshowFragment fragment, Bundle savedState) {
    this.fragment = fragment;
    this.savedState = savedState;
  }

  @Override
  public final void call(ModelQuery query, SlideshowFragment.SlideshowViewModel slideshowViewModel) {
    fragment.bindViewModel(savedState, slideshowViewModel);
  }
}
