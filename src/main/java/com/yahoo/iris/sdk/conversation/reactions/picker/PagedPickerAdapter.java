/*
 * Adapter over a Sequence that loads more items as the user scrolls, forty at a time. When a
 * position within the last twenty loaded items is checked and the sequence has no last item yet,
 * it sets loading and advances the anchor index by forty. While loading is true, further checks
 * return at once.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

public abstract class PagedPickerAdapter<M> extends SequenceAdapter<M, BaseReactionHolder> {
    boolean loading;

    @Override
    public final void onViewAttachedToWindow(BaseReactionHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // Each holder is told it was attached only after the base class has handled the
        // attachment.
        viewHolder.onAttached();
    }

    public PagedPickerAdapter(Sequence<M> sequence) {
        // Forty is the page size given to the base adapter and also the step scrollIfNeeded uses
        // to advance the anchor.
        super(sequence, 40);
    }

    @Override
    public final void scrollIfNeeded(int adapterPosition) {
        // Blocks a second anchor move while one request is outstanding.
        if (loading) {
            return;
        }
        int position = toSequencePosition(adapterPosition);
        // Invalid positions, such as positions outside the sequence, are ignored.
        if (!isValidPosition(position)) {
            return;
        }
        // Near the end of the loaded items: move the anchor forward to load the next page
        if (position > sequence.size() - 20 && !sequence.hasLast()) {
            loading = true;
            KeyPosition keyPosition = sequence.anchor;
            // Example: with 60 items loaded, sequence position 41 passes the test 41 > 40; if the
            // anchor index was 0, it becomes 40, keeping the same key and kind.
            sequence.setAnchor(KeyPosition.of(keyPosition.key, keyPosition.kind, keyPosition.index + 40),
                    new AnchorSetCallback(this));
        }
    }
}
