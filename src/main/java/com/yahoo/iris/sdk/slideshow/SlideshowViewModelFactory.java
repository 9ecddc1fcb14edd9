/*
 * Builds the slideshow view model for the model query from the fragment's fields as they stand
 * when the query runs, routing the collation choice back to the fragment's selectMedia. The host
 * activity has to be an IrisActivity for the cast to succeed.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class SlideshowViewModelFactory implements Func1<Globals, SlideshowFragment.SlideshowViewModel> {
  private final SlideshowFragment fragment;
  SlideshowViewModelFactory(SlideshowFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final SlideshowFragment.SlideshowViewModel call(Globals globals) {
    return new SlideshowFragment.SlideshowViewModel((IrisActivity) fragment.getActivity(),
      fragment.rangeAnchor, fragment.mediaItemKey, fragment.pageSize, fragment.imageLoaderLazy.get(),
      media -> fragment.selectMedia(media), fragment.showViewMessage);
  }
}
