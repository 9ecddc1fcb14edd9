// Stand-in for android.support.v7.widget.LinearLayoutManager (support library 25): places the
// RecyclerView's items one after another, vertically or horizontally.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int mOrientation;
    boolean mReverseLayout;
    boolean mStackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    /**
     * Neither this setter nor the two below request a layout or check their value, unlike the
     * library, which relayouts on change.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        mStackFromEnd = stackFromEnd;
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    /** Saves the first visible position, which onRestoreInstanceState scrolls back to. */
    @Override
    public android.os.Parcelable onSaveInstanceState() {
        android.os.Bundle state = new android.os.Bundle();
        // Only the position is saved; the library also saves the item's offset from the edge.
        state.putInt("anchorPosition", findFirstVisibleItemPosition());
        return state;
    }

    @Override
    public void onRestoreInstanceState(android.os.Parcelable state) {
        if (state instanceof android.os.Bundle) {
            int position = ((android.os.Bundle) state).getInt("anchorPosition", RecyclerView.NO_POSITION);
            if (position != RecyclerView.NO_POSITION) {
                scrollToPosition(position);
            }
        }
    }

    /**
     * The offset is ignored here, unlike the library, which puts the item that far from the start
     * edge.
     */
    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPosition(position);
    }

    /**
     * Matches the parent across the scroll axis here; the library gives WRAP_CONTENT for both
     * dimensions.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    int spanCount() {
        return 1;
    }

    /** The cells the item at that position takes in its line (GridLayoutManager asks its SpanSizeLookup). */
    int spanSize(int position) {
        return 1;
    }

    boolean mWrapLines;

    /**
     * For layout managers built on this one (FlexboxLayoutManager): vertical layouts then place
     * items side by side and start a new line when the next one no longer fits the width.
     */
    protected void setWrapLines(boolean wrapLines) {
        mWrapLines = wrapLines;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    private void measureWrapped(int width) {
        RecyclerView rv = mRecyclerView;
        int inner = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int top = getPaddingTop();
        int lineSize = 0;
        for (RecyclerView.ViewHolder holder : rv.mHolders) {
            View child = holder.itemView;
            Rect insets = decorInsets(child);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            measureChild(child, inner, Integer.MAX_VALUE / 2, insets);
            int w = child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > inner) {
                top += lineSize;
                x = 0;
                lineSize = 0;
            }
            int left = getPaddingLeft() + x + insets.left + lp.leftMargin;
            int childTop = top + insets.top + lp.topMargin;
            holder.mFrame.set(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += w;
            lineSize = Math.max(lineSize, h);
        }
        mContentHeight = top + lineSize + getPaddingBottom();
        mContentWidth = width;
    }

    @Override
    void measureAll(int width) {
        if (mWrapLines && mOrientation == VERTICAL) {
            measureWrapped(width);
            return;
        }
        RecyclerView rv = mRecyclerView;
        int spans = Math.max(1, spanCount());
        int inner = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = rv.getMeasuredHeight() > 0 ? rv.getMeasuredHeight() : Integer.MAX_VALUE / 2;
        int n = rv.mHolders.size();
        int along = mOrientation == VERTICAL ? getPaddingTop() : getPaddingLeft();
        int across = 0;
        int lineSize = 0;
        int col = 0;
        for (int k = 0; k < n; k++) {
            int i = mReverseLayout ? n - 1 - k : k;
            RecyclerView.ViewHolder holder = rv.mHolders.get(i);
            View child = holder.itemView;
            Rect insets = decorInsets(child);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int size = Math.min(spans, Math.max(1, spanSize(i)));
            if (col + size > spans) {
                along += lineSize;
                lineSize = 0;
                col = 0;
            }
            if (mOrientation == VERTICAL) {
                // Integer division drops the remainder, so 100 px over 3 spans gives 33 px cells
                // and 1 px unused; the library spreads that remainder across the cells.
                int cellWidth = inner / spans;
                measureChild(child, cellWidth * size, Integer.MAX_VALUE / 2, insets);
                int left = getPaddingLeft() + col * cellWidth + insets.left + lp.leftMargin;
                int top = along + insets.top + lp.topMargin;
                holder.mFrame.set(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                lineSize = Math.max(lineSize, child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin);
                across = Math.max(across, (col + size) * cellWidth);
            } else {
                int cellHeight = (innerHeight - getPaddingTop() - getPaddingBottom()) / spans;
                measureChild(child, Integer.MAX_VALUE / 2, spans == 1 ? innerHeight : cellHeight, insets);
                int left = along + insets.left + lp.leftMargin;
                int top = getPaddingTop() + col * Math.max(cellHeight, 0) + insets.top + lp.topMargin;
                holder.mFrame.set(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                lineSize = Math.max(lineSize, child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin);
                across = Math.max(across, child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin);
            }
            col += size;
            if (col == spans || k == n - 1) {
                along += lineSize;
                lineSize = 0;
                col = 0;
            }
        }
        if (mOrientation == VERTICAL) {
            mContentHeight = along + getPaddingBottom();
            mContentWidth = width;
        } else {
            mContentWidth = along + getPaddingRight();
            mContentHeight = across + getPaddingTop() + getPaddingBottom();
        }
        // stackFromEnd only shifts short vertical content down here; the library also applies it
        // horizontally and starts long lists at their end.
        if (mStackFromEnd && mOrientation == VERTICAL && rv.getMeasuredHeight() > mContentHeight) {
            int shift = rv.getMeasuredHeight() - mContentHeight;
            for (RecyclerView.ViewHolder holder : rv.mHolders) {
                holder.mFrame.offset(0, shift);
            }
        }
    }

    private int visible(boolean first, boolean complete) {
        RecyclerView rv = mRecyclerView;
        if (rv == null) {
            return RecyclerView.NO_POSITION;
        }
        int start = mOrientation == VERTICAL ? rv.mScrollY : rv.mScrollX;
        int end = start + (mOrientation == VERTICAL ? rv.getHeight() : rv.getWidth());
        int found = RecyclerView.NO_POSITION;
        for (RecyclerView.ViewHolder holder : rv.mHolders) {
            Rect f = holder.mFrame;
            int a = mOrientation == VERTICAL ? f.top : f.left;
            int b = mOrientation == VERTICAL ? f.bottom : f.right;
            boolean shown = complete ? (a >= start && b <= end) : (b > start && a < end);
            if (shown) {
                if (first) {
                    return found == RecyclerView.NO_POSITION || holder.mPosition < found ? holder.mPosition : found;
                }
                found = Math.max(found, holder.mPosition);
            }
        }
        return found;
    }

    public int findFirstVisibleItemPosition() {
        return visible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return visible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return visible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return visible(false, true);
    }
}
