package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

/**
 * Fills a ProfileImageFactory's three fields.
 */
public final class ProfileImageMembersInjector implements dagger.MembersInjector<ProfileImageFactory> {
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final Provider<IrisActivity> resourceSource;
    private final Provider<PhotoLoader> imageUrls;
    private final Provider<ToastUtils> imageLoader;

    /**
     * Throws NullPointerException on a null target. resourceSource is resolved at injection time,
     * while the other two fields receive wrapped values.
     */
    @Override
    public final void injectMembers(ProfileImageFactory profileImageFactory) {
        if (profileImageFactory == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        profileImageFactory.imageUrls = dagger.internal.DoubleCheck.lazy(imageUrls);
        profileImageFactory.imageLoader = dagger.internal.DoubleCheck.lazy(imageLoader);
        profileImageFactory.resourceSource = resourceSource.get();
    }

    /**
     * The constructor takes resourceSource first, but create takes it last and reorders the
     * arguments.
     */
    private ProfileImageMembersInjector(
            Provider<IrisActivity> resourceSource,
            Provider<PhotoLoader> imageUrls,
            Provider<ToastUtils> imageLoader) {
        // This never throws because $assertionsOff is always true.
        if (!$assertionsOff && imageUrls == null) {
            throw new AssertionError();
        }
        this.imageUrls = imageUrls;
        if (!$assertionsOff && imageLoader == null) {
            throw new AssertionError();
        }
        this.imageLoader = imageLoader;
        if (!$assertionsOff && resourceSource == null) {
            throw new AssertionError();
        }
        this.resourceSource = resourceSource;
    }

    /**
     * The arguments are reordered into the constructor's order.
     */
    public static dagger.MembersInjector<ProfileImageFactory> create(
            Provider<PhotoLoader> imageUrls,
            Provider<ToastUtils> imageLoader,
            Provider<IrisActivity> resourceSource) {
        return new ProfileImageMembersInjector(resourceSource, imageUrls, imageLoader);
    }

}
