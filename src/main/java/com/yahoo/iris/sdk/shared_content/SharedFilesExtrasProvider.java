/*
 * Creates a SharedFilesFragment from the activity's intent extras, read at call time rather than
 * at construction.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class SharedFilesExtrasProvider implements Function0 {
   private final SharedFilesActivity activity;

   SharedFilesExtrasProvider(SharedFilesActivity activity) {
      this.activity = activity;
   }

   @Override
   public Object call() {
      return SharedFilesFragment.newInstance(activity.getIntent().getExtras());
   }
}
