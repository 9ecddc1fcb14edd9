/*
 * Computes the emptyState flag: true exactly when the group's media count is zero, re-evaluated
 * each time the shared variable calls it.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

final class IsEmptyFunc implements Func0 {
   private final Group group;
   private final SharedPhotosFragment.SharedPhotosViewModel viewModel;

   IsEmptyFunc(SharedPhotosFragment.SharedPhotosViewModel viewModel, Group group) {
      this.viewModel = viewModel;
      this.group = group;
   }

   @Override
   public Object call() {
      return Boolean.valueOf(SharedPhotosFragment.SharedPhotosViewModel.isEmpty(group));
   }
}
