/*
 * Returns a three-entry list of media descriptions for a single item. For an animated GIF, the
 * list holds the shared-GIF string, the gifMedia value and the options hint. For media that
 * hasSupportedMedia accepts, it holds the three video strings. For anything else, it holds the
 * three photo strings.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class MediaDescriptionsFunc implements Func0 {
    private final boolean animatedGif;
    private final Variable gifMedia;
    private final Variable mediaVariable;
    private final ConversationItemViewModel presenter;

    MediaDescriptionsFunc(ConversationItemViewModel presenter, boolean animatedGif, Variable gifMedia, Variable mediaVariable) {
        this.presenter = presenter;
        this.animatedGif = animatedGif;
        this.gifMedia = gifMedia;
        this.mediaVariable = mediaVariable;
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        List arrayList = new ArrayList<>();
        // The GIF branch is checked first, so gifMedia must be non-null whenever animatedGif is
        // true, and mediaVariable is not read in that case.
        if (animatedGif) {
            arrayList.add(presenter.application.getString(R.string.mischief_shared_single_animated_gif_description));
            arrayList.add(gifMedia.get());
            arrayList.add(presenter.application.getString(R.string.mischief_press_for_gif_options_description));
        } else if (presenter.hasSupportedMedia((ItemMedia) mediaVariable.get())) {
            arrayList.add(presenter.application.getString(R.string.mischief_shared_single_video_description));
            arrayList.add(presenter.application.getString(R.string.mischief_press_to_view_video_full_screen_description));
            arrayList.add(presenter.application.getString(R.string.mischief_long_press_for_video_options_description));
        } else {
            // Anything that is neither a GIF nor supported media is described as a photo.
            arrayList.add(presenter.application.getString(R.string.mischief_shared_single_photo_description));
            arrayList.add(presenter.application.getString(R.string.mischief_press_to_view_photo_full_screen_description));
            arrayList.add(presenter.application.getString(R.string.mischief_long_press_for_photo_options_description));
        }
        return arrayList;
    }
}
