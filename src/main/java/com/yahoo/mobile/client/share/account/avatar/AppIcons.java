package com.yahoo.mobile.client.share.account.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The app's launcher icon as a bitmap, the default avatar of account notifications.
 */
final class AppIcons {

    /**
     * Returns a BitmapDrawable's bitmap directly. Any other icon is drawn into a new bitmap.
     */
    static Bitmap getBitmap(Context context) {
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Other drawables (adaptive or vector icons) are drawn at their own size, at least 1x1.
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no own size, and
        // the clamp above turns that into 1. ARGB_8888 keeps the icon's transparent areas.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }
}
