// Stand-in for android.support.v4.widget.DrawerLayout (support library 25): a FrameLayout whose
// children with a layout_gravity are drawers, shown when opened and hidden when closed.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public abstract static class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    private final ArrayList<DrawerListener> mListeners = new ArrayList<>();
    private int mLockModeLeft;
    private int mLockModeRight;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addDrawerListener(DrawerListener listener) {
        mListeners.add(listener);
    }

    public void removeDrawerListener(DrawerListener listener) {
        mListeners.remove(listener);
    }

    public static boolean isDrawerView(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        // -1 is FrameLayout's unspecified gravity: a child without layout_gravity is content.
        return (gravity & (Gravity.LEFT | Gravity.RIGHT | Gravity.START | Gravity.END)) != 0
                && gravity != Gravity.NO_GRAVITY && gravity != -1;
    }

    // Whether a drawer on the given edge is open.
    public boolean isDrawerOpen(int drawerGravity) {
        // Edges are matched by shared bits, so an open drawer with gravity 5 (right) makes
        // isDrawerOpen(3, left) true since 5 & 3 = 1; the library compares the resolved edge.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && isDrawerOpen(child)
                    && (((LayoutParams) child.getLayoutParams()).gravity & drawerGravity) != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDrawerOpen(View drawer) {
        return ((LayoutParams) drawer.getLayoutParams()).isOpen;
    }

    /** Colour drawn over the content while a drawer is open. */
    private int mScrimColor = 0x99000000;

    /**
     * No scrim is ever drawn in this stub, unlike the library, which paints this colour over the
     * content.
     */
    public void setScrimColor(int color) {
        mScrimColor = color;
        invalidate();
    }

    public void setDrawerLockMode(int lockMode, int edgeGravity) {
        // END always counts as right and LOCKED_CLOSED closes open drawers on every edge; the
        // library resolves layout direction and closes only that edge's drawer.
        if ((edgeGravity & Gravity.END) == Gravity.END || (edgeGravity & Gravity.RIGHT) == Gravity.RIGHT) {
            mLockModeRight = lockMode;
        } else {
            mLockModeLeft = lockMode;
        }
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawerView(child) && isDrawerOpen(child)) {
                    closeDrawer(child);
                }
            }
        }
    }

    public void openDrawer(View drawerView) {
        LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        if (lp.isOpen) {
            return;
        }
        // The drawer opens at once without slide or state callbacks, while the library animates
        // it.
        lp.isOpen = true;
        drawerView.setVisibility(VISIBLE);
        for (DrawerListener l : new ArrayList<>(mListeners)) {
            l.onDrawerOpened(drawerView);
        }
    }

    public void closeDrawer(View drawerView) {
        LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        if (!lp.isOpen) {
            return;
        }
        lp.isOpen = false;
        drawerView.setVisibility(INVISIBLE);
        for (DrawerListener l : new ArrayList<>(mListeners)) {
            l.onDrawerClosed(drawerView);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getLayoutParams() instanceof LayoutParams && isDrawerView(child) && !isDrawerOpen(child)) {
            child.setVisibility(INVISIBLE);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        boolean isOpen;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
