/*
 * Reacts to a visibility value for the file section of a media drawer row. It shows or hides the
 * file stub and, when the value is VISIBLE, subscribes the file item's views to the state in
 * bindings.fileViewModel. Each subscription goes through the holder's bindVariable, so it joins
 * the row's subscription list, and null variables are skipped.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.FileItemHolder;

final class FileItemVisibilityAction implements Action1 {
  private final MediaDrawerItemViewHolder holder;

  private final MediaDrawerItemViewHolder.MediaItemBindings bindings;

  FileItemVisibilityAction(MediaDrawerItemViewHolder holder, MediaDrawerItemViewHolder.MediaItemBindings bindings) {
    this.holder = holder;
    this.bindings = bindings;
  }

  @Override
  public final void call(Object value) {
    Integer visibility = (Integer) value;

    // Setting a ViewStub to VISIBLE inflates it on first use, which runs FileItemInflateListener
    // and fills the holder views that the code below dereferences.
    holder.fileHolder.stub.setVisibility(visibility);

    final FileItemHolder fileHolder = holder.fileHolder;
    final ConversationMediaState fileViewModel = (visibility == View.VISIBLE) ? bindings.fileViewModel : null;
    if (fileViewModel != null) {
      // A method reference evaluates its receiver immediately, so iconView, nameView and
      // sentStateView must already be non-null here.
      fileHolder.outer.bindVariable(fileViewModel.viewState, fileHolder.iconView::setRequest);
      fileHolder.outer.bindVariable(fileViewModel.fileName, fileHolder.nameView::setText);
      fileHolder.outer.bindVariable(fileViewModel.sizeVariable, fileHolder.sentStateView::setState);
      fileHolder.outer.bindVariable(fileViewModel.actionsVariable, new FileItemMenuAction(fileHolder));
      fileHolder.outer.bindVariable(fileViewModel.clickListener, new FileItemClickAction(fileHolder));
      // aspectRatio feeds the alpha action, so its values are applied as view alpha and must be
      // Floats.
      fileHolder.outer.bindVariable(fileViewModel.aspectRatio, new FileItemAlphaAction(fileHolder));
    }
  }
}
