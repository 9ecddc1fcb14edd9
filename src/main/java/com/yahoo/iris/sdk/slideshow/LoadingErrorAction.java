/*
 * Error handler that ignores whatever error object it receives and has the slideshow activity show
 * its fatal loading-error message, using a fixed string resource.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.android.mischief.R;

final class LoadingErrorAction implements Action1 {

    private final SlideshowActivity owner;

    LoadingErrorAction(SlideshowActivity slideshowActivity) {
        owner = slideshowActivity;
    }

    @Override
    public final void call(Object obj) {
        owner.showFatalActivityError(R.string.mischief_slideshow_loading_error);
    }
}
