/*
 * Turns a stream of MotionEvents into pan, scale and fling callbacks on listener, which the caller
 * must set. Every event goes first to scaleDetector, whose onScale forwards finite factors; then
 * the action switch tracks one active pointer, its last position, a dragging flag and a
 * VelocityTracker. Pans start only once the finger has moved at least touchSlop from where it went
 * down. On release, a drag whose faster axis reaches the minimum fling velocity is reported as a
 * fling. activePointerIndex is refreshed after each event for getPointerX/Y.
 */
package com.yahoo.iris.sdk.widget.photocropper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Tracks touch gestures and reports pans, scales and flings to a {@link TransformListener}.
 */
final class TouchHandler {

    /**
     * Kept visible so PhotoCropperView can check isInProgress and ignore pans during a pinch.
     */
    final ScaleGestureDetector scaleDetector;
    private final float minFlingVelocity;
    private final float touchSlop;
    /**
     * Resolved from activePointerId at the end of each onTouchEvent, so getPointerX/Y on the next
     * event use the index found on the previous one.
     */
    int activePointerIndex;
    TransformListener listener;
    int activePointerId = MotionEvent.INVALID_POINTER_ID;
    boolean dragging;
    VelocityTracker velocityTracker;
    float lastFocusX;
    float lastFocusY;

    TouchHandler(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public final boolean onScale(ScaleGestureDetector detector) {
                float s = detector.getScaleFactor();
                // Returning false leaves the detector's previous span unchanged, so the next
                // factor is measured from the last accepted one.
                if (!Float.isNaN(s) && !Float.isInfinite(s)) {
                    if (listener != null) {
                        listener.onScale(s, detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                    return false;
                }
                return false;
            }

            @Override
            public final boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }
        };
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    /**
     * If the stored index is rejected by this event, the call throws and the first pointer's X is
     * used instead.
     */
    final float getPointerX(MotionEvent ev) {
        float result;
        try {
            result = ev.getX(activePointerIndex);
        } catch (Exception e) {
            result = ev.getX();
        }
        return result;
    }

    final float getPointerY(MotionEvent ev) {
        float result;
        try {
            result = ev.getY(activePointerIndex);
        } catch (Exception e) {
            result = ev.getY();
        }
        return result;
    }

    final boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);

        int index;
        float x;
        float y;
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);

                // A fresh tracker is taken for each gesture and recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                // lastFocus stays at the down point until dragging begins, so slop is measured
                // from there.
                lastFocusX = getPointerX(ev);
                lastFocusY = getPointerY(ev);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                x = getPointerX(ev);
                y = getPointerY(ev);

                // deltas
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;

                // Example: with touchSlop 16, dx 9 and dy 12 give a distance of 15, so no drag
                // yet; dx 12 and dy 16 give 20, and the pan starts.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than touch slop
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }

                if (dragging) {
                    if (listener != null) {
                        // The first pan includes the whole distance moved while under the slop.
                        listener.onPan(dx, dy);
                    }
                    lastFocusX = x;
                    lastFocusY = y;

                    // Velocity tracker
                    if (null != velocityTracker) {
                        // Only moves made while dragging feed the tracker, so the fling velocity
                        // reflects the drag.
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Recycle velocity tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (dragging) {
                    if (null != velocityTracker) {
                        lastFocusX = getPointerX(ev);
                        lastFocusY = getPointerY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (listener != null) {
                            // Example: vX 300 and vY -900 give v 900; if that meets
                            // minFlingVelocity, onFling gets (-300, 900). The signs flip because
                            // PhotoCropperView flings a position measured as -rect.left, which
                            // shrinks as the finger moves right.
                            float v = Math.max(Math.abs(vX), Math.abs(vY));
                            if (v >= minFlingVelocity) {
                                listener.onFling(-vX, -vY);
                            }
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // The pointer index is kept in the second byte of the action
                final int pointerIndex = (ev.getAction() >> 8) & 0xff;
                final int pointerId = ev.getPointerId(pointerIndex);

                // Check if the active pointer is going up.
                if (pointerId == activePointerId) {
                    // With the active finger lifted, another remaining pointer becomes active;
                    // resetting lastFocus to it stops the next move from jumping.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastFocusX = ev.getX(newPointerIndex);
                    lastFocusY = ev.getY(newPointerIndex);
                }
                break;
            }
        }

        // Fall back to the first pointer when no pointer is active
        index = activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0;
        activePointerIndex = ev.findPointerIndex(index);

        // Always true, so PhotoCropperView.onTouch consumes every event while a drawable is set.
        return true;
    }

    /**
     * PhotoCropperView applies these to its user matrix; fling velocities arrive already negated.
     */
    interface TransformListener {
        void onFling(float velocityX, float velocityY);
        void onScale(float scaleFactor, float focusX, float focusY);
        void onPan(float deltaX, float deltaY);
    }
}
