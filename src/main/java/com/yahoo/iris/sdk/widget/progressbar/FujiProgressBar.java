/*
 * Abstract View that shows a spinning SpinnerDrawable as a loading indicator and ties the
 * spinner's animation to the view's visibility. The base constructor calls the abstract inject
 * method before it creates the drawable, so a subclass fills the two lazy dependencies first and
 * then sets the drawable's color and bounds. showLoading starts the spinner, announces the loading
 * string for accessibility and makes the view visible. hideLoading stops the spinner and removes
 * the view from layout.
 */
package com.yahoo.iris.sdk.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.widget.SpinnerDrawable;

import dagger.Lazy;

/**
 * Basic progress bar widget. Used primarily as a loading indicator.
 */
public abstract class FujiProgressBar extends View {

    /**
     * Stays null until the subclass's inject call runs inside the base constructor.
     */
    Lazy<AccessibilityAnnouncer> accessibilityAnnouncer;

    Lazy<ToastUtils> toastUtils;

    /**
     * Built only after inject returns, so it is still null while inject runs.
     */
    protected final SpinnerDrawable progressDrawable;

    public FujiProgressBar(Context context) {
        this(context, null);
    }

    public FujiProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FujiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Subclasses must fill accessibilityAnnouncer and toastUtils here; the constructors of both
        // subclasses call toastUtils.get() right after super returns.
        inject(ComponentHolder.getComponent(context));
        progressDrawable = new SpinnerDrawable(context, this);
    }

    /**
     * Runs from the base constructor before any subclass field initializers, so an implementation
     * must not rely on its own class's instance fields.
     */
    protected abstract void inject(ApplicationComponent component);

    public void startProgress() {
        progressDrawable.start();
    }

    public void stopProgress() {
        progressDrawable.stop();
    }

    /**
     * Final, so subclasses change what starting involves by overriding startProgress rather than
     * this method.
     */
    public final void showLoading() {
        startProgress();
        accessibilityAnnouncer.get();
        AccessibilityAnnouncer.announce(FujiProgressBar.this, getContext().getString(R.string.loading));
        setVisibility(VISIBLE);
    }

    public final void hideLoading() {
        stopProgress();
        // GONE rather than INVISIBLE also frees the space the view took in layout.
        setVisibility(GONE);
    }

}
