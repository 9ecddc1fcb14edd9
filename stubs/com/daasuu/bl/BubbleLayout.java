// Stand-in for com.daasuu.bl.BubbleLayout of the BubbleLayout library (daasuu), which no registry
// this build uses serves: a FrameLayout drawn as a rounded bubble with an arrow on one side; the
// content is padded so it stays clear of the arrow.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final float arrowSize;
    private final float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ArrowDirection arrowDirection = ArrowDirection.LEFT;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        // attrs goes only to FrameLayout; unlike the library, which reads its bl_ attributes from
        // it, the arrow and corners stay 8dp, the arrow sits 12dp along the left side and the fill
        // is white with no stroke.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = 8 * density;
        cornerRadius = 8 * density;
        arrowPosition = 12 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        initPadding();
    }

    public BubbleLayout setArrowDirection(ArrowDirection direction) {
        resetPadding();
        arrowDirection = direction;
        initPadding();
        return this;
    }

    public BubbleLayout setArrowPosition(float position) {
        resetPadding();
        arrowPosition = position;
        initPadding();
        return this;
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public float getArrowPosition() {
        return arrowPosition;
    }

    private void initPadding() {
        int size = (int) arrowSize;
        switch (arrowDirection) {
            case LEFT:
                setPadding(getPaddingLeft() + size, getPaddingTop(), getPaddingRight(), getPaddingBottom());
                break;
            case RIGHT:
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + size, getPaddingBottom());
                break;
            case TOP:
                setPadding(getPaddingLeft(), getPaddingTop() + size, getPaddingRight(), getPaddingBottom());
                break;
            case BOTTOM:
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + size);
                break;
        }
    }

    private void resetPadding() {
        int size = (int) arrowSize;
        switch (arrowDirection) {
            case LEFT:
                setPadding(getPaddingLeft() - size, getPaddingTop(), getPaddingRight(), getPaddingBottom());
                break;
            case RIGHT:
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() - size, getPaddingBottom());
                break;
            case TOP:
                setPadding(getPaddingLeft(), getPaddingTop() - size, getPaddingRight(), getPaddingBottom());
                break;
            case BOTTOM:
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() - size);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(
                arrowDirection == ArrowDirection.LEFT ? arrowSize : 0,
                arrowDirection == ArrowDirection.TOP ? arrowSize : 0,
                arrowDirection == ArrowDirection.RIGHT ? w - arrowSize : w,
                arrowDirection == ArrowDirection.BOTTOM ? h - arrowSize : h);
        path.reset();
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        // The arrow is a triangle whose tip is arrowSize away from the body, arrowPosition along it.
        switch (arrowDirection) {
            case LEFT:
                path.moveTo(body.left, arrowPosition);
                path.lineTo(0, arrowPosition + arrowSize);
                path.lineTo(body.left, arrowPosition + 2 * arrowSize);
                break;
            case RIGHT:
                path.moveTo(body.right, arrowPosition);
                path.lineTo(w, arrowPosition + arrowSize);
                path.lineTo(body.right, arrowPosition + 2 * arrowSize);
                break;
            case TOP:
                path.moveTo(arrowPosition, body.top);
                path.lineTo(arrowPosition + arrowSize, 0);
                path.lineTo(arrowPosition + 2 * arrowSize, body.top);
                break;
            case BOTTOM:
                path.moveTo(arrowPosition, body.bottom);
                path.lineTo(arrowPosition + arrowSize, h);
                path.lineTo(arrowPosition + 2 * arrowSize, body.bottom);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
