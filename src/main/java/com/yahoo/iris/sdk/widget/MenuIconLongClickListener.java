package com.yahoo.iris.sdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * A long click listener for menu icons. Will show the menu icon's tooltip resource, if it has one.
 */
final class MenuIconLongClickListener implements View.OnLongClickListener {

    MenuIconLongClickListener(MenuIcon menuIcon) {
        this.menuIcon = menuIcon;
    }

    private final MenuIcon menuIcon;

    @Override public final boolean onLongClick(View v) {

        final MenuIcon mi = menuIcon;
        final int tooltipResId = mi.tooltipResId;

        // Zero means no tooltip; returning false leaves the long press unconsumed.
        if (tooltipResId == 0) {
            return false;
        }

        mi.emptyHolder.get();

        // Position the Toast for the long-pressed MenuIcon.

        final int[] screenPos = new int[2]; // Origin of the MenuIcon on screen
        final Rect displayFrame = new Rect(); // Visible bounds of the window
        mi.getLocationOnScreen(screenPos);
        mi.getWindowVisibleDisplayFrame(displayFrame);

        final Context context = mi.getContext();
        final int width = mi.getWidth();
        final int height = mi.getHeight();
        // Vertical midpoint of the icon on screen, compared with the visible frame height below.
        final int midy = screenPos[1] + height / 2;
        int referenceX = screenPos[0] + width / 2;
        // Whatever ViewCompat.getLayoutDirection returns is compared to LTR; when equal, the x is mirrored to the distance
        // from the right edge.
        if (ViewCompat.getLayoutDirection(mi) == View.LAYOUT_DIRECTION_LTR) {
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // With a 1080px screen and an icon centred at x=1000, the offset becomes 80.
            referenceX = screenWidth - referenceX; // mirror
        }
        final Toast cheatSheet = Toast.makeText(context, tooltipResId, Toast.LENGTH_SHORT);
        // Icons whose centre lies above the visible frame's height get a toast near them; others
        // fall back to bottom centre.
        if (midy < displayFrame.height()) {
            // Show along the top
            cheatSheet.setGravity(Gravity.TOP | Gravity.END,
                    referenceX, height);
        } else {
            // Show along the bottom center
            cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, height);
        }
        cheatSheet.show();

        // True consumes the long press so no click follows.
        return true;
    }
}
