/*
 * Dagger members injector that sets a PhotoSentStateView's badgeHelper field to a DoubleCheck Lazy
 * over a ToastUtils provider, so the provider is asked at most once, on the first get(). It is
 * built only through create(), and a null view throws NullPointerException.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PhotoSentStateViewInjector implements MembersInjector<PhotoSentStateView> {
    private final Provider<ToastUtils> hqProvider;

    @Override
    public final void injectMembers(final PhotoSentStateView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.badgeHelper = DoubleCheck.lazy(hqProvider);
    }
    
    private PhotoSentStateViewInjector(final Provider<ToastUtils> hqProvider) {
        assert hqProvider != null;
        this.hqProvider = hqProvider;
    }
    
    public static MembersInjector<PhotoSentStateView> create(final Provider<ToastUtils> hqProvider) {
        return new PhotoSentStateViewInjector(hqProvider);
    }
}
