/*
 * Hook for optionally altering a drawable at a given list position.
 */
package com.yahoo.iris.sdk.utils;

import android.graphics.drawable.Drawable;

public interface DrawableDecorator {

    boolean shouldDecorate();

    Drawable decorate(Drawable Drawable, int position);

}
