package com.yahoo.iris.sdk.share;

import android.widget.ProgressBar;

import com.yahoo.iris.lib.function.Action1;

/**
 * Shows the attachment copy progress (in percent) on the progress bar, if the bar is still there.
 */
final class ProgressUpdateAction implements Action1<Integer> {
    private final ShareWithIrisFragment.ProgressBarHolder holder;

    static Action1<Integer> create(ShareWithIrisFragment.ProgressBarHolder holder) {
        return new ProgressUpdateAction(holder);
    }

    private ProgressUpdateAction(ShareWithIrisFragment.ProgressBarHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void call(Integer progress) {
        // A null bar from the holder's reference or a null progress skips the update instead of
        // failing.
        final ProgressBar progressBar = holder.progressBarRef.get();
        if (progressBar != null && progress != null) {
            progressBar.setProgress(progress);
        }
    }
}
