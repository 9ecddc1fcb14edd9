/*
 * Image view that shows the sent-message progress drawable and adds at most one custom drawable
 * state, so a state-list drawable can change its look once a message is sent. The sent state is 0
 * when no state is set.
 */
package com.yahoo.iris.sdk.conversation;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.yahoo.mobile.client.android.mischief.R;

public class MessageStateImageView extends AppCompatImageView {

    /**
     * A single-element array that is reused on every drawable-state rebuild to hold the current
     * state attribute.
     */
    private static final int[] SENT_STATE_ARRAY = new int[1];

    private int sentState = 0;

    public MessageStateImageView(Context context) {
        this(context, null);
    }

    public MessageStateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.iris_sent_message_progress);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        boolean hasState = sentState > 0;
        // One extra slot is requested only when a state is set, because mergeDrawableStates needs
        // room for it.
        int[] result = super.onCreateDrawableState(hasState ? extraSpace + 1 : extraSpace);
        if (hasState) {
            SENT_STATE_ARRAY[0] = sentState;
            mergeDrawableStates(result, SENT_STATE_ARRAY);
        }
        return result;
    }

    /**
     * A true flag switches to the given state, and a false flag clears the state only if it
     * matches the current one. For example, if the current state is complete, calling with
     * complete and false resets it to 0, while calling with another state and false changes
     * nothing.
     */
    public final void setSentState(int state, boolean isSet) {
        if (sentState == state && !isSet) {
            sentState = 0;
            refreshDrawableState();
        } else if (sentState != state && isSet) {
            sentState = state;
            refreshDrawableState();
        }
    }

    public void setMessageComplete(boolean complete) {
        setSentState(R.attr.iris_state_message_sent_status_complete, complete);
    }
}
