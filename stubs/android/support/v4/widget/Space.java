// Stand-in for android.support.v4.widget.Space (support library 25): an invisible view that only
// takes room (the framework Space is final), measured to its minimum size unless a spec is exact.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class Space extends View {
    public Space(Context context) {
        super(context);
    }

    public Space(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    /** Only as big as its minimum size (0 unless set), or what an exact spec gives it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(sizeFor(getSuggestedMinimumWidth(), widthMeasureSpec),
                sizeFor(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private static int sizeFor(int minimum, int measureSpec) {
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                return specSize;
            case MeasureSpec.AT_MOST:
                return Math.min(minimum, specSize);
            default:
                return minimum;
        }
    }
}
