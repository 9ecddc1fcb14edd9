/*
 * Wires a newly built view model to the fragment: emptyState drives the empty icon, contentVisible
 * drives the grid, then the model's adapter is installed on the grid.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;

final class ViewModelBindAction implements Action2 {
   private final SharedPhotosFragment fragment;

   ViewModelBindAction(SharedPhotosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void call(Object p1, Object p2) {
      ModelQuery query = (ModelQuery)p1;
      final SharedPhotosFragment.SharedPhotosViewModel model = (SharedPhotosFragment.SharedPhotosViewModel)p2;
      query.bindVariable(model.emptyState, new EmptyStateAction(fragment), true);
      query.bindVariable(model.contentVisible, new ContentVisibilityAction(fragment), true);
      fragment.binding.recyclerView.setAdapter(model.adapter);
   }
}
