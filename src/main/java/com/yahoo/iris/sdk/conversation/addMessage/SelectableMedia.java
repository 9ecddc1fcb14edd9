package com.yahoo.iris.sdk.conversation.addMessage;

import android.os.Parcelable;

/**
 * Necessary methods to fulfill in media selector.
 */
interface SelectableMedia extends Parcelable {

    /**
     * The kind of media to be shown.
     */
    int getMediaKind();

}
