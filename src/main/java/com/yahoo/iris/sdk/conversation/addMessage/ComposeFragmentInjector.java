package com.yahoo.iris.sdk.conversation.addMessage;

import a.b_2;

import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Fills the three provider fields of a MentionsManager from the providers given at creation.
 */
public final class ComposeFragmentInjector implements b_2<MentionsManager> {
  private final javax.a.a_2<SpanFormatter> spanFormatterProvider;
  private final javax.a.a_2<ToastUtils> toastUtilsProvider;
  private final javax.a.a_2<GlobalPreferences> utilsProvider;

  private ComposeFragmentInjector(javax.a.a_2<SpanFormatter> spanFormatterProvider, javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<GlobalPreferences> utilsProvider) {
    // Asserts only run with assertions enabled; otherwise a null provider is stored without a
    // check.
    assert spanFormatterProvider != null;
    this.spanFormatterProvider = spanFormatterProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void a(MentionsManager instance) {
    // A null target fails at once instead of partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeUtilsProvider = a.a.b_2.b(this.spanFormatterProvider);
    instance.toastUtilsProvider = a.a.b_2.b(this.toastUtilsProvider);
    instance.contextProvider = a.a.b_2.b(this.utilsProvider);
  }

  public static b_2<MentionsManager> create(javax.a.a_2<SpanFormatter> spanFormatterProvider, javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<GlobalPreferences> utilsProvider) {
    return new ComposeFragmentInjector(spanFormatterProvider, toastUtilsProvider, utilsProvider);
  }
}
