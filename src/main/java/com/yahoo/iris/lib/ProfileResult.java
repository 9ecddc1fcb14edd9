/*
 * Exposes one native profile search result as a Java entity: every getter passes this object's
 * native handle to a matching native method and returns its answer. Getters for related objects
 * receive a native handle and turn it into a Java object through that type's FACTORY.
 * getXobniEndpoints wraps a native list handle in a Collation.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

@Keep
public final class ProfileResult extends Entity {
    /**
     * Turns a native handle into a ProfileResult; a zero handle yields null rather than an object
     * around no native data.
     */
    static final Entity.Factory<ProfileResult> FACTORY = new Entity.Factory<ProfileResult>() {
        @Override
        public ProfileResult create(long ref) {
            if (ref != 0L) {
                return new ProfileResult(ref);
            }
            return null;
        }
    };

    ProfileResult(long ref) {
        super(ref);
    }

    @Override
    public Key getKey() {
        return nativeGetKey(getNativeRef());
    }

    @Override
    public Key getStableKey() {
        return nativeGetStableKey(getNativeRef());
    }

    @Override
    public boolean isDeleted() {
        return nativeIsDeleted(getNativeRef());
    }

    @Override
    public boolean isLocal() {
        return nativeIsLocal(getNativeRef());
    }

    /**
     * The native side returns a handle, not an object; Group.FACTORY decides what a given handle,
     * including zero, becomes.
     */
    public Group getGroup() {
        return Group.FACTORY.create(nativeGetGroup(getNativeRef()));
    }

    public String getUserId() {
        return nativeGetUserId(getNativeRef());
    }

    public User getUser() {
        return User.FACTORY.create(nativeGetUser(getNativeRef()));
    }

    public XobniContactEndpoint getXobniEndpoint() {
        return XobniContactEndpoint.FACTORY.create(nativeGetXobniEndpoint(getNativeRef()));
    }

    public boolean getIsFriend() {
        return nativeGetIsFriend(getNativeRef());
    }

    public String getSeparator() {
        return nativeGetSeparator(getNativeRef());
    }

    public String getMatchType() {
        return nativeGetMatchType(getNativeRef());
    }

    /**
     * Frees the native data behind a handle, implementing the destroy hook declared by Entity for
     * this type.
     */
    @Override native protected void nativeDestroy(long ref);

    private native Key nativeGetKey(long ref);
    private native Key nativeGetStableKey(long ref);
    private native boolean nativeIsDeleted(long ref);
    private native boolean nativeIsLocal(long ref);
    private native long nativeGetGroup(long ref);
    private native String nativeGetUserId(long ref);
    private native long nativeGetUser(long ref);
    private native long nativeGetXobniEndpoint(long ref);
    private native boolean nativeGetIsFriend(long ref);
    private native String nativeGetSeparator(long ref);
    private native String nativeGetMatchType(long ref);

    private native long nativeGetXobniEndpoints(long ref, Entity.Factory factory);
    /**
     * The factory goes to native code together with the handle, and the list handle it returns is
     * wrapped in a new Collation on each call.
     */
    public Collation<XobniContactEndpoint> getXobniEndpoints() {
      return new Collation<XobniContactEndpoint>(nativeGetXobniEndpoints(getNativeRef(), XobniContactEndpoint.FACTORY));
    }
}
