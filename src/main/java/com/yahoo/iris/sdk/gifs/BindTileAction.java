package com.yahoo.iris.sdk.gifs;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;

/**
 * An Action to bind a single GIF Tile to the GifTileViewModel it is associated to.
 */
final class BindTileAction implements Action2 {
  private final GifSearchActivity.SendOverlayBinder binder;

  BindTileAction(GifSearchActivity.SendOverlayBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void call(Object in, Object in2) {
    final ModelQuery modelQuery = (ModelQuery) in;
    final GifSearchActivity.GifTileViewModel model = (GifSearchActivity.GifTileViewModel) in2;

    // Both actions are bound to the same group variable, so the title text and the accessibility
    // hint stay in step.
    modelQuery.bindVariable(model.groupVariable, new GroupTitleAction(binder), true);
    modelQuery.bindVariable(model.groupVariable, new GroupSendHintAction(binder), true);
  }
}
