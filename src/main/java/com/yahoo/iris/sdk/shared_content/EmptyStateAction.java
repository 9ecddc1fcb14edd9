/*
 * Shows the empty-state icon when the bound Boolean is true and sets it gone when false;
 * ViewModelBindAction binds it to emptyState.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.function.Action1;

final class EmptyStateAction implements Action1 {
   private final SharedPhotosFragment fragment;

   EmptyStateAction(SharedPhotosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void call(Object p1) {
      boolean empty = ((Boolean)p1).booleanValue();
      fragment.toastUtilsLazy.get().setVisibleOrGone(fragment.binding.emptyIcon, empty);
   }
}
