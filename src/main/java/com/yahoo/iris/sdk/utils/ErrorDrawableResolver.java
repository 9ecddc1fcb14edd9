/*
 * Resolves theme attribute ids to resource ids through ToastUtils and keeps each answer in a
 * SparseIntArray keyed by attribute id. The color, placeholder and tinted-drawable methods all go
 * through getErrorResource, so after the first lookup an attribute is served from the cache.
 */
package com.yahoo.iris.sdk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Resolves theme attributes to resources, caching the resolved ids.
 */
public final class ErrorDrawableResolver {

  public final int getErrorResource(Context ctx, int id) {
    // Zero marks a cache miss, so an attribute that resolves to 0 is looked up again on every
    // call.
    int result = colorCache.get(id, 0);
    if (result != 0) {
      return result;
    }
    toastUtilsProvider.get();
    int ret = ToastUtils.resolveThemeAttrId(ctx, id);
    colorCache.put(id, ret);
    return ret;
  }

  public final int getErrorColor(Context ctx, int id) {
    this.toastUtilsProvider.get();
    return ContextCompat.getColor(ctx, this.getErrorResource(ctx, id));
  }

  public final Drawable getPlaceholderDrawable(Context ctx) {
    this.toastUtilsProvider.get();
    return ToastUtils.getDrawable(ctx, this.getErrorResource(ctx, R.attr.mischief_style_image_placeholder));
  }

  /**
   * resId names the drawable to tint, and id is the theme attribute whose color is applied to it.
   */
  public final Drawable getErrorDrawable(Context context, int resId, int id) {
    this.toastUtilsProvider.get();
    return ToastUtils.getTintedDrawable(context, resId, this.getErrorColor(context, id));
  }

  public ErrorDrawableResolver(dagger.Lazy<ToastUtils> lazy) {
    toastUtilsProvider = lazy;
    colorCache = new SparseIntArray();
  }

  private final SparseIntArray colorCache;
  private final dagger.Lazy<ToastUtils> toastUtilsProvider;
}
