package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Shows the grid when the bound flag is true. It is bound to contentVisible, so the parameter
 * holds "not empty" despite its name.
 */
final class ContentVisibilityAction implements Action1 {
   private final SharedPhotosFragment fragment;

   ContentVisibilityAction(SharedPhotosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void call(Object p1) {
      boolean empty = ((Boolean)p1).booleanValue();
      fragment.toastUtilsLazy.get().setVisibleOrGone(fragment.binding.recyclerView, empty);
   }
}
