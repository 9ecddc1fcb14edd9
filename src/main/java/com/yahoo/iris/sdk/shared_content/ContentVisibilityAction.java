package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.function.Action1;

/**
 * Shows the grid when the bound flag is true. It is bound to contentVisible, so the flag holds
 * "not empty".
 */
final class ContentVisibilityAction implements Action1 {
   private final SharedPhotosFragment fragment;

   ContentVisibilityAction(SharedPhotosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void call(Object p1) {
      boolean contentVisible = ((Boolean)p1).booleanValue();
      fragment.toastUtilsLazy.get().setVisibleOrGone(fragment.binding.recyclerView, contentVisible);
   }
}
