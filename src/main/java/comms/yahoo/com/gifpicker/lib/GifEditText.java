/*
 * Provides an EditText whose right compound-drawable slot is reserved for a clear button. The
 * button shows only while the field is focused and non-empty. A touch that goes down and up inside
 * its area empties the text. setError adds a custom drawable state used for styling errors. A
 * nested ExploreByTouchHelper exposes the button to accessibility services as a virtual view that
 * can be clicked.
 */
package comms.yahoo.com.gifpicker.lib;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.yahoo.mobile.client.share.util.Utils;

import comms.yahoo.com.gifpicker.R;

import java.util.List;

public class GifEditText extends EditText {
    @DrawableRes
    private static final int clearClearDrawableRes = R.drawable.gifpicker_ic_close_gray;

    /**
     * Merged into the drawable state only while hasError is true.
     */
    private static final int[] errorDrawableState = {R.attr.gifpicker_state_error};

    /**
     * Reused on every hit test and accessibility bounds query so no new Rect is allocated.
     */
    private final Rect touchableBounds = new Rect();
    private ClearButtonAccessibilityHelper accessibilityHelper;
    private Drawable clearDrawable;
    private boolean hasError;
    /**
     * Set when a press starts inside the clear area; the release only clears the text when this is
     * set.
     */
    private boolean touchDown;
    /**
     * Every compound-drawable setter reads this flag to decide what goes in the right slot.
     */
    private boolean clearDrawableVisible;

    public GifEditText(Context context) {
        super(context);
        initView();
    }

    public GifEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GifEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from each constructor after the superclass is built, so clearDrawable and the helper
     * exist before any user interaction.
     */
    private void initView() {
        final Context context = getContext();
        clearDrawable = ContextCompat.getDrawable(context, clearClearDrawableRes);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        // Re-applies the current drawables through the overridden setter, which keeps the right
        // slot empty while the button is hidden.
        if (compoundDrawables[2] == null) {
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], null,
                    compoundDrawables[3]);
        }

        // Swaps in the underbar only when a background is already set; a view without one keeps a
        // null background.
        setBackground(getBackground() != null
                ? ContextCompat.getDrawable(context, R.drawable.gifpicker_edit_text_underbar) : null);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text change re-evaluates visibility, so typing the first character shows the
                // button and deleting the last one hides it.
                setClearDrawableVisible(isFocused() && !Utils.isEmpty(editable));
            }
        });

        accessibilityHelper = new ClearButtonAccessibilityHelper(this);
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
    }

    /**
     * Does nothing when the value is unchanged; otherwise refreshDrawableState makes
     * onCreateDrawableState run again.
     */
    public void setError(boolean error) {
        if (hasError == error) {
            return;
        }
        hasError = error;
        refreshDrawableState();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        checkRightDrawable(right);
        // The right argument only passes the check; the slot always gets clearDrawable or null,
        // depending on clearDrawableVisible.
        super.setCompoundDrawables(left, top, clearDrawableVisible ? clearDrawable : null, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top,
                                                        Drawable right, Drawable bottom) {
        checkRightDrawable(right);
        super.setCompoundDrawablesWithIntrinsicBounds(left, top,
                clearDrawableVisible ? clearDrawable : null, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top,
                                                        @DrawableRes int right, @DrawableRes int bottom) {
        final Context context = getContext();
        // A zero resource id leaves that side empty.
        checkRightDrawable(drawableOrNull(context, right));
        super.setCompoundDrawablesWithIntrinsicBounds(drawableOrNull(context, left),
                drawableOrNull(context, top),
                clearDrawableVisible ? clearDrawable : null,
                drawableOrNull(context, bottom));
    }

    private static Drawable drawableOrNull(Context context, @DrawableRes int res) {
        return res != 0 ? ContextCompat.getDrawable(context, res) : null;
    }

    /**
     * Accepts null or the clear drawable itself; any other drawable for the right slot throws.
     */
    private void checkRightDrawable(final Drawable drawable) {
        if (drawable != null && !drawable.equals(clearDrawable)) {
            throw new IllegalArgumentException("Cannot set right drawable use setClearDrawable() instead.");
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (hasError) {
            // Asks for one extra slot so that mergeDrawableStates has room to add the error state.
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, errorDrawableState);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }

        return drawableState;
    }

    private Rect getTouchableBounds() {
        // Bounds can have zero width before the drawable is laid out, so the intrinsic width is
        // used instead.
        int drawableWidth = clearDrawable.getBounds().width();
        if (drawableWidth == 0) {
            drawableWidth = clearDrawable.getIntrinsicWidth();
        }
        // The hit area runs from the drawable's left edge to the view's right edge over the full
        // height. For example, a width of 400, right padding of 16 and a 48-wide drawable give 336
        // to 400.
        touchableBounds.set(getWidth() - getPaddingRight() - drawableWidth, 0, getWidth(), getHeight());

        return touchableBounds;
    }

    private boolean hitTestClear(float x, float y) {
        // Coordinates are truncated to whole pixels before the test.
        return getTouchableBounds().contains((int) x, (int) y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the button is hidden, touches go straight to the normal EditText handling.
        if (!clearDrawableVisible) {
            return super.onTouchEvent(event);
        }

        final int action = event.getActionMasked();
        final float x = event.getX();
        final float y = event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            // Returning true consumes the press so that the later events of the same gesture reach
            // this view.
            if (hitTestClear(x, y)) {
                touchDown = true;
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // A release outside the area, or one without a matching press, resets the flag and
            // falls through to the EditText.
            if (touchDown && hitTestClear(x, y)) {
                touchDown = false;
                clearText();
                return true;
            }

            touchDown = false;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Empties the text and hides the button, then tells accessibility services about the change.
     * Virtual id 0 is the clear button, and event type 1 is TYPE_VIEW_CLICKED.
     */
    public final void clearText() {
        setText("");
        setClearDrawableVisible(false);
        accessibilityHelper.invalidateRoot();
        accessibilityHelper.sendEventForVirtualView(0, 1);
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the button even when text remains.
        setClearDrawableVisible(focused && !Utils.isEmpty(getText()));
    }

    /**
     * The early return limits the accessibility event and the drawable re-layout to real changes.
     * The flag is set before the setter is called because the overridden setter reads it to fill
     * the right slot.
     */
    private void setClearDrawableVisible(boolean visible) {
        if (visible == clearDrawableVisible) {
            return;
        }

        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        clearDrawableVisible = visible;
        final Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0],
                compoundDrawables[1],
                visible ? clearDrawable : null,
                compoundDrawables[3]);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Hover events go to the helper first so touch exploration can find the clear button.
        if (accessibilityHelper.dispatchHoverEvent(event)) {
            return true;
        }

        return super.dispatchHoverEvent(event);
    }

    /**
     * An inner class, so it reads the enclosing view's clearDrawableVisible and shares its hit
     * test.
     */
    private final class ClearButtonAccessibilityHelper extends ExploreByTouchHelper {
        ClearButtonAccessibilityHelper(View host) {
            super(host);
        }

        private static final int CLEAR_VIRTUAL_ID = 0;

        @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
        private String contentDescriptionFor(int virtualId) {
            switch (virtualId) {
                case CLEAR_VIRTUAL_ID:
                    return "";
            }

            return null;
        }

        @Override
        protected int getVirtualViewAt(float x, float y) {
            if (clearDrawableVisible && hitTestClear(x, y)) {
                return CLEAR_VIRTUAL_ID;
            }

            // Integer.MIN_VALUE is ExploreByTouchHelper's INVALID_ID, which means no virtual view
            // at this point.
            return Integer.MIN_VALUE;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            // The virtual view is reported only while the button is visible, so a hidden button is
            // not announced.
            if (clearDrawableVisible) {
                virtualViewIds.add(CLEAR_VIRTUAL_ID);
            }
        }

        @Override
        protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
            event.setContentDescription(contentDescriptionFor(virtualViewId));
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            switch (virtualViewId) {
                case CLEAR_VIRTUAL_ID:
                    node.setContentDescription(contentDescriptionFor(virtualViewId));
                    // Action 16 is ACTION_CLICK. The node bounds reuse the same rectangle as touch
                    // hit testing.
                    node.addAction(16);
                    node.setBoundsInParent(getTouchableBounds());
                    break;
            }
        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, android.os.Bundle arguments) {
            // Only the click action (16) is handled, and it clears the text; any other action
            // returns false.
            switch (action) {
                case 16:
                    clearText();
                    return true;
            }
            return false;
        }
    }
}
