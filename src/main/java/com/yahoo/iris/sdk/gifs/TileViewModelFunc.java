/*
 * Builds a GifTileViewModel for a tile from its binder's application and group key; the call's
 * argument is ignored.
 */
package com.yahoo.iris.sdk.gifs;

import com.yahoo.iris.lib.function.Func1;

/**
 * A Factory for creating GifSearchActivity.GifTileViewModel.
 */
final class TileViewModelFunc implements Func1 {
  private final GifSearchActivity.SendOverlayBinder binder;

  TileViewModelFunc(GifSearchActivity.SendOverlayBinder binder) {
    this.binder = binder;
  }

  @Override
  public final Object call(Object o) {
    return new GifSearchActivity.GifTileViewModel(binder.application, binder.groupKey);
  }
}
