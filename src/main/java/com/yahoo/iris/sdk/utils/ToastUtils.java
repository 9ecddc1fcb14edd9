/*
 * Gathers view helpers used across the SDK: styled toasts, the soft keyboard, visibility toggles,
 * theme attribute, drawable and tint lookups, photo-grid sizing and a multi-tap click listener.
 * Most helpers are static. The instance keeps the Application for resource lookups and a lazily
 * created DataBindingHelper2, and ToastUtilsFactory builds it. Every showToast overload funnels
 * into showToastView, which maps the ToastType through ToastTypeSwitchMap to a style number, picks
 * a background from that number, and posts a ShowToastTask through SuperToastManager on the main
 * thread. setupPhotoGrid relies on getPhotoGridLayout to replace its placeholder layout once the
 * first layout reports the real width.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.Pair;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.widget.a.SpacingItemDecoration;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.animatedview.AnimatedView;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.util.MainThreadPoster;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.widget.ShowToastTask;
import com.yahoo.widget.ToastButtonClickListener;
import com.yahoo.widget.SuperToast;
import com.yahoo.widget.SuperToastManager;

import dagger.Lazy;

public final class ToastUtils {

    /**
     * Application context used for resource lookups in getFloat and getPhotoGridLayout.
     */
    public final Application application;

    /**
     * Min touch target size, in pixels.
     */
    private final int touchTargetSize;

    /**
     * Created on first use by inflateBinding.
     */
    private final Lazy<DataBindingHelper2> dataBindingHelperLazy;

    public ToastUtils(Application application, Lazy<DataBindingHelper2> dataBindingHelperLazy) {
        this.application = application;
        // Converts 48dp to pixels, adding 0.5 before the int cast to round to nearest. At density
        // 2.0 that is 96.5, giving 96; at density 1.5, 72.5 gives 72.
        touchTargetSize = (int) (application.getResources().getDisplayMetrics().density * 48.0f + 0.5);
        this.dataBindingHelperLazy = dataBindingHelperLazy;
    }

    /**
     * Proportionally scale {@code originalSize} to {@code newSize} given {@code originalAxis} and
     * returns the equivalent size for {@code newAxis}.
     *
     * @param originalSize  the size to scale from
     * @param originalAxis  the original excepted size
     * @param newAxis       the new size to scale to
     * @return  an integer representing the scaled roughly to the closest integer propotional size.
     */
    public static int scaleProportionally(int originalSize, int originalAxis, int newAxis) {
        // Multiplies before dividing, in float, so small ratios are not lost: 100 scaled from axis
        // 200 to 300 gives 30000 / 200 = 150. With originalAxis 0, a non-zero product gives an
        // infinity, which rounds to Integer.MAX_VALUE or MIN_VALUE, and 0 / 0 gives NaN, which
        // rounds to 0.
        return Math.round(((float) originalSize * newAxis) / originalAxis);
    }

    /**
     * Sets a {@link View.OnKeyListener} to an {@link EditText} to run the task specified by {@code onEnter}
     * when the Enter key is released.
     *
     * @param editText  the {@link EditText} you want to listen to enter key events on.
     * @param onEnter   the task that you want to be run when the Enter key is released fro {@link EditText}.
     */
    public static void setOnEnterKeyAction(View editText, final Action0 onEnter) {
        // Replaces any key listener already set on the view.
        editText.setOnKeyListener(new EnterKeyListener(onEnter));
    }

    /**
     * Muted notifications give a DISABLED toast with the mute icon, which showToastView draws on
     * the yellow gradient. Enabled ones give an ENABLED toast with the bell icon on the green
     * gradient.
     */
    public static void showNotificationToast(Activity activity, boolean notificationsEnabled, int resId) {
        int toastType;
        Drawable toastDrawable;
        if (!notificationsEnabled) {
            toastType = ToastType.DISABLED;
            toastDrawable = getDrawable(activity, R.drawable.mischief_ic_mute);
        } else {
            toastType = ToastType.ENABLED;
            toastDrawable = getDrawable(activity, R.drawable.mischief_ic_bell);
        }
        showToastView(LayoutInflater.from(activity), activity.getString(resId), toastType, toastDrawable);
    }

    public static void showToast(Activity activity, int resId, int type) {
        showToast(activity, activity.getString(resId), type);
    }

    public static void showToast(Activity activity, String message, int type) {
        showToastView(LayoutInflater.from(activity), message, type, null);
    }

    /**
     * The Application overloads inflate from the Application, so the SuperToast is built on an
     * application context rather than an activity one.
     */
    public static void showToast(Application application, int resId, int type) {
        showToastView(LayoutInflater.from(application), application.getString(resId), type, null);
    }

    public static void showToast(Application application, String message, int type) {
        showToastView(LayoutInflater.from(application), message, type, null);
    }

    /**
     * Returns without showing anything when the null check on inflater and message fails or the
     * message is empty.
     */
    private static void showToastView(LayoutInflater inflater, String message, int type,
                                      Drawable drawable) {
        if (!PreconditionUtils.checkAllNonNullOfTwo(inflater, message,
                "context and message should not be null")
                || TextUtils.isEmpty(message)) {
            return;
        }
        SuperToast superToastView = new SuperToast(inflater.getContext());

        // Style number that selects the background below; WARNING keeps this 1, which picks the
        // red gradient.
        int superToastType = 1;

        // type must be a ToastType constant from 1 to 4, because type - 1 indexes the map and any
        // other value throws ArrayIndexOutOfBoundsException. Tracing the map: ENABLED 1 reads slot
        // 0, case 1, style 2, green; SUCCESS 2 reads slot 1, case 3, style 3, blue; WARNING 3
        // reads slot 2, case 2, style 1, red; DISABLED 4 reads slot 3, case 4, style 4, yellow.
        switch (ToastTypeSwitchMap.ordinals[type - 1]) {
            case 1: // ENABLED
                superToastType = 2;
                break;
            case 2: // WARNING
                break;
            default:
                String unsupportedToastType = "This ToastType is unsupported.";
                PreconditionUtils.checkCondition(false, unsupportedToastType);
                // falls through
            case 3: // SUCCESS
                superToastType = 3;
                break;
            case 4: // DISABLED
                superToastType = 4;
                break;
        }

        // Set message text and do extra text related configuration
        superToastView.messageView.setText(message);

        // Set drawable
        if (drawable != null) {
            // The icon and its container are shown only when a drawable is given; otherwise they
            // keep the SuperToast's default visibility.
            superToastView.iconContainer.setVisibility(View.VISIBLE);
            superToastView.iconView.setVisibility(View.VISIBLE);
            superToastView.iconView.setImageDrawable(drawable);
        }

        // Client specified configuration options
        superToastView.messageView.setGravity(Gravity.START);
        // Passed unchanged to ShowToastTask as the toast's duration.
        final int toastDuration = 3000;
        // Lets long messages wrap onto several lines.
        superToastView.messageView.setSingleLine(false);

        // Setup button
        String deletedDrawableString = null;
        // Whenever the close drawable resolves, the action button is shown with it as its
        // background, and a click dismisses through ToastButtonClickListener.
        Drawable closeDrawable = getDrawable(inflater.getContext(), R.drawable.mischief_ic_close);
        AnimatedView animatedView = null;
        if (!Utils.isNullOrBlankText(deletedDrawableString)) {
            if (Utils.isNullOrBlankText(deletedDrawableString)) {
                superToastView.buttonView.setVisibility(View.GONE);
            } else {
                superToastView.buttonView.setVisibility(View.VISIBLE);
                superToastView.buttonView.setText(deletedDrawableString);
            }
        }
        if (closeDrawable != null) {
            superToastView.buttonView.setVisibility(View.VISIBLE);
            superToastView.buttonView.setBackground(closeDrawable);
        }
        ToastButtonClickListener dismissListener = new ToastButtonClickListener(superToastView);
        superToastView.buttonView.setOnClickListener(dismissListener);

        // Pick the background for the toast type and hand the toast over to the manager
        SuperToastManager toastManager = SuperToastManager.getInstance();
        // Root view of the SuperToast, the layout handed to the manager for display.
        ViewGroup toastLayout = superToastView.root;
        Drawable background;
        switch (superToastType) {
            case 1:
                background = ContextCompat.getDrawable(superToastView.context,
                        com.yahoo.mobile.client.android.fuji.R.drawable.fuji_gradient_red);
                break;
            case 2:
                background = ContextCompat.getDrawable(superToastView.context,
                        com.yahoo.mobile.client.android.fuji.R.drawable.fuji_gradient_green);
                break;
            case 3:
                background = ContextCompat.getDrawable(superToastView.context,
                        com.yahoo.mobile.client.android.fuji.R.drawable.fuji_gradient_blue);
                break;
            case 4:
                background = ContextCompat.getDrawable(superToastView.context,
                        com.yahoo.mobile.client.android.fuji.R.drawable.fuji_gradient_yellow);
                break;
            case 5:
                background = ContextCompat.getDrawable(superToastView.context,
                        com.yahoo.mobile.client.android.fuji.R.drawable.fuji_solid_blue);
                break;
            default:
                background = ContextCompat.getDrawable(superToastView.context,
                        com.yahoo.mobile.client.android.fuji.R.drawable.fuji_gradient_green);
                break;
        }
        int duration = toastDuration;
        // The toast's own animated view is used only when an icon resource is set (not 0).
        // Otherwise the local value, which is null here, is passed.
        AnimatedView shownAnimatedView = superToastView.iconResource != 0
                ? superToastView.animatedIcon : animatedView;
        // Swipe and tap dismissal follow the SuperToast's own cancelable and dismissOnTouch
        // settings.
        boolean swipeToDismiss = superToastView.cancelable;
        boolean tapToDismiss = superToastView.dismissOnTouch;
        // Checks the activity stored in SuperToastManager, not anything passed by the caller. When
        // that activity is gone, the toast is dropped with a warning.
        if (Utils.isActivityGone(toastManager.activity)) {
            if (Log.logLevel <= android.util.Log.WARN) {
                Log.warn("FujiSuperToast", "Can't show toast. No active activity.");
            }
        } else {
            // Display is deferred to the main thread through MainThreadPoster rather than done
            // within this call.
            MainThreadPoster.post(new ShowToastTask(toastManager, toastLayout, background, shownAnimatedView,
                    tapToDismiss, duration, swipeToDismiss));
        }

        // Accessibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sent whether the toast was posted or dropped by the activity check above.
            superToastView.messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
        } else {
            superToastView.messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * ToastType values are plain int constants 1 to 4. ToastTypeSwitchMap sizes its array from
     * getValues and indexes it with value - 1.
     */
    public static final class ToastType {
        public static final int ENABLED = 1;
        public static final int SUCCESS = 2;
        public static final int WARNING = 3;
        public static final int DISABLED = 4;

        private static final int[] VALUES = {ENABLED, SUCCESS, WARNING, DISABLED};

        public static int[] getValues() {
            // Returns a copy, so callers cannot change VALUES.
            return VALUES.clone();
        }

        protected ToastType() {
        }
    }

    /**
     * Returns null when the activity check fails. Otherwise it inflates layoutId with the
     * activity's LayoutInflater through the lazily created DataBindingHelper2, passing null and
     * false as the last two arguments.
     */
    public final ViewDataBinding inflateBinding(Activity activity, int layoutId) {
        return PreconditionUtils.checkNotNull(activity,
                "irisDataBindingUtils and activity must not be null") ?
                dataBindingHelperLazy.get().inflate(activity.getLayoutInflater(), layoutId, null, false) : null;

    }

    /**
     * Maps true to VISIBLE and false to GONE; a failed null check leaves the view untouched.
     */
    public static void setVisibleOrGone(View view, boolean condition) {
        if (!PreconditionUtils.checkNotNull(view, "view must not be null")) return;
        view.setVisibility(visibilityFromBoolean(condition));
    }

    /**
     * Like setVisibleOrGone, but false gives INVISIBLE, so the view keeps its space in the layout.
     */
    public static void setVisibleOrInvisible(View view, boolean condition) {
        if (!PreconditionUtils.checkNotNull(view, "view must not be null")) return;
        view.setVisibility(condition ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null view counts as not visible. Only View.VISIBLE gives true, so INVISIBLE and GONE both
     * give false.
     */
    public static boolean isVisible(View view) {
        if (!PreconditionUtils.checkNotNull(view, "view must not be null")) return false;
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setAlternateVisibility(View visibleWhenTrue, View visibleWhenFalse, boolean condition) {
        // The check's result is ignored, so each non-null view is still updated even when the
        // other is null.
        PreconditionUtils.checkAllNonNullOfTwo(visibleWhenTrue, visibleWhenFalse,
                "Both views must be non null");
        if (visibleWhenTrue != null) {
            visibleWhenTrue.setVisibility(visibilityFromBoolean(condition));
        }
        if (visibleWhenFalse != null) {
            visibleWhenFalse.setVisibility(visibilityFromBoolean(!condition));
        }
    }

    public static int visibilityFromBoolean(boolean condition) {
        return condition ? View.VISIBLE : View.GONE;
    }

    /**
     * Uses the focused view's window token, falling back to the decor view when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (!PreconditionUtils.checkNotNull(activity, "activity must not be null")) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (view == null) return;
        hideKeyboard(view, activity);
    }

    /**
     * Shows the soft keyboard for the specified view.
     *
     * @param view The view for which to show the keyboard.
     */
    public static void showKeyboard(View view) {
        if (!PreconditionUtils.checkNotNull(view, "view cannot be null")) return;

        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // 1 is InputMethodManager.SHOW_IMPLICIT.
        imm.showSoftInput(view, 1);
    }

    public static void hideKeyboard(View view, Activity activity) {
        if (!PreconditionUtils.checkAllNonNullOfTwo(view, activity, "arguments must not be null")) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // HIDE_NOT_ALWAYS hides a keyboard that was shown implicitly but leaves one the user
        // explicitly opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns the listener already added to recyclerView, or null for a null view; keep it to pass
     * to removeScrollListener. The view's context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public final RecyclerView.OnScrollListener createKeyboardHidingScrollListener(final RecyclerView recyclerView) {
        RecyclerView.OnScrollListener scrollListener = null;
        if (recyclerView != null) {
            final Activity activity = (Activity) recyclerView.getContext();
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(RecyclerView rv, int newState) {
                    super.onScrollStateChanged(rv, newState);
                    // Hides the keyboard as soon as the user starts dragging, not when a fling
                    // settles.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard(activity);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
        return scrollListener;
    }

    public static void removeScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        if (!PreconditionUtils.checkAllNonNullOfTwo(recyclerView, listener, "all arguments should be non null")) return;
        recyclerView.removeOnScrollListener(listener);
    }

    /**
     * Returns 0 when the attribute is not set in the context's theme.
     */
    public static int resolveThemeAttrId(Context context, int attr) {
        int[] ids = resolveThemeAttrIds(context, new int[]{attr});
        return ids.length != 0 ? ids[0] : 0;
    }

    public static int[] resolveThemeAttrIds(Context context, int[] attrs) {
        // Null or empty input gives an empty array without touching the theme.
        if (attrs == null || attrs.length == 0) return new int[0];
        TypedArray a = context.obtainStyledAttributes(attrs);
        int[] resolved = new int[attrs.length];
        for (int i = 0; i < resolved.length; i++) {
            // Unresolved or non-reference attributes come back as 0.
            resolved[i] = a.getResourceId(i, 0);
        }
        // Recycled once all ids are read; the TypedArray must not be used after this.
        a.recycle();
        return resolved;
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        if (!PreconditionUtils.checkNotNull(context, "context must not be null")) return null;
        // A resource id of 0, as returned for unresolved theme attributes, gives null instead of a
        // lookup.
        return drawableRes == 0 ? null : ContextCompat.getDrawable(context, drawableRes);
    }

    public static Drawable getDrawableFromAttr(Context context, int styleAttr) {
        // An unset attribute resolves to 0 and so gives null.
        return getDrawable(context, resolveThemeAttrId(context, styleAttr));
    }

    public static Drawable getTintedDrawableFromAttr(Context context, int drawableRes,
                                                     int styleAttr) {
        // Tints with the colour the attribute resolves to; see getColorFromAttr for the unresolved
        // case.
        return getTintedDrawable(context, drawableRes, getColorFromAttr(context, styleAttr));
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        Drawable drawable = getDrawable(context, drawableRes);
        return drawable == null ? null : tintDrawable(drawable, color);
    }

    public static Drawable tintDrawable(Drawable drawable, int tintColor) {
        if (drawable == null) return null;
        // mutate() keeps the tint from spreading to other drawables loaded from the same resource,
        // which share state. wrap() lets DrawableCompat apply the tint on older platform versions.
        // Callers must use the returned drawable, not the one passed in.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, tintColor);
        return wrapped;
    }

    public static Drawable tintMenuItemIcon(Context context, MenuItem menuItem, int colorRes) {
        // A missing menu item or icon gives null. The icon is wrapped without mutate(), unlike in
        // tintDrawable.
        if (menuItem == null || menuItem.getIcon() == null) return null;
        ColorStateList tintList = AppCompatResources.getColorStateList(context, colorRes);
        Drawable drawable = DrawableCompat.wrap(menuItem.getIcon());
        DrawableCompat.setTintList(drawable, tintList);
        return drawable;
    }

    public static ColorStateList getIconTintColorList(Context context) {
        // Resolves the icon tint selector from the theme, then loads it as a ColorStateList.
        return ContextCompat.getColorStateList(
                context,
                resolveThemeAttrId(context, R.attr.mischief_style_tint_icon_selector_2));
    }

    public static Rect getVisibleFrame(Window window) {
        final Rect visibleFrame = new Rect();
        // Fills a new Rect with the window's visible display frame: the area left uncovered by
        // system windows such as the status bar or the soft keyboard.
        window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame;
    }

    public static int getColorFromAttr(Context context, int attr) {
        int colorResId = resolveThemeAttrId(context, attr);
        // An attribute missing from the theme resolves to 0, and looking up colour id 0 throws
        // Resources.NotFoundException.
        return ContextCompat.getColor(context, colorResId);
    }

    public final float getFloat(int resId) {
        TypedValue value = new TypedValue();
        // true resolves references, so a value that points at another resource yields that
        // resource's value.
        application.getResources().getValue(resId, value, true);
        return value.getFloat();
    }

    public static void tintDrawableWithColor(Context context, Drawable drawable, int colorId) {
        final int color = ContextCompat.getColor(context, colorId);
        // Tints the drawable as given, without mutate() or wrap(), unlike tintDrawable.
        DrawableCompat.setTint(drawable, color);
    }

    /**
     * Fits as many cells of spacing plus thumbnail as the width allows, then stretches each item
     * to fill its share. With spacing 4 and thumbnail 100 px, a width of 1080 gives 1080 / 104 =
     * 10 columns and an item width of 1080 / 10 - 4 = 104. A width narrower than one cell gives 0
     * columns, which is logged and forced to 1; the item width is clamped at 0.
     */
    public final GridArrangement getPhotoGridLayout(int parentViewWidth) {
        final Resources resources = application.getResources();
        int itemSpacing = resources.getDimensionPixelSize(R.dimen.iris_media_thumbnail_spacing);
        int itemWidth = resources.getDimensionPixelSize(R.dimen.iris_media_thumbnail_size);

        int targetItemSize = itemSpacing + itemWidth;
        int columns = parentViewWidth / targetItemSize;

        if (!PreconditionUtils.checkCondition(columns != 0, "Trying to arrange photo grid with zero columns")) {
            // To avoid the DivideByZero exception here, set the column count to 1.
            IllegalStateException exception = new IllegalStateException(
                    "Trying to arrange grid with zero columns given " + parentViewWidth +
                    " availableWidth and " + targetItemSize + " itemSize");
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("ViewUtils", "Photo grid with zero columns", exception);
            }
            YCrashManager.logHandledException(exception);
            columns = 1;
        }
        int availWidth = parentViewWidth / columns - itemSpacing;

        return new GridArrangement(Math.max(availWidth, 0), columns);
    }

    /**
     * Call once per RecyclerView, since each call adds another spacing decoration. The 3-column
     * manager is only a placeholder until the first layout change. At that point the real column
     * count and item width are computed and passed to callback as (itemWidth, columnCount).
     */
    public final void setupPhotoGrid(final RecyclerView recyclerView, final Action2<Integer,Integer> callback) {
        recyclerView.setHasFixedSize(true);
        final Context context = recyclerView.getContext();
        final int itemSpacing = context.getResources().getDimensionPixelSize(
                R.dimen.iris_media_thumbnail_spacing);
        recyclerView.addItemDecoration(SpacingItemDecoration.create(itemSpacing, itemSpacing));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    // Width inside the padding, taken from the new bounds of this layout pass.
                    int availableWidth = right - left - (recyclerView.getPaddingRight() + recyclerView.getPaddingLeft());
                    final GridArrangement gridSettings = getPhotoGridLayout(availableWidth);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, gridSettings.columnCount));

                    callback.call(gridSettings.itemWidth, gridSettings.columnCount);
                } finally {
                    // Ensure this gets called only once per call to setupPhotoGrid
                    recyclerView.removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    /**
     * Result of getPhotoGridLayout: pixel width per item and number of columns.
     */
    public final class GridArrangement {
        public final int itemWidth;
        public final int columnCount;

        GridArrangement(int itemWidth, int columnCount) {
            this.itemWidth = itemWidth;
            this.columnCount = columnCount;
        }
    }

    /**
     * Returns (start, end) with start <= end, because a selection dragged backwards reports end
     * before start: start 8, end 3 gives (3, 8). A failed null check gives (-1, -1).
     */
    public static Pair<Integer, Integer> getSelectionRange(EditText editText) {
        if (!PreconditionUtils.checkNotNull(editText, "editText should not be null")) {
            return new Pair<>(-1, -1);
        }
        final int selectionStart = editText.getSelectionStart();
        final int selectionEnd = editText.getSelectionEnd();
        final boolean wrongOrder = selectionEnd < selectionStart;
        return new Pair<>(wrongOrder ? selectionEnd : selectionStart, wrongOrder ? selectionStart : selectionEnd);
    }

    /**
     * Grows the touch area by extraTouchPx on all four sides. A null view throws
     * IllegalArgumentException only in debug or dogfood builds and is otherwise ignored; a view
     * without a parent is skipped.
     */
    public static void expandTouchArea(final View viewToExpand, final int extraTouchPx) {
        boolean shouldExpand = true;
        if (viewToExpand == null) {
            shouldExpand = false;
            if (IrisSdk.isDebugOrDogfood()) {
                throw new IllegalArgumentException("viewToExpand should not be null.");
            }
        }
        if (shouldExpand) {
            final View parent = (View) viewToExpand.getParent();
            if (parent != null) {
                // Posted on the parent's message queue, so the expansion runs after this call
                // returns.
                parent.post(new TouchAreaExpander(viewToExpand, extraTouchPx, extraTouchPx, extraTouchPx,
                        extraTouchPx, parent));
            }
        }
    }

    /**
     * A click listener that includes a click delay or debounce. The event treated as a click if it's tapped
     * {@code numberOfClicks} times within a time period {@code interval} seconds long. Default {@code interval}
     * treated as 2 seconds.
     */
     public abstract static class DebouncedClickListener implements View.OnClickListener {
        /**
         * Time of the first click in the current counting window; the window is measured from this
         * click, not from the previous one.
         */
        private long lastClickTime;
        /**
         * Clicks counted in the current window; 0 means no window is open.
         */
        private long clickCount;
        private final int numberOfClicks;
        private final long intervalMs;

        /**
         * Called each time numberOfClicks clicks land within intervalMs of the window's first
         * click.
         */
        public abstract void onMultiClick();

        public DebouncedClickListener(int numberOfClicks) {
            this.numberOfClicks = numberOfClicks;
            this.intervalMs = 2000;
            // Values below 2 are reported. The count is only compared from the second click on, so
            // onMultiClick can only run when numberOfClicks is 2 or more.
            PreconditionUtils.checkCondition(numberOfClicks > 1, "numberOfClicks must be > 1");
            PreconditionUtils.checkCondition(intervalMs > 0, "intervalMs must be > 0");
        }

        @Override
        public void onClick(View v) {
            // Wall-clock time, so a change to the system clock can shorten or stretch a window.
            long currentTime = System.currentTimeMillis();
            if (clickCount == 0) {
                lastClickTime = currentTime;
                clickCount = 1;
            } else {
                // Trace with numberOfClicks 3: clicks at 0, 500 and 1500 ms count 1, 2 and 3, and
                // the third fires onMultiClick. If the third click came at 2500 ms instead, 2500 -
                // 0 > 2000 starts a new window counting 1.
                if (currentTime - lastClickTime <= intervalMs) {
                    clickCount++;
                    if (clickCount == numberOfClicks) {
                        clickCount = 0; // reset det clicks after a successful multiclick
                        onMultiClick();
                    }
                } else {
                    lastClickTime = currentTime;
                    clickCount = 1;
                }
            }
        }
    }
}
