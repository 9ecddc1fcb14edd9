/*
 * A Glide ImageViewTarget for GifDrawable results whose setResource swaps the view's image, using
 * the holder's animationDuration for the single fade. The transitioned flag is never reset, so if
 * this target is reused for another gif, that gif is set directly.
 */
package comms.yahoo.com.gifpicker.lib;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * cross-fades from the view's background to the loaded gif the first time
 */
final class CrossFadeGifTarget extends com.bumptech.glide.request.target.ImageViewTarget<pl.droidsonroids.gif.GifDrawable> {
    final GifTileViewHolder holder;
    boolean transitioned = false;

    CrossFadeGifTarget(final GifTileViewHolder holder, ImageView view) {
        super(view);
        this.holder = holder;
    }

    @Override
    protected final void setResource(final pl.droidsonroids.gif.GifDrawable gif) {
        // The background is read on every call. A view without one gets no fade, and the flag
        // stays false until a call finds one.
        final Drawable background = view.getBackground();

        // The cross-fade runs only once per target and only when a background exists; later
        // resources, such as the full gif after the thumbnail, replace the image directly.
        if (!transitioned && background != null) {
            transitioned = true;
            final TransitionDrawable transition = new TransitionDrawable(new Drawable[] {
                    background, gif });
            // Cross-fade hides the first layer as the gif fades in, so a transparent gif does not
            // show the background through it.
            transition.setCrossFadeEnabled(true);
            // The duration is in milliseconds and is read from the holder each time a fade starts.
            transition.startTransition(holder.animationDuration);
            view.setImageDrawable(transition);
        } else {
            view.setImageDrawable(gif);
        }
    }
}
