/*
 * Error handler for a load-more fetch. It logs the exception when the log level admits errors,
 * reports it to the crash manager as handled, and shows a warning toast with the search-error
 * text.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class LoadErrorAction implements Action1 {
  private final MessagesSearchFragment.MessagesViewModel viewModel;

  @Override
  public final void call(Object p1) {
    Exception ex = (Exception) p1;
    if (Log.logLevel <= android.util.Log.ERROR) Log.errorWithMessageAndThrowable("MessagesFragmentViewModel", "Exception building list for MessagesFragmentViewModel", ex);
    YCrashManager.logHandledException(ex);
    viewModel.uiUtilsProvider.get();
    // The toast is shown against the application, not the activity held by the view model.
    ToastUtils.showToast(viewModel.activity.getApplication(), R.string.mischief_search_error, ToastUtils.ToastType.WARNING);
  }

  LoadErrorAction(MessagesSearchFragment.MessagesViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
