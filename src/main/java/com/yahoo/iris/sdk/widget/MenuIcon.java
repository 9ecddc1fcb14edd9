/*
 * Image button for menus. It injects its dependencies, uses a transparent ripple background with
 * the icon centered, and stores the resource id at index 0 of its iris_MenuIcon attributes in
 * tooltipResId. It then installs a MenuIconLongClickListener built on this view.
 */
package com.yahoo.iris.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.EmptyHolder;
import com.yahoo.mobile.client.android.mischief.R;

public class MenuIcon extends AppCompatImageButton {

    /**
     * Holds 0 when the attribute is not set, since 0 is the default passed to getResourceId.
     */
    final int tooltipResId;

    public MenuIcon(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public MenuIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ComponentHolder.getComponent(context).injectMenuIcon(this);
        setBackgroundResource(R.drawable.iris_bg_transparent_ripple);
        setScaleType(ImageView.ScaleType.CENTER);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                com.yahoo.mobile.client.android.sdk.R.styleable.iris_MenuIcon, defStyleAttr, 0);
        try {
            this.tooltipResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        setOnLongClickListener(new MenuIconLongClickListener(this));
    }

    dagger.Lazy<EmptyHolder> emptyHolder;

}
