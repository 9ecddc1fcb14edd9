/*
 * Starts a model query for the two Integers it receives: the factory builds the view model, and
 * bind, close and error handlers update the fragment.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;

final class ViewModelRequestAction implements Action2 {
   private final SharedPhotosFragment fragment;

   ViewModelRequestAction(SharedPhotosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void call(Object p1, Object p2) {
      int start = ((Integer)p1).intValue();
      int finish = ((Integer)p2).intValue();
      ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ViewModelFactory(fragment, start, finish));
      builder.modelHandler = new ViewModelBindAction(fragment);
      builder.closeHandler = new AdapterResetAction(fragment);
      builder.errorHandler = new ErrorAction(fragment);
      // The handlers are set before build so the query is created with all three; the built query
      // is handed to the fragment's addClosable.
      fragment.addClosable(builder.build());
   }
}
