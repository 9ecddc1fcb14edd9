/*
 * Creates the SharedPhotosViewModel for a model query, ignoring its argument and reading the
 * activity and groupKey from the fragment at call time.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class ViewModelFactory implements Func1 {
   private final SharedPhotosFragment fragment;
   private final int start;
   private final int count;

   ViewModelFactory(SharedPhotosFragment fragment, int start, int count) {
      this.fragment = fragment;
      this.start = start;
      this.count = count;
   }

   @Override
   public Object call(Object unused) {
      // start and count are forwarded as the view model's third and fourth arguments, spacing and
      // columnCount; groupKey is present because newInstance requires it.
      return new SharedPhotosFragment.SharedPhotosViewModel((IrisActivity)fragment.getActivity(), (Key)fragment.getArguments().getParcelable("groupKey"), start, count);
   }
}
