/*
 * Maps primary and secondary flags onto a text appearance style, an icon tint or a text color,
 * resolving colors through an ErrorDrawableResolver against the injected activity.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

public final class StyleResolver {
    IrisActivity iris;
    dagger.Lazy<ToastUtils> toastUtilsLazy;
    dagger.Lazy<ErrorDrawableResolver> errorDrawableResolverLazy;
    dagger.Lazy<ResourceUtils> resourceUtilsLazy;

    StyleResolver() {
    }

    public static Integer getTextAppearance(boolean primary, boolean secondary) {
        // Primary wins over secondary: (true, true) gives the color4 style, (false, true) gives
        // color2, and (false, false) gives the Navigation1A style.
        return primary ? Integer.valueOf(R.style.mischief_TextAppearance_Navigation1B_color4) : secondary ? Integer.valueOf(R.style.mischief_TextAppearance_Navigation1B_color2) : Integer.valueOf(R.style.mischief_TextAppearance_Navigation1A_color1);
    }

    public final int getIconTint(boolean primary, boolean secondary) {
        int i;
        // The lazy resolver is built on its first get and reused afterwards.
        ErrorDrawableResolver resolver = this.errorDrawableResolverLazy.get();
        IrisActivity irisActivity = this.iris;
        if (primary) {
            i = R.attr.mischief_style_brand_color_1;
        } else if (secondary) {
            i = R.attr.mischief_style_tint_icon_color_4;
        } else {
            i = R.attr.mischief_style_tint_icon_color_2;
        }
        return resolver.getErrorColor(irisActivity, i);
    }

    public final int getTextColor(boolean primary) {
        // Picks brand color 3 when primary, otherwise body1 color 6, and returns the int that the
        // resolver gives for that attribute.
        return this.errorDrawableResolverLazy.get().getErrorColor(this.iris, primary ? R.attr.mischief_style_brand_color_3 : R.attr.mischief_style_body1_color6);
    }
}
