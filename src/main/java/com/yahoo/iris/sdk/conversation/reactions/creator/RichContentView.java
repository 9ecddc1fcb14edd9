/*
 * Draws and manipulates a canvas of transformable layers: bitmap layers underneath and text labels
 * on top, each positioned by its own Matrix. Every touch goes first to a GestureDetector, which
 * reports single taps on a label to the ContentTouchListener. The touch then goes to onTouchEvent,
 * which picks the topmost layer under ACTION_DOWN and turns later moves into translate, scale and
 * rotate calls on that layer's matrix. The previous move's pointer positions serve as a baseline
 * and are cleared whenever the pointer count changes. The label whose id matches the selection is
 * left undrawn.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RichContentView extends View {
    /**
     * -1 while nothing is being dragged, 0 for a text layer, 1 for a bitmap layer; this value is
     * reported to onGestureStarted.
     */
    private int selectionType = -1;
    /**
     * Holds a label id, not a list position: onDraw compares it with item.id and skips that label.
     * -1 means none.
     */
    private int selectedIndex = -1;
    private TransformableLayer selectedLayer;
    /**
     * Pointer positions from the previous ACTION_MOVE. Null before the first move of a gesture and
     * after any pointer goes down or up.
     */
    private Point2[] pointers;
    /**
     * List order is draw order: later entries are drawn above earlier ones and are hit-tested
     * first.
     */
    final List<LabelTextContent> textItems = new ArrayList<>();
    final List<BitmapContent> imageItems = new ArrayList<>();
    private GestureDetector gestureDetector;
    private ContentTouchListener touchListener;

    public RichContentView(Context context) {
        super(context);
        initGestureDetector(context);
    }

    public RichContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);

    }

    public RichContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector(context);
    }

    private void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onSingleTapUp(MotionEvent motionEvent) {
                // Without a listener, taps are not consumed.
                if(null == touchListener) return false;
                final LabelTextContent item = findTextAt(motionEvent.getX(), motionEvent.getY());
                if(null == item) return false;
                touchListener.onContentTapped(item.id, item.text, item.colorId, item.fontId);
                return true;
            }
        });
    }

    public void setOnContentTouchedListener(ContentTouchListener listener) {
        touchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Images are drawn first and labels second, so labels always paint over images.
        for(final BitmapContent item : imageItems) {
            item.draw(canvas);
        }

        for(final LabelTextContent item : textItems) {
            if(selectedIndex != item.id) {
                item.draw(canvas);
            }
        }
    }

    public void setImage(Bitmap bitmap) {
        if(null == bitmap) return;
        // A new image replaces the first entry instead of stacking on top of it.
        if(!imageItems.isEmpty()) {
            imageItems.remove(0);
        }
        // The id comes from a random UUID's hash rather than from a counter.
        final int id = UUID.randomUUID().hashCode();

        final BitmapContent item = new BitmapContent(id, bitmap);
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // Cover-style fit: the larger ratio makes the bitmap fill both dimensions and overflow
        // one. Example: a 1080x1920 view and a 500x500 bitmap give max(2.16, 3.84) = 3.84, so the
        // image becomes 1920x1920.
        float scale = Math.max(getWidth() / (float)bw, getHeight() / (float)bh);
        item.scale(scale, 0, 0);
        // Centres the scaled image. Continuing the example, x shifts by (1080 - 1920) / 2 = -420
        // and y by 0, cropping equally on the left and right. If the view is not laid out yet,
        // both sizes are 0 and the scale is 0.
        item.translate((getWidth() - (bw * scale)) / 2, (getHeight() - (bh * scale)) / 2);
        imageItems.add(item);
        invalidate();
    }

    /**
     * The argument is stored as selectedIndex and matched against label ids in onDraw.
     */
    public void setSelectedText(int index) {
        clearSelection();
        selectedIndex = index;
        invalidate();
    }

    public final void clearSelection() {
        selectedIndex = -1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector before the switch, so taps are still detected when the
        // switch consumes the event.
        gestureDetector.onTouchEvent(event);

        boolean consumed = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();

                // Labels win over images, and each list is searched from the end so the topmost
                // layer is picked.
                LabelTextContent textItem = findTextAt(x, y);
                if (null == textItem) {
                    BitmapContent imageItem = null;
                    for(int i = imageItems.size() - 1; i >= 0; i--) {
                        BitmapContent candidate = imageItems.get(i);
                        if(candidate.containsPoint(x, y)) {
                            imageItem = candidate;
                            break;
                        }
                    }
                    if (null != imageItem) {
                        selectedLayer = imageItem;
                        selectionType = 1;
                        consumed = true;
                    }
                } else {
                    selectedLayer = textItem;
                    selectionType = 0;
                    consumed = true;
                }

                // Returning true on ACTION_DOWN makes the framework deliver the rest of the
                // gesture to this view; a miss falls through to super.
                if (consumed) return true;

                break;

            case MotionEvent.ACTION_MOVE:
                // Only the first two pointers are used, so extra fingers are ignored.
                Point2[] points = new Point2[Math.min(event.getPointerCount(), 2)];
                for(int i = 0; i < points.length; i++) {
                    points[i] = new Point2(event.getX(i), event.getY(i));
                }

                if(null != selectedLayer) {
                    // The first move only records a baseline, and nothing is transformed until the
                    // next move.
                    if(pointers == null) {
                        pointers = points;
                    } else {
                        if(points.length == 1) {
                            final Point2 start = pointers[0];
                            final Point2 end = points[0];
                            // Turns end into the delta from the previous position, e.g. (120,80)
                            // after (100,50) gives (20,30). The add then restores end so points[0]
                            // is a correct baseline for the next move.
                            end.subtract(start);
                            selectedLayer.translate(end.x, end.y);
                            end.add(start.x, start.y);
                        } else {
                            // Each finger's movement is applied about the other finger's old
                            // position, first as a scale and then as a rotation. This relies on
                            // pointers holding two points, which the resets on pointer down and up
                            // guarantee.
                            scaleAround(pointers[0], pointers[1], points[1]);
                            scaleAround(pointers[1], pointers[0], points[0]);
                            rotateAround(pointers[0], pointers[1], points[1]);
                            rotateAround(pointers[1], pointers[0], points[0]);
                        }
                        // The current points become the baseline for the next move.
                        pointers = points;
                        invalidate();
                    }
                    consumed = true;
                }

                if (consumed) return true;

                break;

            case MotionEvent.ACTION_UP:

                if (null != selectedLayer) {
                    selectedLayer = null;
                    selectionType = -1;
                    pointers = null;
                    consumed = true;
                }

                if (consumed) return true;

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new pointer changes the point count, so the baseline is dropped. Otherwise a
                // one-point baseline would be read at index 1 on the next two-finger move.
                pointers = null;
                // These gesture callbacks fire only when a listener is set. Without one, the
                // pointer change falls through to the view's default handling.
                if(null != selectedLayer && null != touchListener) {
                    touchListener.onGestureStarted(selectionType);
                    consumed = true;
                }

                if (consumed) return true;

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The same reset applies when a finger lifts, so the next move records a new
                // baseline from the remaining pointer.
                pointers = null;
                if(null != selectedLayer && null != touchListener) {
                    touchListener.onGestureEnded();
                    consumed = true;
                }

                if (consumed) return true;

                break;
        }
        return super.onTouchEvent(event);
    }

    private void scaleAround(Point2 origin, Point2 fixed, Point2 end) {
        final Vector v1 = new Vector(origin, fixed);
        final Vector v2 = new Vector(origin, end);
        // Ratio of the new distance to the old distance from the pivot: 100 px growing to 150 px
        // scales by 1.5.
        final float scale = v2.length() / v1.length();
        selectedLayer.scale(scale, origin.x, origin.y);
    }

    private void rotateAround(Point2 origin, Point2 fixed, Point2 end) {
        final float deg = (float)Math.toDegrees((float) angleBetween(new Vector(origin, fixed), new Vector(origin, end)));
        // A zero-length vector makes normalize divide by zero, which gives NaN coordinates and a
        // NaN angle; such steps are skipped.
        if(Float.isNaN(deg)) return;

        selectedLayer.matrix.postRotate(deg, origin.x, origin.y);
    }

    /**
     * Returns the signed difference of the two directions in radians, angle2 minus angle1, without
     * wrapping. For example, 170° to -170° yields -340°, which rotates the same as +20°.
     */
    private static double angleBetween(Vector v1, Vector v2) {
        // reverse returns a copy, so normalizing here leaves the caller's vectors untouched.
        v1 = v1.reverse();
        v1.normalize();
        v2 = v2.reverse();
        v2.normalize();
        final double angle1 = Math.atan2(v1.end.y, v1.end.x);
        final double angle2 = Math.atan2(v2.end.y, v2.end.x);
        return angle2 - angle1;
    }

    private LabelTextContent findTextAt(float x, float y) {
        for(int i = textItems.size() - 1; i >= 0; i--) {
            final LabelTextContent item = textItems.get(i);
            if(item.containsPoint(x, y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Searched from the end like findTextAt, so with duplicate ids the later label is returned;
     * null when no label has the id.
     */
    final LabelTextContent findTextById(int id) {
        for(int i = textItems.size() - 1; i >= 0; i--) {
            final LabelTextContent item = textItems.get(i);
            if(id == item.id) {
                return item;
            }
        }
        return null;
    }

    public interface ContentTouchListener {
        void onContentTapped(int id, String text, int color, int typeface);
        void onGestureStarted(int selectionType);
        void onGestureEnded();
    }

    /**
     * Mutable point: add and subtract change it in place.
     */
    private static final class Point2 {
        float x;
        float y;

        Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        final void subtract(Point2 pointToSubtract) {
            add(-pointToSubtract.x, -pointToSubtract.y);
        }

        final void add(float dx, float dy) {
            x += dx;
            y += dy;
        }
    }

    private static final class Vector {
        // Copies the coordinates so the caller's points are never modified
        private Vector(float originX, float originY, float endX, float endY) {
            this.origin = new Point2(originX, originY);
            this.end = new Point2(endX, endY);
        }

        Vector(Point2 origin, Point2 end) {
            this(origin.x, origin.y, end.x, end.y);
        }

        private final Point2 origin;
        final Point2 end;

        final float length() {
            return (float)Math.sqrt(Math.pow(end.x - origin.x, 2) + Math.pow(end.y - origin.y, 2));
        }

        /**
         * Moves the vector to the origin and scales it to length 1, so end then holds the unit
         * direction.
         */
        final void normalize() {
            end.subtract(origin);
            origin.x = 0;
            origin.y = 0;
            final float factor = 1.0F / length();
            end.x *= factor;
            end.y *= factor;
        }

        final Vector reverse() {
            return new Vector(origin, end);
        }
    }

    /**
     * Layer base: the matrix maps content coordinates to view coordinates, and bounds is the
     * content rectangle in content coordinates.
     */
    abstract static class TransformableLayer {
        final int id;
        final Matrix matrix;
        private final Matrix inverseMatrix;
        /**
         * Left and top stay 0, and only setRight and setBottom change the rectangle, so the hit
         * area is empty until both have been set.
         */
        final RectF bounds;

        TransformableLayer(int id) {
            this.id = id;
            matrix = new Matrix();
            inverseMatrix = new Matrix();
            bounds = new RectF();
        }

        /**
         * Hit test in content space: the view point is mapped back through the inverted matrix, so
         * scaled or rotated layers are tested against their own rectangle.
         */
        final boolean containsPoint(float x, float y) {
            final float[] point = new float[] { x, y };
            matrix.invert(inverseMatrix);
            inverseMatrix.mapPoints(point);
            return bounds.contains(point[0], point[1]);
        }

        /**
         * Post-concatenated, so each translation, scale or rotation applies in view coordinates
         * after the existing transform.
         */
        final void translate(float dx, float dy) {
            matrix.postTranslate(dx, dy);
        }

        final void scale(float scale, float x, float y) {
            matrix.postScale(scale, scale, x, y);
        }

        /**
         * save and restore keep this layer's matrix from carrying over to the next layer drawn.
         */
        final void draw(Canvas canvas) {
            canvas.save();
            canvas.setMatrix(matrix);
            onDrawContent(canvas);
            canvas.restore();
        }

        abstract void onDrawContent(Canvas canvas);

        final void setRight(int right) {
            bounds.right = right;
        }

        final void setBottom(int bottom) {
            bounds.bottom = bottom;
        }
    }
}
