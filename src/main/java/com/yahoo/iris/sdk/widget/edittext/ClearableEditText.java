/*
 * An EditText that shows a clear icon in the right compound-drawable slot while it is focused and
 * holds text, and empties the field when that icon is tapped or clicked through accessibility.
 * init loads, mutates, wraps and tints the icon. A text watcher and onFocusChanged both go through
 * setClearDrawableVisible, which flips clearVisible and resets the drawables. The overridden
 * compound-drawable setters ignore the caller's right drawable and put the icon there only while
 * clearVisible is true. Touch handling and the nested ExploreByTouchHelper share
 * getTouchableBounds, so the tap area and accessibility virtual view 0 cover the same rectangle.
 */
package com.yahoo.iris.sdk.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.TextWatcherAdapter;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * An EditText with the ability to click a button to clear its contents
 */
public class ClearableEditText extends ThemedEditText {

  /**
   * Filled by the component injection at the start of init, which must run before any of the
   * drawable loading, theme lookup or tinting done through it.
   */
  @Inject
  Lazy<ToastUtils> toastUtils;

  /**
   * Set in init to the tinted, wrapped icon; setClearDrawable replaces it with a drawable that is
   * loaded as is, without mutate, wrap or tint.
   */
  private Drawable clearDrawable;
  /**
   * Whether the icon is currently shown; it gates touch interception, the accessibility virtual
   * view and what the overridden setters put in the right slot.
   */
  private boolean clearVisible;
  /**
   * Reused by getTouchableBounds on every call to avoid allocating per touch, so a returned rect
   * is overwritten by the next call.
   */
  private final Rect touchBounds = new Rect();

  /**
   * Set by an ACTION_DOWN inside the icon area; an ACTION_UP clears the text only when this is set
   * and the UP is also inside.
   */
  private boolean touchingClear;

  private AccessibilityHelper accessibilityHelper;

  public ClearableEditText(Context context) {
    super(context);
    init(context, null, 0);
  }

  public ClearableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  /**
   * Injection comes first because every later step reads toastUtils; the icon resource is index 0
   * of the iris_IrisEditText styled attributes, defaulting to the close icon.
   */
  private void init(Context context, AttributeSet attrs, int defStyle) {
    ComponentHolder.getComponent(context).injectClearableEditText(this);
    TypedArray a = context.obtainStyledAttributes(attrs,
        com.yahoo.mobile.client.android.iris.R.styleable.iris_IrisEditText, defStyle, 0);
    int resId;
    try {
      resId = a.getResourceId(0, R.drawable.mischief_ic_close);
    } finally {
      if (a != null) {
        a.recycle();
      }
    }
    // mutate gives this view its own drawable state, so the tint applied below does not change
    // other users of the same resource.
    clearDrawable = toastUtils.get().getDrawable(context, resId).mutate();
    clearDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(clearDrawable);
    int iconColorAttrId = toastUtils.get().resolveThemeAttrId(context, R.attr.mischief_style_dialog_edittext_icon_color);
    // When the theme lookup yields 0, the tint falls back to the white color resource.
    iconColorAttrId = iconColorAttrId == 0 ? android.R.color.white : iconColorAttrId;
    toastUtils.get().tintDrawableWithColor(context, clearDrawable, iconColorAttrId);
    Drawable[] drawables = getCompoundDrawables();
    // If the layout supplied a right drawable, the failed check is reported and the drawable is
    // dropped; the overridden setter then leaves the right slot empty because clearVisible starts
    // false.
    if (!PreconditionUtils.checkCondition(drawables[2] == null, "Cannot set right drawable use clear_src instead.")) {
      setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
    }
    addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
        // Visible only while focused and non-empty: typing the first character while focused shows
        // the icon, and deleting the last one hides it.
        setClearDrawableVisible(isFocused() && !Utils.isEmpty(s));
      }
    });

    accessibilityHelper = new AccessibilityHelper(this);
    ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
  }

  /**
   * Does not redraw the current icon; the new drawable is used the next time a compound-drawable
   * setter runs.
   */
  public void setClearDrawable(int resId) {
    clearDrawable = toastUtils.get().getDrawable(getContext(), resId);
    PreconditionUtils.checkNotNull(clearDrawable, "Invalid resource id");
  }

  @Override
  public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
    checkRightDrawable(right);
    // The right argument is only checked; the slot receives clearDrawable when clearVisible is
    // true and null otherwise.
    super.setCompoundDrawables(left, top, clearVisible ? clearDrawable : null, bottom);
  }

  @Override
  public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
    checkRightDrawable(right);
    super.setCompoundDrawablesWithIntrinsicBounds(left, top, clearVisible ? clearDrawable : null, bottom);
  }

  @Override
  public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
    // The right drawable may only be the clear drawable
    Drawable drawable = toastUtils.get().getDrawable(getContext(), right);
    PreconditionUtils.checkCondition(right == 0 || (drawable != null && drawable.equals(clearDrawable)), "Cannot set right drawable use setClearDrawable() instead.");
    Context context = getContext();
    Drawable leftDrawable = toastUtils.get().getDrawable(context, left);
    Drawable topDrawable = toastUtils.get().getDrawable(context, top);
    // The right resource id is never used for display; the slot follows clearVisible, as in the
    // other overrides.
    Drawable rightDrawable = clearVisible ? clearDrawable : null;
    Drawable bottomDrawable = toastUtils.get().getDrawable(context, bottom);
    super.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
  }

  private void checkRightDrawable(Drawable right) {
    PreconditionUtils.checkCondition(right == null || right.equals(clearDrawable), "Cannot set right drawable use setClearDrawable() instead.");
  }

  /**
   * Uses the icon's bounds width, falling back to its intrinsic width while bounds are still 0
   * (before layout). The rect spans the full height, from width minus right padding minus icon
   * width to the right edge: a 400-pixel view with 16 padding and a 48-pixel icon gives x from 336
   * to 400.
   */
  private Rect getTouchableBounds() {
    int width = clearDrawable.getBounds().width();
    if (width == 0) {
      width = clearDrawable.getIntrinsicWidth();
    }
    touchBounds.set(getWidth() - getPaddingRight() - width, 0, getWidth(), getHeight());
    return touchBounds;
  }

  private boolean isTouchOnClear(float x, float y) {
    Rect rect = getTouchableBounds();
    // Coordinates are truncated to int, and Rect.contains excludes the right and bottom edges.
    return rect.contains((int) x, (int) y);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // While the icon is hidden every event goes to the normal EditText handling.
    if (!clearVisible) {
      return super.onTouchEvent(event);
    }
    int action = event.getActionMasked();
    float x = event.getX();
    float y = event.getY();
    // Consuming the DOWN keeps the default handling from moving the cursor and keeps the rest of
    // the gesture coming to this view.
    if (action == MotionEvent.ACTION_DOWN) {
      if (isTouchOnClear(x, y)) {
        touchingClear = true;
        return true;
      }
    } else if (action == MotionEvent.ACTION_UP) {
      // Clearing needs both the DOWN and the UP inside the icon; an UP elsewhere resets the flag
      // and falls through to default handling.
      if (touchingClear && isTouchOnClear(x, y)) {
        touchingClear = false;
        clearText();
        return true;
      } else {
        touchingClear = false;
      }
    }
    return super.onTouchEvent(event);
  }

  /**
   * After emptying the text, invalidateRoot refreshes the virtual view tree because virtual view 0
   * disappears, then a click is reported for it and text-change and focus events are sent for the
   * host.
   */
  private void clearText() {
    setText("");
    setClearDrawableVisible(false);
    accessibilityHelper.invalidateRoot();
    accessibilityHelper.sendEventForVirtualView(0, AccessibilityEvent.TYPE_VIEW_CLICKED);
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    // Gaining focus with text shows the icon; losing focus hides it.
    setClearDrawableVisible(focused && !Utils.isEmpty(getText()));
  }

  /**
   * Returns early when nothing changes, avoiding repeated accessibility events and drawable
   * resets.
   */
  private void setClearDrawableVisible(boolean visible) {
    if (visible == clearVisible) {
      return;
    }
    sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    // The flag must be updated before the setter call, because the overridden setter reads
    // clearVisible to choose the right drawable; passing clearDrawable as right also satisfies
    // checkRightDrawable.
    clearVisible = visible;
    Drawable[] drawables = getCompoundDrawables();
    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
  }

  @Override
  protected boolean dispatchHoverEvent(MotionEvent event) {
    // Hover goes to the helper first so explore-by-touch can focus the virtual clear button;
    // otherwise default hover handling runs.
    return accessibilityHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
  }

  /**
   * Exposes the clear button as virtual view 0
   */
  private final class AccessibilityHelper extends android.support.v4.widget.ExploreByTouchHelper {
    public AccessibilityHelper(View host) {
      super(host);
    }

    @Override
    protected int getVirtualViewAt(float x, float y) {
      // Integer.MIN_VALUE is the helper's invalid id, meaning the point is not on the clear
      // button.
      if (clearVisible && isTouchOnClear(x, y)) {
        return 0;
      } else {
        return Integer.MIN_VALUE;
      }
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
      // The virtual view is listed only while the icon is shown.
      if (clearVisible) {
        virtualViewIds.add(0);
      }
    }

    /**
     * Only id 0 has a description; any other id gets null.
     */
    private String getClearDescription(int virtualViewId) {
      if (virtualViewId == 0) {
        return getContext().getString(R.string.mischief_edit_text_clear);
      } else {
        return null;
      }
    }

    @Override
    protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
      event.setContentDescription(getClearDescription(virtualViewId));
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, android.support.v4.view.accessibility.AccessibilityNodeInfoCompat node) {
      if (virtualViewId == 0) {
        node.setContentDescription(getClearDescription(virtualViewId));
        node.addAction(AccessibilityNodeInfo.ACTION_CLICK);
        // Same rect as the tap area, so accessibility focus outlines exactly where a touch would
        // clear.
        node.setBoundsInParent(getTouchableBounds());
      }
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, android.os.Bundle arguments) {
      // Any click action clears the text; id 0 is the only virtual view ever reported.
      if (action == AccessibilityNodeInfo.ACTION_CLICK) {
        clearText();
        return true;
      } else {
        return false;
      }
    }
  }
}
