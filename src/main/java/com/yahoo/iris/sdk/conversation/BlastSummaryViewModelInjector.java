/*
 * Fills the four Lazy fields of a BlastSummaryViewModel from Dagger providers as a
 * MembersInjector. create builds the injector from the providers, and the view model requests
 * injection at the start of its constructor. Each field receives a DoubleCheck.lazy wrapper. The
 * provider is therefore queried on the first get, and that same instance is returned afterwards.
 * No provider is invoked during injection itself.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BlastSummaryViewModelInjector implements MembersInjector<BlastSummaryViewModel> {
  private final Provider<SpanFormatter> stringFormatterProvider;
  private final Provider<ToastUtils> toastUtilsProvider;
  private final Provider<ConversationItemHelper> blastEligibilityProvider;
  private final Provider<ErrorDrawableResolver> styleResolverProvider;

  /**
   * The asserts check the providers only when the JVM runs with assertions enabled; otherwise a
   * null provider is stored without complaint.
   */
  private BlastSummaryViewModelInjector(Provider<SpanFormatter> stringFormatterProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ConversationItemHelper> blastEligibilityProvider, Provider<ErrorDrawableResolver> styleResolverProvider) {  
    assert stringFormatterProvider != null;
    this.stringFormatterProvider = stringFormatterProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert blastEligibilityProvider != null;
    this.blastEligibilityProvider = blastEligibilityProvider;
    assert styleResolverProvider != null;
    this.styleResolverProvider = styleResolverProvider;
  }

  @Override
  public void injectMembers(BlastSummaryViewModel instance) {  
    // A null target is rejected with a NullPointerException before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Each field is set from DoubleCheck.lazy applied to its matching provider, in declaration order.
    instance.stringFormatter = DoubleCheck.lazy(stringFormatterProvider);
    instance.clickTracker = DoubleCheck.lazy(toastUtilsProvider);
    instance.blastEligibility = DoubleCheck.lazy(blastEligibilityProvider);
    instance.styleResolver = DoubleCheck.lazy(styleResolverProvider);
  }

  /**
   * The static factory is the way to obtain an injector from outside the class, since the
   * constructor is private.
   */
  public static MembersInjector<BlastSummaryViewModel> create(Provider<SpanFormatter> stringFormatterProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ConversationItemHelper> blastEligibilityProvider, Provider<ErrorDrawableResolver> styleResolverProvider) {  
    return new BlastSummaryViewModelInjector(stringFormatterProvider, toastUtilsProvider, blastEligibilityProvider, styleResolverProvider);  
  }
}
