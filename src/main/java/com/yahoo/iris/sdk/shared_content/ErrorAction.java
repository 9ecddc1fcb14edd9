/*
 * Handles a failed model query for the shared photos screen: reports the Throwable to the crash
 * manager, logs it, then shows a warning toast on the fragment's activity.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class ErrorAction implements Action1 {
   private final SharedPhotosFragment fragment;

   ErrorAction(SharedPhotosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void call(Object p1) {
      // The argument is cast to Throwable, so any other object passed here throws
      // ClassCastException before anything is reported.
      Throwable e = (Throwable)p1;
      YCrashManager.logHandledException(e);
      Log.errorWithMessageAndThrowable("SharedPhotosFragment", "Unable to get view model for shared photos", e);
      fragment.toastUtilsLazy.get().showToast(fragment.getActivity(), R.string.mischief_shared_photos_error_loading, ToastUtils.ToastType.WARNING);
   }
}
