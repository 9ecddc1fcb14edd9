package com.yahoo.iris.sdk.settings.notifications;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Draws the notification settings divider below each row of a notification settings list, in
 * the space reserved for it by {@link #getItemOffsets}. Subclasses may add {@link #rowSpaceHeight}
 * around particular row types.
 */
public class NotificationDividerDecoration extends RecyclerView.ItemDecoration {

    protected final int rowSpaceHeight;
    private final Drawable divider;

    public NotificationDividerDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.mischief_notification_settings_list_divider);
        rowSpaceHeight = context.getResources().getDimensionPixelSize(R.dimen.mischief_notifications_settings_row_spacing);
    }

    /**
     * The view type of the row holding the view, or {@link RecyclerView#INVALID_TYPE} for a view
     * that is not bound to an adapter position.
     */
    protected static int getAdapterViewType(RecyclerView parent, View view) {
        // A view that is not bound to a position and a list with no adapter both yield
        // INVALID_TYPE, so callers need only one check.
        final int position = RecyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            return RecyclerView.INVALID_TYPE;
        }
        return parent.getAdapter().getItemViewType(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, by the divider's intrinsic height, which onDraw also uses;
        // for a 1px divider each row gets 1px below it. A subclass should add to this bottom
        // rather than replace it, or the divider is drawn over the next row.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        // Every divider spans the list's width inside its horizontal padding.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The divider starts at the child's bottom edge and fills the gap from getItemOffsets.
            // The last visible row gets one too.
            final int top = child.getBottom();
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
