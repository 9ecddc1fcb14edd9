/*
 * Puts a draggable round feedback button over an activity's content view; a single tap launches
 * the feedback screen through FeedbackManager. setAttached is the entry point: attaching inflates
 * the button layout when needed and adds it to the content view, while detaching removes it and
 * drops every view reference so the next attach builds a fresh one for the new activity. The touch
 * listener feeds each event to a GestureDetector so taps and drags share one stream, and moves are
 * clamped to a bounds rectangle. BoundsUpdater, posted to the button, fills that rectangle once
 * the button has been laid out, holding its targets only weakly.
 */
package com.yahoo.mobile.client.android.libs.feedback;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.yahoo.mobile.client.share.logging.Log;

import java.lang.ref.WeakReference;

/**
 * Class used to handle the logic that drives the Feedback floating action button.
 */
public class FloatingButton {

    private static final String TAG = "f";
    private FrameLayout container;
    private ImageButton button;
    /**
     * Only ever set to 0 in setAttached, so the vertical lower limit in the touch listener works
     * out to -bounds.top.
     */
    private int screenHeight;
    private GestureDetector gestureDetector;
    /**
     * Allowed x/y range for the button; null before setup and after detach, which updateBounds
     * checks for.
     */
    private Rect bounds;

    FloatingButton() {}

    /**
     * Looks up an Android framework dimension by name, returning 0 if it cannot be resolved.
     */
    private static int getSystemDimensionPixelSize(Resources resources, String name) {
        try {
            // getIdentifier yields 0 for an unknown name and the dimension lookup then throws, so
            // any unresolved name gives 0 instead of failing.
            return resources.getDimensionPixelSize(resources.getIdentifier(name, "dimen", "android"));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Set up the feedback button to be ready for attach/detach.
     * @param activity the activity we are attaching to
     */
    private void setupButton(Activity activity) {
        // Get reference to layout inside activity
        container = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.feedback_button_layout,
                findContentView(activity), false);
        // The container is inflated with attachToRoot false, so it uses the content view's layout
        // params but is only added later, in setAttached.
        button = (ImageButton) container.findViewById(R.id.feedback_round_button);

        final View.OnTouchListener listener = new View.OnTouchListener() {
            private int buttonStartX;
            private int buttonStartY;
            private float touchDownX;
            private float touchDownY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every event goes to the detector first so a single tap is still recognised while
                // the switch handles dragging.
                gestureDetector.onTouchEvent(motionEvent);

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // New position = start position + finger displacement, so the button keeps
                        // its offset under the finger. Example: button at x 100, touch down at raw
                        // x 500, move to raw x 560 gives curX 160.
                        buttonStartX = (int) button.getX(); // stash old x position for later
                        buttonStartY = (int) button.getY(); // stash old y position for later
                        // where the initial touches down from screen
                        touchDownX = motionEvent.getRawX();
                        touchDownY = motionEvent.getRawY();
                        button.setSelected(true);
                        // Consuming ACTION_DOWN is what keeps later move and up events coming to
                        // this listener.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        int deltaX = (int)(motionEvent.getRawX() - touchDownX);
                        int deltaY = (int)(motionEvent.getRawY() - touchDownY);

                        int curX = buttonStartX + deltaX;
                        int curY = buttonStartY + deltaY;

                        // check constraints
                        if ((curY >= (screenHeight / 2 - bounds.top)) && curY <= bounds.bottom) {
                            button.setY(curY);
                        }

                        // check constraints
                        if ( bounds.left <= curX && curX <= bounds.right) {
                            button.setX(curX);
                        }

                        return false;
                    case MotionEvent.ACTION_CANCEL:
                        return false;
                    case MotionEvent.ACTION_OUTSIDE:
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Clears the pressed look set on touch down.
                        button.setSelected(false);
                        return true;
                }
                return false;
            }
        };

        button.setOnTouchListener(listener);
        // Created after the listener is installed, but before any touch can arrive, since events
        // come later on the main thread.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the detector has ruled out a double tap, so a drag does not
                // launch the screen.
                FeedbackManager.getInstance().launchFeedbackActivity();
                return true;
            }
        });

        // set the bounds for our button as soon as it's rendered
        bounds = new Rect();
        BoundsUpdater boundsRunnable = new BoundsUpdater(activity, button, this);
        // Posting to the button runs the update after layout, when getGlobalVisibleRect gives real
        // sizes.
        button.post(boundsRunnable);
    }

    /**
     * Weak references keep a pending update from holding the activity alive; if any target is
     * gone, run does nothing.
     */
    private static final class BoundsUpdater implements Runnable {
        private WeakReference<Activity> activityRef;
        private WeakReference<ImageButton> buttonRef;
        private WeakReference<FloatingButton> floatingButtonRef;

        public BoundsUpdater(Activity activity, ImageButton imageButton, FloatingButton floatingButton) {
            activityRef = new WeakReference<>(activity);
            buttonRef = new WeakReference<>(imageButton);
            floatingButtonRef = new WeakReference<>(floatingButton);
        }

        public final void run() {
            Activity activity = activityRef.get();
            ImageButton imageButton = buttonRef.get();
            FloatingButton floatingButton = floatingButtonRef.get();
            if (activity != null && imageButton != null && floatingButton != null) {
                Rect windowRect = new Rect();
                activity.getWindow().getDecorView().getGlobalVisibleRect(windowRect);
                Rect buttonRect = new Rect();
                imageButton.getGlobalVisibleRect(buttonRect);
                FloatingButton.updateBounds(floatingButton, activity, windowRect, buttonRect);
            }
        }
    }

    /**
     * Attaches or detaches the button.
     * @param activity the activity we are attaching to/from
     * @param attached true if we are attaching, false otherwise
     */
    public final void setAttached(Activity activity, boolean attached) {
        // A count of 0 means no attach has happened yet, so the button is built before the first
        // attach.
        if (FeedbackManager.getInstance().attachedCount == 0) {
            setupButton(activity);
        }
        screenHeight = 0;

        if (attached) {
            try {
                // The container is null after a detach, so attaching to the next activity inflates
                // a new one.
                if (container == null) {
                    setupButton(activity);
                }
                findContentView(activity).addView(container);
            } catch (Exception e) {
                // Failures while adding are logged, not thrown, so a lifecycle callback is not
                // interrupted.
                Log.errorWithThrowable(TAG, e);
            }
        } else {
            try {
                // Unhooks the listener and clears all view references so nothing keeps the paused
                // activity's views alive.
                findContentView(activity).removeView(container);
                button.setOnTouchListener(null);
                container.removeView(button);
                button = null;
                container = null;
                gestureDetector = null;
                bounds = null;
            } catch (Exception e) {
                Log.errorWithThrowable(TAG, e);
            }
        }
    }

    /**
     * Computes the area the button may be dragged within from the window and button rectangles.
     */
    private static void updateBounds(FloatingButton floatingButton, Activity activity, Rect windowRect, Rect buttonRect) {
        // Bounds are null after a detach, so an update arriving late leaves nothing to fill.
        if (floatingButton.bounds != null) {
            int windowWidth = windowRect.right - windowRect.left;
            int windowHeight = windowRect.bottom - windowRect.top;
            int buttonWidth = buttonRect.right - buttonRect.left;
            int buttonHeight = buttonRect.bottom - buttonRect.top;
            Resources resources = activity.getResources();
            int actionBarHeight = getSystemDimensionPixelSize(resources, "action_bar_default_height");
            int statusBarHeight = getSystemDimensionPixelSize(resources, "status_bar_height");
            int navigationBarHeight = getSystemDimensionPixelSize(resources, "navigation_bar_height");
            // Half-size offsets let the button reach half off each edge. Example: window
            // 1080×1920, button 160×160, action bar 168, status bar 63, nav bar 126 gives left
            // -80, top 88, right 1000, bottom 1920 − 80 − 63 − 126 = 1651.
            floatingButton.bounds.left = - (buttonWidth / 2);
            floatingButton.bounds.top = actionBarHeight - (buttonHeight / 2);
            floatingButton.bounds.right = windowWidth - (buttonWidth / 2);
            floatingButton.bounds.bottom = windowHeight - (buttonHeight / 2) - statusBarHeight - navigationBarHeight;
        }
    }

    private static ViewGroup findContentView(Activity activity) {
        // android.R.id.content is the parent that the container is added to and removed from.
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
