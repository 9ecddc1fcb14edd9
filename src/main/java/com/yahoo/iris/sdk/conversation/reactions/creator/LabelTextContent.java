/*
 * Renders a text label as a layer. A StaticLayout wraps the text at maxWidth, the paint carries
 * the resource color and font, and the first draw rasterizes the layout into a cached bitmap that
 * later draws reuse. The setters change only the paint, so a caller that changes text, color or
 * font must call updateLayout and recycleBitmap to refresh the size and pixels.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.yahoo.mobile.client.android.mischief.R;

final class LabelTextContent extends RichContentView.TransformableLayer {
    /**
     * Used as both the wrap width and the bitmap width; the layout truncates it and the bitmap
     * rounds it, so 300.6 gives a 300 px layout and a 301 px bitmap.
     */
    private final float maxWidth;
    private final TextPaint textPaint;
    int fontId;
    String text;
    int colorId;

    private StaticLayout layout;
    private Bitmap bitmap;

    LabelTextContent(Context context, int contentId, String text, int colorId, int fontId, float maxWidth) {
        super(contentId);
        this.text = text;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.mischief_reaction_creator_label_text_size));
        setTextColor(context, colorId);
        setTypeface(context, fontId);
        this.maxWidth = maxWidth;
        // Runs after color and font are set, because the layout measures with the paint's typeface
        // and size.
        updateLayout();
    }

    void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            // Nulling the field makes the next onDrawContent rebuild the bitmap, since drawing a
            // recycled bitmap throws.
            bitmap = null;
        }
    }

    void updateLayout() {
        layout = new StaticLayout(text, textPaint, (int) this.maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
        setRight((int) StaticLayout.getDesiredWidth(text, textPaint));
        setBottom(layout.getHeight());
    }

    void setTextColor(Context context, int textColor) {
        colorId = textColor;
        textPaint.setColor(context.getResources().getColor(textColor));
    }

    void setTypeface(Context context, int fontId) {
        this.fontId = fontId;
        textPaint.setTypeface(android.support.v4.content.res.ResourcesCompat.getFont(context, fontId));
    }

    @Override
    protected void onDrawContent(Canvas canvas) {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.round(this.maxWidth), Math.round(this.bounds.height()), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            layout.draw(c);
        }

        canvas.drawBitmap(bitmap, 0f, 0f, textPaint);
    }

}
