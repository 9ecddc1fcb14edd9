/*
 * Clears the photo grid's adapter; ViewModelRequestAction sets it as the model query's close
 * handler.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.function.Action0;

final class AdapterResetAction implements Action0 {
   private final SharedPhotosFragment fragment;

   AdapterResetAction(SharedPhotosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void call() {
      fragment.binding.recyclerView.setAdapter(null);
   }
}
