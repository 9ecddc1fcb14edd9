/*
 * Session action that sets the user's own picture to the wrapped value, or to null when no
 * ParcelableValue was given; CommonActions.setProfilePhoto runs it through runAction.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

final class SetProfilePhotoAction implements Action1<Actions> {
    private final ParcelableValue media;

    SetProfilePhotoAction(final ParcelableValue media) {
        this.media = media;
    }

    @Override
    public void call(final Actions actions) {
        actions.setMyPicture(media == null ? null : media.value);
    }
}
