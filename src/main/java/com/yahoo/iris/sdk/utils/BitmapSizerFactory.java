/*
 * Builds a new BitmapSizer on each get and runs the members injector on it, so its ToastUtils Lazy
 * is set before it is returned.
 */
package com.yahoo.iris.sdk.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BitmapSizerFactory implements Factory<BitmapSizer> {
    private final MembersInjector<BitmapSizer> instanceInjector;

    private BitmapSizerFactory(MembersInjector<BitmapSizer> bitmapSizerMembersInjector) {
        // Checked only when Java assertions are enabled.
        assert bitmapSizerMembersInjector != null;
        instanceInjector = bitmapSizerMembersInjector;
    }

    public static Factory<BitmapSizer> create(MembersInjector<BitmapSizer> bitmapSizerMembersInjector) {
        return new BitmapSizerFactory(bitmapSizerMembersInjector);
    }

    @Override
    public final BitmapSizer get() {
        return MembersInjectors.injectMembers(instanceInjector, new BitmapSizer());
    }
}
