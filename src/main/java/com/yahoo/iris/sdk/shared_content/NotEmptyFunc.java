/*
 * Computes the contentVisible flag: the negation of isEmpty, so a group holding 3 media yields
 * true and the grid shows.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

final class NotEmptyFunc implements Func0 {
   private final Group group;
   private final SharedPhotosFragment.SharedPhotosViewModel viewModel;

   NotEmptyFunc(SharedPhotosFragment.SharedPhotosViewModel viewModel, Group group) {
      this.viewModel = viewModel;
      this.group = group;
   }

   @Override
   public Object call() {
      return Boolean.valueOf(!SharedPhotosFragment.SharedPhotosViewModel.isEmpty(group));
   }
}
