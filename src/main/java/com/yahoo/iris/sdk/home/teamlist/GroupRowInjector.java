/*
 * Built only through create, which passes three providers to the private constructor.
 * injectMembers casts its argument, rejects null, and then writes three fields of a
 * TeamListRow.GroupRow. The activity provider's get() runs on every injection, so each row
 * receives whatever that provider yields at that moment. The assertion flag is fixed once in the
 * static block, before any instance exists.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.UnusedHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a group row: context directly, avatar renderer and cache through
 * wrapped providers.
 */
public final class GroupRowInjector implements MembersInjector {
    /**
     * Set to true in the static block, so the null checks in the constructor never run.
     */
    private static final boolean assertionsOff;
    private final Provider<IrisActivity> activityProvider;
    private final Provider<AvatarFactory> avatarFactoryProvider;
    private final Provider<UnusedHolder> unusedHolderProvider;

    @Override
    public final void injectMembers(final Object instance) {
        // The cast runs before the null check; a non-null instance of another type throws
        // ClassCastException.
        TeamListRow.GroupRow instance2 = (TeamListRow.GroupRow) instance;
        if(instance2 == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() runs during injection. If the activity provider throws here, the two lazy
            // fields below are never written.
            instance2.context = this.activityProvider.get();
            // The renderer and cache get wrapped providers rather than instances, while the
            // context is fetched right away.
            instance2.avatarRenderer = dagger.internal.DoubleCheck.lazy(this.avatarFactoryProvider);
            instance2.avatarCache = dagger.internal.DoubleCheck.lazy(this.unusedHolderProvider);
        }
    }

    private GroupRowInjector(Provider<IrisActivity> activityProvider, Provider<AvatarFactory> avatarFactoryProvider, Provider<UnusedHolder> unusedHolderProvider) {
        // Copied into a local and reused for all three tests. The tests are nested, so each field
        // is assigned only after the previous test has passed.
        boolean assertionsOff2 = GroupRowInjector.assertionsOff;
        if(!assertionsOff2 && activityProvider == null) {
            throw new AssertionError();
        } else {
            this.activityProvider = activityProvider;
            if(!assertionsOff2 && avatarFactoryProvider == null) {
                throw new AssertionError();
            } else {
                this.avatarFactoryProvider = avatarFactoryProvider;
                if(!assertionsOff2 && unusedHolderProvider == null) {
                    throw new AssertionError();
                } else {
                    this.unusedHolderProvider = unusedHolderProvider;
                    return;
                }
            }
        }
    }

    /**
     * Returns a new injector per call, and the raw class is exposed through the generic
     * MembersInjector type.
     */
    public static MembersInjector<TeamListRow.GroupRow> create(Provider<IrisActivity> activityProvider, Provider<AvatarFactory> avatarFactoryProvider, Provider<UnusedHolder> unusedHolderProvider) {
        return new GroupRowInjector(activityProvider, avatarFactoryProvider, unusedHolderProvider);
    }

    static {
        // Runs when the class initializes, before create can build an instance, so every
        // constructor call sees true.
        assertionsOff = true;
    }

}
