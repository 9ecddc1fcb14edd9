package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.a.a_2;

/**
 * Fills a ProfileImageFactory's three fields.
 */
public final class ProfileImageMembersInjector implements a.b_2<ProfileImageFactory> {
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final a_2<IrisActivity> resourceSource;
    private final a_2<PhotoLoader> imageUrls;
    private final a_2<ToastUtils> imageLoader;

    /**
     * Throws NullPointerException on a null target. resourceSource is resolved at injection time,
     * while the other two fields receive wrapped values.
     */
    @Override
    public final void a(ProfileImageFactory profileImageFactory) {
        if (profileImageFactory == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        profileImageFactory.imageUrls = a.a.b_2.b(imageUrls);
        profileImageFactory.imageLoader = a.a.b_2.b(imageLoader);
        profileImageFactory.resourceSource = resourceSource.a();
    }

    /**
     * The constructor takes resourceSource first, but create takes it last and reorders the
     * arguments.
     */
    private ProfileImageMembersInjector(
            a_2<IrisActivity> resourceSource,
            a_2<PhotoLoader> imageUrls,
            a_2<ToastUtils> imageLoader) {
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
    public static a.b_2<ProfileImageFactory> create(
            a_2<PhotoLoader> imageUrls,
            a_2<ToastUtils> imageLoader,
            a_2<IrisActivity> resourceSource) {
        return new ProfileImageMembersInjector(resourceSource, imageUrls, imageLoader);
    }

}
