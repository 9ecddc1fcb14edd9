/*
 * Dagger members injector for RecipientEditText, built through create with an
 * AccessibilityAnnouncer provider and a ContactEventListener provider. Each injectMembers call
 * rejects a null target with NullPointerException. It then sets the announcer and listenerHolder
 * fields to new Lazy wrappers from DoubleCheck.lazy, each asking its provider once, on the first
 * get.
 */
package com.yahoo.iris.sdk.widget.edittext;

import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.listeners.ContactEventListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipientEditTextMembersInjector implements MembersInjector<RecipientEditText> {
  private final Provider<AccessibilityAnnouncer> announcerProvider;
  private final Provider<ContactEventListener> contactEventListenerProvider;
  
  @Override
  public final void injectMembers(RecipientEditText instance) {
    final RecipientEditText recipientEditText = instance;
    if (recipientEditText == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    recipientEditText.announcer = dagger.internal.DoubleCheck.lazy(announcerProvider);
    // listenerHolder is the field RecipientChipSelectedAction reads through get() to mark a chip's
    // contact inactive.
    recipientEditText.listenerHolder = dagger.internal.DoubleCheck.lazy(contactEventListenerProvider);
  }

  private RecipientEditTextMembersInjector(Provider<AccessibilityAnnouncer> announcerProvider, Provider<ContactEventListener> contactEventListenerProvider) {  
    // Checked only when Java assertions are enabled.
    assert announcerProvider != null;
    this.announcerProvider = announcerProvider;
    assert contactEventListenerProvider != null;
    this.contactEventListenerProvider = contactEventListenerProvider;
  }

  public static MembersInjector<RecipientEditText> create(Provider<AccessibilityAnnouncer> announcerProvider, Provider<ContactEventListener> contactEventListenerProvider) {  
      return new RecipientEditTextMembersInjector(announcerProvider, contactEventListenerProvider);
  }
}
