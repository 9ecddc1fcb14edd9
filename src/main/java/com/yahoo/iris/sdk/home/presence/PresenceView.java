/*
 * A square frame holding a centered IrisView image. Its background drawable state reflects a
 * presence state: 0 for none, 1 for in app, 2 for in channel. Size and background index come from
 * styled attributes when it is built. The adapter calls setState, setImageListener and reset as
 * rows are bound and recycled.
 */
package com.yahoo.iris.sdk.home.presence;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import javax.inject.Inject;

import dagger.Lazy;

public class PresenceView extends FrameLayout {

    /**
     * Each array holds one attribute that onCreateDrawableState merges in, so a state-list
     * background can vary by presence.
     */
    private static final int[] noneState = {
        R.attr.mischief_state_none
    };

    private static final int[] inAppState = {
        R.attr.mischief_state_in_app
    };

    private static final int[] inChannelState = {
        R.attr.mischief_state_in_channel
    };

    private final IrisView iconView;
    private final int iconSizePx;
    private int state = 0;

    public PresenceView(Context context) {
        this(context, null);
    }

    public PresenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, com.yahoo.mobile.client.android.library.R.styleable.mischief_PresenceView);
        // Index 0 of the styleable is the icon size. It is required because it picks both the
        // image size and the background.
        if (!a.hasValue(0)) {
            throw new IllegalStateException("PresenceView requires iconSize to be specified. For example, app:mischief_iconSize=\"size_24dp\"");
        }

        ComponentHolder.getComponent(context).injectPresenceView(this);

        final Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final int size = a.getInt(0, 0);
        // Adds 3 to the background index when boolean attribute 5 is set. For example, size 1 with
        // that flag gives index 4.
        final int x = (a.getBoolean(5, false) ? 3 : 0) + size;
        // A 12 dp padding, truncated to whole pixels. At density 2 it is 24 px, so a 48 px image
        // gives iconSizePx 72.
        float badgeRadius = (int)(12.0f * displayMetrics.density);
        final TypedArray imageSizes = resources.obtainTypedArray(R.array.mischief_presence_image_sizes);
        // Falls back to the 24 size dimension when the size index is not in the array.
        final int imageSize = imageSizes.getDimensionPixelSize(size, resources.getDimensionPixelSize(R.dimen.mischief_presence_image_size_24));
        imageSizes.recycle();

        this.iconSizePx = imageSize + (int) badgeRadius;

        styleHelper.get();
        // The background is set only when the theme defines the presence background array.
        // Otherwise the view keeps whatever background the attributes gave it.
        if (ToastUtils.resolveThemeAttrId(context, R.attr.mischief_style_presence_bgs) != 0) {
            styleHelper.get();
            final TypedArray ta = resources.obtainTypedArray(ToastUtils.resolveThemeAttrId(context, R.attr.mischief_style_presence_bgs));
            setBackgroundResource(ta.getResourceId(x, R.drawable.mischief_nightwing_presence_view_bg_24));
            ta.recycle();
        }

        iconView = new IrisView(context);
        final LayoutParams lp = new LayoutParams(imageSize, imageSize);
        lp.gravity = Gravity.CENTER;
        addView(iconView, lp);

        // The initial state comes from attribute 1 and defaults to 0.
        setState(a.getInt(1, 0));

        a.recycle();
    }

    public void setState(int newState) {
        state = newState;
        refreshDrawableState();
    }

    public final void setImageListener(IrisView.IrisViewState listener) {
        iconView.setRequest(listener);
    }

    /**
     * Clears the image and returns to state 0. The adapter calls this on recycle so a reused view
     * shows no earlier presence.
     */
    public final void reset() {
        iconView.clear();
        setState(0);
    }

    public Uri getBestLoadedUri() {
        return iconView.getBestLoadedUri();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always measures as an exact iconSizePx square.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(iconSizePx, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(iconSizePx, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for the single presence attribute. A state outside 0 to 2 merges
        // nothing.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.state == 0) {
            mergeDrawableStates(drawableState, noneState);
        } else if (this.state == 1) {
            mergeDrawableStates(drawableState, inAppState);
        } else if (this.state == 2) {
            mergeDrawableStates(drawableState, inChannelState);
        }
        return drawableState;
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Refreshes right away so the new background picks up the current presence state.
        refreshDrawableState();
    }

    @Inject Lazy<ToastUtils> styleHelper;
}
