/*
 * Dagger members injector that fills a PhotosRow's two lazy fields from the given providers.
 * DoubleCheck.lazy wraps each provider, so the value is obtained on the first get and then cached.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PhotosRowMembersInjector implements MembersInjector {
    private static final boolean assertionsOff;
    private final Provider<ToastUtils> toasterProvider;
    private final Provider<EventBus> busProvider;

    static {
        // With this set, the constructor's null checks on the providers never throw.
        assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object obj) {
        PhotosRow target = (PhotosRow) obj;
        // A null target fails here before any field is written.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The toaster provider feeds modelSource and the bus provider feeds eventSource.
        target.modelSource = DoubleCheck.lazy(this.toasterProvider);
        target.eventSource = DoubleCheck.lazy(this.busProvider);
    }

    private PhotosRowMembersInjector(Provider<ToastUtils> toasterProvider, Provider<EventBus> busProvider) {
        if (!assertionsOff && toasterProvider == null) {
            throw new AssertionError();
        }
        this.toasterProvider = toasterProvider;
        if (!assertionsOff && busProvider == null) {
            throw new AssertionError();
        }
        this.busProvider = busProvider;
    }

    public static MembersInjector<PhotosRow> create(Provider<ToastUtils> toasterProvider, Provider<EventBus> busProvider) {
        return new PhotosRowMembersInjector(toasterProvider, busProvider);
    }
}
