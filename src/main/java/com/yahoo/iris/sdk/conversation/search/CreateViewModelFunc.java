/*
 * Factory run by the ModelQuery that reads the fragment's arguments under the keys createInstance
 * wrote. It builds the MessagesViewModel against the activity's search store.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.os.Bundle;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class CreateViewModelFunc implements Func1 {
  private final MessagesSearchFragment fragment;
  private final IrisActivity activity;

  @Override
  public final Object call(Object input) {
    Bundle args = fragment.getArguments();
    fragment.searchQueryFactoryProvider.get();
    SearchStoreFragment searchFragment = SearchRowBuilder.getSearchController(activity);
    String name = args.getString("args_name");
    String key = args.getString("args_key");
    // A missing flag reads as false. Name and key are null for the recent-messages instance, which
    // selects recent search in the view model.
    boolean isOneOnOne = args.getBoolean("args_is_one_on_one");
    return new MessagesSearchFragment.MessagesViewModel(activity, searchFragment, name, key, isOneOnOne);
  }

  CreateViewModelFunc(MessagesSearchFragment fragment, IrisActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }
}
