/*
 * Data-binding adapters and helpers that push bound values into views: image loading, RecyclerView
 * layout managers, spacing decorations and touch listeners, photo, presence and message states,
 * progress bars, margins, typefaces and drawable tinting. The static methods need no instance; the
 * instance tint methods depend on the lazily resolved ToastUtils held by an instance, which
 * ViewBindingComponent hands to the binding framework. Construction resolves the Application at
 * once and passes the new object to that application's component for injection, and
 * ViewBindingsMembersInjector later sets the helper field. Animation durations are read from
 * system resources once, when the class is loaded.
 */
package com.yahoo.iris.sdk.utils.binding;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.yahoo.iris.sdk.conversation.MessageStateImageView;
import com.yahoo.iris.sdk.conversation.PhotoSentStateView;
import com.yahoo.iris.sdk.home.presence.PresenceView;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.iris.sdk.widget.a.OrientedSpacingItemDecoration;
import com.yahoo.iris.sdk.widget.progressbar.FujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

public class ViewBindings {

    /**
     * Duration in ms for short animations, from the system config
     */
    private static final int shortAnimDuration = Resources.getSystem().getInteger(android.R.integer.config_shortAnimTime);

    /**
     * Duration in ms for medium animations, from the system config
     */
    private static final int mediumAnimDuration = Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime);

    /**
     * Duration in ms for long animations, from the system config
     */
    public static final int longAnimDuration = Resources.getSystem().getInteger(android.R.integer.config_longAnimTime);

    //region Databinding Callbacks
    public static void setIrisViewListener(IrisView view, IrisView.IrisViewState state) {
        // A null view is ignored, so binding before the view exists does nothing instead of
        // throwing.
        if (view != null) {
            view.setRequest(state);
        }
    }

    public static void setPresenceViewListener(PresenceView view, IrisView.IrisViewState state) {
        // Same null guard as setIrisViewListener; the state is handed to the presence view as its
        // image listener.
        if (view != null) {
            view.setImageListener(state);
        }
    }

    public static void loadImage(ImageView imageView, Uri uri) {
        // A null uri clears the image through ImageLoader.display and returns before any loader is
        // created, so a stale image is not left in a recycled view.
        if (uri == null) {
            ImageLoader.display(imageView, null);
            return;
        }

        // A list holding only the no-op transform is passed, so the load goes through the
        // transform path without changing the image.
        List<Transforms.Transform> transforms = new ArrayList<>(1);
        transforms.add(Transforms.getNoopTransform());

        ImageLoader.create(imageView.getContext())
                .load(uri)
                .addTransforms(transforms)
                .into(imageView);
    }

    public static void setFlexboxLayoutManager(RecyclerView view) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(view.getContext());
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        view.setLayoutManager(layoutManager);
    }

    public static void setHorizontalLayoutManager(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public static void setItemSpacing(RecyclerView view, float itemSpacing) {
        // Each call stores the decoration it adds under this tag, which is how a later call finds
        // the previous one.
        OrientedSpacingItemDecoration currentspacing = (OrientedSpacingItemDecoration) view.getTag(R.id.mischief_tag_mischiefLinearLayoutItemSpacing);
        // If we've previously attached a decoration, remove it before adding the new one
        if (currentspacing != null) {
            view.removeItemDecoration(currentspacing);
        }

        // Spacing is rounded to whole pixels, e.g. 7.5f gives 8 and 7.4f gives 7, and the
        // orientation is horizontal whatever layout manager the view uses.
        OrientedSpacingItemDecoration spacingItemDecoration = new OrientedSpacingItemDecoration(Math.round(itemSpacing), OrientedSpacingItemDecoration.Orientation.HORIZONTAL);
        view.setTag(R.id.mischief_tag_mischiefLinearLayoutItemSpacing, spacingItemDecoration);
        view.addItemDecoration(spacingItemDecoration);
    }

    public static void setAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        view.setAdapter(adapter);
    }

    public static void setPhotoSentState(PhotoSentStateView view, Integer newState) {
        // A null state resets the view; any other value is unboxed and applied as is.
        boolean reset = (newState == null);
        if (reset) {
            view.reset();
        } else {
            view.setState(newState);
        }
    }

    public static void setPresenceState(PresenceView presenceView, Integer newState) {
        // A null state is skipped, leaving the presence view on whatever state it last had.
        if (newState != null) {
            presenceView.setState(newState);
        }
    }

    public static void setMessageComplete(MessageStateImageView messageStateImageView, boolean isComplete) {
        // Only true acts; false leaves the view as it is and does not clear an earlier completion.
        if (!isComplete) {
            return;
        }

        // Completion is set during this call, and the ignore-sent-status state only arrives
        // afterwards through the queued runnable.
        messageStateImageView.setMessageComplete(true);

        // Then ignore its sent status, posted to run later.
        messageStateImageView.post(MessageIgnoreSentStatusRunnable.create(messageStateImageView));
    }

    public static void setMovementMethod(TextView textView, MovementMethod movementMethod) {
        textView.setMovementMethod(movementMethod);
    }

    public static void setOnLongClickListener(View view, View.OnLongClickListener callback) {
        view.setOnLongClickListener(callback);
    }

    public static void setOnTouchListener(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }

    public static void replaceScrollListener(RecyclerView recyclerView, RecyclerView.OnItemTouchListener oldListener, RecyclerView.OnItemTouchListener newListener) {
        // Either listener may be null; passing the same instance as both removes it and adds it
        // back once, so it is never registered twice.
        if (oldListener != null) {
            recyclerView.removeOnItemTouchListener(oldListener);
        }
        if (newListener != null) {
            recyclerView.addOnItemTouchListener(newListener);
        }
    }

    public static ObjectAnimator createColorAnimator(View view, final String propertyName, final int sourceColor, final int targetColor) {
        // ArgbEvaluator blends each color channel separately between the two ints; the animator is
        // returned unstarted, so the caller must call start.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, propertyName, new ArgbEvaluator(), sourceColor, targetColor);
        // With auto-cancel, starting this animator cancels any running animator on the same target
        // and property, so rapid rebinding does not leave two color animations fighting.
        objectAnimator.setAutoCancel(true);
        objectAnimator.setDuration(shortAnimDuration);
        return objectAnimator;
    }

    //region Styling Helpers
    public final dagger.Lazy<ToastUtils> tinter;

    public final dagger.Lazy<Application> application;

    /**
     * Not final because it is assigned after construction by ViewBindingsMembersInjector; it is
     * null until then.
     */
    public dagger.Lazy<ThreadUtils> helper;

    public ViewBindings(dagger.Lazy<ToastUtils> tinter, dagger.Lazy<Application> app) {
        this.tinter = tinter;
        this.application = app;
        // Calling application.get here resolves the Application lazy immediately, so building a
        // ViewBindings requires a working Application provider.
        ComponentHolder.getComponent(application.get()).injectViewBindings(this);
    }

    public final void tintCompoundDrawables(TextView textView, int color) {
        // The array is ordered left, top, right, bottom, and each slot, null ones included, goes
        // through the tinter before the four are set back.
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[0] = tinter.get().tintDrawable(drawables[0], color);
        drawables[1] = tinter.get().tintDrawable(drawables[1], color);
        drawables[2] = tinter.get().tintDrawable(drawables[2], color);
        drawables[3] = tinter.get().tintDrawable(drawables[3], color);
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void setCompoundDrawableTint(final TextView textView, final ColorStateList colorStateList) {
        // The ColorStateList variant needs no instance; null slots stay null through tintDrawable.
        final Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(
                tintDrawable(drawables[0], colorStateList),
                tintDrawable(drawables[1], colorStateList),
                tintDrawable(drawables[2], colorStateList),
                tintDrawable(drawables[3], colorStateList));
    }

    public final void tintImage(ImageView imageView, int color) {
        // The current drawable is passed to the tinter even when the view has none.
        Drawable drawable = imageView.getDrawable();
        Drawable tintedDrawable = tinter.get().tintDrawable(drawable, color);
        imageView.setImageDrawable(tintedDrawable);
    }

    private static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        if (drawable == null) {
            return null;
        }

        // mutate gives the wrapped drawable its own state, so setting the tint does not recolor
        // other views that share the same drawable resource.
        drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
        android.support.v4.graphics.drawable.DrawableCompat.setTintList(drawable, colorStateList);
        return drawable;
    }

    public final void tintBackground(View view, int color) {
        // Same pattern as tintImage, applied to the view's background drawable.
        Drawable drawable = view.getBackground();
        Drawable tintedDrawable = tinter.get().tintDrawable(drawable, color);
        view.setBackground(tintedDrawable);
    }

    public static void setMarginStart(View view, float px) {
        // The float is truncated by the cast, not rounded, e.g. 7.9f becomes 7, unlike
        // setItemSpacing.
        setMargins(view, (int) px, true, false);
    }

    public static void setMargins(View view, int px, boolean isStartAbsolute, boolean isEndAbsolute) {
        // Any other layout params type, or none at all, makes the call do nothing.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The layout direction is read from the params themselves, so the result depends on what
        // they report when this runs.
        final boolean isLtr = layoutParams.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
        // The end margin is the left one in RTL and the right one in LTR
        final int left = (isEndAbsolute && !isLtr) ? px : layoutParams.leftMargin;
        final int right = (isEndAbsolute && isLtr) ? px : layoutParams.rightMargin;
        // Bottom is always kept; e.g. px 16 with isEndAbsolute true in RTL sets left to 16 and
        // keeps right, while in LTR it sets right and keeps left.
        layoutParams.setMargins(left, isStartAbsolute ? px : layoutParams.topMargin, right, layoutParams.bottomMargin);
    }

    public static void setProgressRunning(FujiProgressBar fujiProgressBar, boolean start) {
        // True starts and false stops the progress animation; setProgressActive separately
        // controls showing and hiding the loading state.
        if (start) {
            fujiProgressBar.startProgress();
        } else {
            fujiProgressBar.stopProgress();
        }
    }

    public static void setProgressActive(FujiProgressBar fujiProgressBar, boolean setActive) {
        if (setActive) {
            fujiProgressBar.showLoading();
        } else {
            fujiProgressBar.hideLoading();
        }
    }

    public static void setSwitcherText(final TextSwitcher switcher, final String newValue) {
        switcher.setText(newValue);
    }

    public static void setTypefaceResource(final TextView textView, final int typefaceResId) {
        // The typeface resource is resolved against the text view's own context each time this
        // binding runs.
        textView.setTypeface(
                android.support.v4.content.res.ResourcesCompat.getFont(
                        textView.getContext(),
                        typefaceResId));
    }
}
