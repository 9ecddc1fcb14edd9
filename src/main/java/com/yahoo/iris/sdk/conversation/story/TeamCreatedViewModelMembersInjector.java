/*
 * Fills the dependency fields of a TeamCreatedHolder.TeamCreatedViewModel from five providers. A
 * caller first gets an injector from create, which stores the providers, and then calls
 * injectMembers once per view model. That call casts its argument and rejects null. It then
 * assigns four fields as DoubleCheck.lazy wrappers, so their dependencies resolve on first use,
 * while the activity is fetched at once. The injector keeps no per-view-model state, so one
 * instance can fill any number of view models.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, so injectMembers takes Object and casts it. create
 * still returns the instance as a MembersInjector typed for TeamCreatedViewModel.
 */
public final class TeamCreatedViewModelMembersInjector implements MembersInjector {
    // Always true, so the constructor's null checks are skipped.
    private static final boolean assertionsDisabled;
    /**
     * The five providers are stored unwrapped and are only turned into lazies inside
     * injectMembers. Each field name matches the view model field it fills, except
     * contextProvider, which fills context.
     */
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<PhotoLoader> avatarLoaderProvider;
    private final Provider<ToastUtils> helperProvider;
    private final Provider<IrisActivity> contextProvider;
    private final Provider<AvatarFactory> avatarFactoryProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public final void injectMembers(Object obj) {
        TeamCreatedHolder.TeamCreatedViewModel teamCreatedViewModel = (TeamCreatedHolder.TeamCreatedViewModel) obj;
        // The cast runs before this check; a null passes the cast and is then rejected here, while
        // an object of another type fails at the cast instead.
        if (teamCreatedViewModel == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each Provider is wrapped by dagger.internal.DoubleCheck.lazy into the Lazy the field expects; context alone is
        // fetched eagerly with get() at injection time.
        teamCreatedViewModel.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
        teamCreatedViewModel.avatarLoaderProvider = dagger.internal.DoubleCheck.lazy(this.avatarLoaderProvider);
        teamCreatedViewModel.helperProvider = dagger.internal.DoubleCheck.lazy(this.helperProvider);
        // The activity is resolved once here, so the view model holds that instance for its
        // lifetime rather than a provider.
        teamCreatedViewModel.context = this.contextProvider.get();
        // Assigned after context, so if contextProvider.get() throws, the first three fields are
        // already set and this one stays unset.
        teamCreatedViewModel.avatarFactoryProvider = dagger.internal.DoubleCheck.lazy(this.avatarFactoryProvider);
    }

    /**
     * Private, so create is the only way in; the providers are stored exactly as given.
     */
    private TeamCreatedViewModelMembersInjector(Provider<EventBus2> eventBusProvider, Provider<PhotoLoader> avatarLoaderProvider, Provider<ToastUtils> helperProvider, Provider<IrisActivity> contextProvider, Provider<AvatarFactory> avatarFactoryProvider) {
        // With assertionsDisabled always true these checks never throw, so a null provider is
        // stored and only fails when injectMembers uses it.
        if (!assertionsDisabled && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
        if (!assertionsDisabled && avatarLoaderProvider == null) {
            throw new AssertionError();
        }
        this.avatarLoaderProvider = avatarLoaderProvider;
        if (!assertionsDisabled && helperProvider == null) {
            throw new AssertionError();
        }
        this.helperProvider = helperProvider;
        if (!assertionsDisabled && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!assertionsDisabled && avatarFactoryProvider == null) {
            throw new AssertionError();
        }
        this.avatarFactoryProvider = avatarFactoryProvider;
    }

    /**
     * Does no checking of its own; the returned injector is ready for injectMembers at once.
     */
    public static MembersInjector<TeamCreatedHolder.TeamCreatedViewModel> create(Provider<EventBus2> eventBusProvider, Provider<PhotoLoader> avatarLoaderProvider, Provider<ToastUtils> helperProvider, Provider<IrisActivity> contextProvider, Provider<AvatarFactory> avatarFactoryProvider) {
        return new TeamCreatedViewModelMembersInjector(eventBusProvider, avatarLoaderProvider, helperProvider, contextProvider, avatarFactoryProvider);
    }
}
