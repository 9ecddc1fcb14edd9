/*
 * Dagger members injector for ComposeEditText.SavedState that gives each injected instance a
 * lazily resolved SpanFormatter; create is its only public way in.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.SpanFormatter;

import javax.inject.Provider;

public final class ComposeEditTextInnerMembersInjector implements MembersInjector<ComposeEditText.SavedState> {
  private final Provider<SpanFormatter> textWatcherProvider;

  @Override
  public final void injectMembers(ComposeEditText.SavedState instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The SpanFormatter is fetched on the first helperLazy.get() and then cached, so building this
    // field costs nothing until it is used.
    instance.helperLazy = dagger.internal.DoubleCheck.lazy(textWatcherProvider);
  }

  private ComposeEditTextInnerMembersInjector(Provider<SpanFormatter> textWatcherProvider) {
    assert textWatcherProvider != null;
    this.textWatcherProvider = textWatcherProvider;
  }

  public static MembersInjector<ComposeEditText.SavedState> create(Provider<SpanFormatter> textWatcherProvider) {
    return new ComposeEditTextInnerMembersInjector(textWatcherProvider);
  }
}
