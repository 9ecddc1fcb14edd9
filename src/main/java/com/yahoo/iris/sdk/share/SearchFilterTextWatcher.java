/*
 * Listens to the share screen's search field and, after each edit, asks the fragment's current
 * search helper to search the share module again using the field's full text.
 */
package com.yahoo.iris.sdk.share;

import android.text.Editable;

import com.yahoo.iris.sdk.widget.TextWatcherAdapter;

/**
 * TextWatcher that responds to changes in search filter text
 */
final class SearchFilterTextWatcher extends TextWatcherAdapter {
  final ShareWithIrisFragment.ShareModule shareModule;
  final ShareWithIrisFragment fragment;

  SearchFilterTextWatcher(ShareWithIrisFragment fragment, ShareWithIrisFragment.ShareModule shareModule) {
    this.fragment = fragment;
    this.shareModule = shareModule;
  }

  /**
   * Every edit dispatches the entire current filter text, not just the change.
   */
  @Override
  public void afterTextChanged(Editable editable) {
    // searchHandler is read from the fragment on every edit, so it must be set before this watcher
    // is attached and must stay set until the watcher is removed.
    fragment.searchHandler.search(
        shareModule,
        editable.toString(),
        true);
  }
}
