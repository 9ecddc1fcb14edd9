// Stand-in for com.google.android.flexbox.FlexboxLayoutManager (google/flexbox-layout, served
// only from Google's repository, not Maven Central): a RecyclerView layout manager that places
// items in a row and wraps them onto new lines. Only row direction is laid out.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class FlexboxLayoutManager extends LinearLayoutManager {
    // Values of the library's FlexDirection and FlexWrap constants.
    private static final int ROW = 0;
    private static final int NOWRAP = 0;
    private static final int WRAP = 1;

    private int mFlexDirection = ROW;
    private int mFlexWrap = NOWRAP;

    public FlexboxLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setFlexDirection(int flexDirection) {
        mFlexDirection = flexDirection;
        update();
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        update();
    }

    private void update() {
        setWrapLines(mFlexDirection == ROW && mFlexWrap == WRAP);
    }
}
