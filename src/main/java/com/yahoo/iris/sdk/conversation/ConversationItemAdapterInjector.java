/*
 * Writes ConversationItemAdapter's two package-private fields as lazy wrappers around the stored
 * providers, so DataBindingHelper2 and EventBus2 are fetched only when first requested. create
 * builds the injector from the two providers, and injectMembers can then run for any number of
 * adapters.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the two injected fields of ConversationItemAdapter: dataBindingHelper gets the
 * DataBindingHelper2 and photoEventBus the EventBus2.
 */
public final class ConversationItemAdapterInjector implements MembersInjector<ConversationItemAdapter> {
    /**
     * Always true, so the null checks in the constructor never run.
     */
    private static final boolean assertionsDisabled = true;

    /**
     * Despite its name, this holds the DataBindingHelper2 provider; it feeds dataBindingHelper.
     */
    private final Provider<DataBindingHelper2> editorProvider;

    /**
     * Holds the EventBus2 provider, which feeds photoEventBus.
     */
    private final Provider<EventBus2> utilsProvider;

    @Override
    public final void injectMembers(ConversationItemAdapter instance) {
        // A null target fails at once with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each wrapper calls its provider on the first get and returns that value from then on.
        instance.dataBindingHelper = dagger.internal.DoubleCheck.lazy(editorProvider);
        instance.photoEventBus = dagger.internal.DoubleCheck.lazy(utilsProvider);
    }

    private ConversationItemAdapterInjector(Provider<DataBindingHelper2> editorProvider,
            Provider<EventBus2> utilsProvider) {
        if (!assertionsDisabled && editorProvider == null) {
            throw new AssertionError();
        }
        this.editorProvider = editorProvider;
        if (!assertionsDisabled && utilsProvider == null) {
            throw new AssertionError();
        }
        this.utilsProvider = utilsProvider;
    }

    /**
     * Arguments follow the constructor's order, DataBindingHelper2 first and then EventBus2. The
     * types differ, so swapping them fails to compile.
     */
    public static MembersInjector<ConversationItemAdapter> create(Provider<DataBindingHelper2> editorProvider,
            Provider<EventBus2> utilsProvider) {
        return new ConversationItemAdapterInjector(editorProvider, utilsProvider);
    }
}
