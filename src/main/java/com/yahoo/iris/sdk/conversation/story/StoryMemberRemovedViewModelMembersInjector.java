/*
 * Fills the two lazy provider fields of StoryMemberRemovedViewModel. create stores the two Dagger
 * providers. injectMembers casts the instance, rejects null with a NullPointerException, and wraps
 * each provider with DoubleCheck.lazy. Each view model then resolves its ToastUtils and
 * ActivityTextFormatter at most once, on first get.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.sdk.utils.ActivityTextFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class StoryMemberRemovedViewModelMembersInjector implements
    MembersInjector {
  private static final boolean assertionsOff;
  private final Provider<ToastUtils> helperProvider;
  private final Provider<ActivityTextFormatter> formatterProvider;

  static {
    assertionsOff = true;
  }

  @Override
  public final void injectMembers(Object instance) {
    // The cast comes before the null check: a null instance passes the cast and reaches the check,
    // while an instance of another type throws ClassCastException here.
    StoryMemberRemovedHolder.StoryMemberRemovedViewModel m = (StoryMemberRemovedHolder.StoryMemberRemovedViewModel) instance;
    if (m == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    m.helperProvider = dagger.internal.DoubleCheck.lazy(helperProvider);
    m.formatterProvider = dagger.internal.DoubleCheck.lazy(formatterProvider);
  }

  private StoryMemberRemovedViewModelMembersInjector(
      Provider<ToastUtils> helperProvider,
      Provider<ActivityTextFormatter> formatterProvider) {
    if (!assertionsOff && helperProvider == null) {
      throw new AssertionError();
    }
    this.helperProvider = helperProvider;
    if (!assertionsOff && formatterProvider == null) {
      throw new AssertionError();
    }
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<StoryMemberRemovedHolder.StoryMemberRemovedViewModel> create(
      Provider<ToastUtils> helperProvider,
      Provider<ActivityTextFormatter> formatterProvider) {
    return new StoryMemberRemovedViewModelMembersInjector(helperProvider, formatterProvider);
  }
}
