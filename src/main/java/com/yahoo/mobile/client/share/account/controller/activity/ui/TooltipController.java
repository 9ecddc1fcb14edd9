/*
 * Shows a one-time tooltip bubble in a popup window under an anchor view, and remembers per key in
 * shared preferences that it was dismissed. The constructor inflates the bubble and builds the
 * popup once. show checks the stored count for the key, records the key, and on the view's queue
 * positions the arrow and the popup. Dismissal by the close button, an outside touch or dismiss()
 * reaches onDismiss, which writes the count for the key last passed to show, so later show calls
 * for that key do nothing.
 */
package com.yahoo.mobile.client.share.account.controller.activity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.yahoo.mobile.client.android.libs.account.R;

/*
    Controller for the tooltip popup
 */
public final class TooltipController implements View.OnClickListener, PopupWindow.OnDismissListener {

    private final BubbleLayout bubbleLayout;
    private final TextView messageView;
    private final ImageButton dismissButton;
    /**
     * Built once and reused for every show; after construction its content view is where the
     * preferences context comes from.
     */
    final PopupWindow popupWindow;
    /**
     * Key of the most recent show call that passed the check; onDismiss stores the dismissal under
     * it, so one controller tracks one key at a time.
     */
    private String tooltipKey;

    public TooltipController(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the bubble becomes the popup's content view rather than
        // part of a layout.
        bubbleLayout = (BubbleLayout) inflater.inflate(R.layout.yahoo_account_tooltip_layout, null);
        messageView = (TextView) bubbleLayout.findViewById(R.id.tooltip_text);
        dismissButton = (ImageButton) bubbleLayout.findViewById(R.id.tooltip_dismiss);
        dismissButton.setOnClickListener(this);

        PopupWindow window = new PopupWindow(context);
        window.setContentView(bubbleLayout);
        window.setOutsideTouchable(true);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(android.R.style.Animation_Dialog);
        final Drawable drawable;
        // Context.getDrawable exists only from API 21, so older releases take the same transparent
        // drawable from Resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(com.daasuu.bl.R.drawable.popup_window_transparent);
        } else {
            drawable = context.getResources().getDrawable(com.daasuu.bl.R.drawable.popup_window_transparent);
        }
        window.setBackgroundDrawable(drawable);
        popupWindow = window;
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);

    }

    /**
     * Shows the tooltip below the view unless it was already dismissed for this key.
     *
     * @param view anchor of the tooltip
     * @param key key under which the dismissal is remembered
     * @param message text of the tooltip
     * @param xOffset arrow offset in dp, or 0 to point at the middle of the view
     */
    public void show(final View view, final String key, final Spanned message, final int xOffset) {
        // A tooltip already dismissed under this key is never shown again, and tooltipKey keeps
        // its earlier value.
        if (!_isNeedToShow(view, key)) {
            return;
        }
        tooltipKey = key;
        // Posting to the view defers the measuring until the view's pending layout has run, so its
        // screen location and width are filled in.
        view.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                bubbleLayout.setArrowDirection(ArrowDirection.TOP);

                DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();

                // Full bubble width in pixels is the text width plus the dismiss button plus
                // padding on both sides, e.g. 200 + 24 + 2 × 8 = 240.
                int width_of_tooltip =
                        view.getContext().getResources().getDimensionPixelSize(R.dimen.yahoo_account_tooltip_width)
                        + view.getContext().getResources().getDimensionPixelSize(R.dimen.yahoo_account_tooltip_dismiss_button_size)
                        + view.getContext().getResources()
                              .getDimensionPixelSize(R.dimen.yahoo_account_tooltip_padding) * 2;

                // The arrow position is counted back from the bubble's width: xOffset 16 dp at
                // density 2 puts it at 240 − 32 = 208 px; with no offset, a 100 px view with 10 px
                // left padding gives a margin of 45 and an arrow at 195 px.
                if (xOffset > 0) {
                    bubbleLayout.setArrowPosition(width_of_tooltip - (int) (xOffset * displayMetrics.density));
                } else {
                    int margin = (view.getWidth() - view.getPaddingLeft()) / 2;
                    bubbleLayout.setArrowPosition(width_of_tooltip - margin);
                }

                messageView.setText(message);
                final int margin_right = view.getContext().getResources()
                                             .getDimensionPixelSize(R.dimen.yahoo_account_tooltip_margin_right);
                // The view can leave its window between post and run; showAtLocation needs its
                // window token, so without one the tooltip is quietly skipped.
                if (isViewAttached(view)) {
                    // The bubble is centred on screen less the right margin, e.g. (1080 − 240) / 2
                    // − 16 = 404, and its top sits three quarters down the anchor, e.g. 300 + 80 ×
                    // 3 / 4 = 360 for a view at y 300 that is 80 px tall.
                    popupWindow.showAtLocation(view, Gravity.TOP, (displayMetrics.widthPixels - width_of_tooltip) / 2 - margin_right,
                            view.getHeight() * 3 / 4 + location[1]);
                }
            }
        });
    }

    public static boolean isViewAttached(View v) {
        // Attached means the view has a window token and its window is visible.
        return v.getWindowToken() != null && v.getWindowVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (v == dismissButton) {
            dismiss();
        }
    }

    public void dismiss() {
        // Does nothing when the popup is not showing, so it can be called repeatedly; a real
        // dismissal triggers onDismiss below.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // the tooltip is shown only while it has not been dismissed for this key
    private static boolean _isNeedToShow(View view, String key) {
        // No entry, or a stored count of zero or less, means the tooltip is still due.
        return view.getContext().getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE)
                .getInt("YAHOO_ACCOUNT_SHARED_PREF_ToolTipWindow" + key, 0) <= 0;
    }

    @Override
    public void onDismiss() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE);
        String prefKey = "YAHOO_ACCOUNT_SHARED_PREF_ToolTipWindow" + tooltipKey;
        int dismissCount = sharedPreferences.getInt(prefKey, 0);
        // Only the first dismissal is written, as 1; later ones leave the value alone, since any
        // positive count already hides the tooltip.
        if (dismissCount <= 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(prefKey, dismissCount + 1);
            editor.apply();
        }
    }

    private Context getContext() {
        // The popup has no context of its own to hand, so the inflated bubble's context is used.
        return popupWindow.getContentView().getContext();
    }
}
