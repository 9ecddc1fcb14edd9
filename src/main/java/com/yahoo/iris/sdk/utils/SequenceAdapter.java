/*
 * Drives a RecyclerView from a paged Sequence. While attached, a sink on the sequence turns
 * insert, remove and range-change events into the matching notify calls, after mapping sequence
 * indices to adapter positions through a SectionedAdapterCalls mapper, which by default is the
 * identity. Binding a row near either end of the loaded window re-anchors the sequence on a key
 * nearby. key holds the last anchor set by changeKey, so a repeat request for the same key only
 * posts its callback to the main thread.
 */
package com.yahoo.iris.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Action0;

public abstract class SequenceAdapter<E, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> implements Releasable {

    // Scrolling Utilities
    private static final SectionedAdapterCalls defaultMapper = new IdentityMapper();
    /**
     * Item id is the hash of the sequence key at a position, so equal keys give equal ids;
     * setHasStableIds depends on it.
     */
    private final ItemIdProvider idProvider;
    private final Handler handler;
    private final SequenceSinkListener sinkListener = new SequenceSinkListener();
    private final int pageSize;
    /**
     * While set, edge scrolling in scrollIfNeeded waits until the last item of a complete sequence
     * is bound, and the flag is then cleared.
     */
    public boolean pendingScroll;
    protected Sequence<E> sequence;
    public Key key;
    private SectionedAdapterCalls positionMapper;
    private ScopedObject sink;

    public SequenceAdapter(Sequence<E> sequence, int pageSize) {
        this(sequence, Key.EMPTY, pageSize);
    }

    /**
     * createScrollMapper runs here, before any subclass constructor body, so an override must not
     * depend on subclass fields.
     */
    public SequenceAdapter(Sequence<E> sequence, Key startingKey, int pageSize) {
        this.handler = new Handler(Looper.getMainLooper());
        this.positionMapper = createScrollMapper();

        if (sequence == null) {
            throw new IllegalArgumentException("Sequence Adapter must be initialized with non-null sequence");
        }

        this.pageSize = pageSize;
        this.sequence = sequence;
        this.key = startingKey;
        this.idProvider = new ItemIdProvider() {
            @Override
            public long getItemId(int position) {
                return SequenceAdapter.this.sequence.getKeyAtIndex(position).hashCode();
            }
        };

        setHasStableIds(true);
    }

    public SectionedAdapterCalls createScrollMapper() {
        return defaultMapper;
    }

    /**
     * One RecyclerView at a time: attaching again without detaching throws rather than replacing
     * an open sink.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        if (sink != null) {
            throw new IllegalStateException("SequenceAdapter should only be attached to one RecyclerView at at a time");
        }

        sink = sequence.createSink(sinkListener);
    }

    /**
     * Closing the sink stops event delivery; a detach without a prior attach throws.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if (sink == null) {
            throw new IllegalStateException("SequenceAdapter detaching from RecyclerView, but mSink was already null?");
        }
        sink.close();
        sink = null;
    }

    /**
     * Rows are the mapped sequence size plus section headers; with the identity mapper, 50 items
     * give 50. An IllegalStateException from the sequence is rethrown with the adapter's class
     * name.
     */
    @Override
    public final int getItemCount() {
        try {
            return toAdapterPosition(sequence.size()) + positionMapper.getSectionCount();
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            message = message == null ? "" : message;
            throw new AdapterException("class: " + getClass().getSimpleName() + " " + message, e);
        }
    }

    @Override
    public final long getItemId(int position) {
        return positionMapper.getSectionHeaderId(position, idProvider);
    }

    public boolean canScroll() {
        return true;
    }

    /**
     * The callback runs later on the main thread, not on the caller's stack; null posts nothing.
     */
    private void postAction(Action0 action) {
        if (action != null) {
            handler.post(ActionRunnable.wrap(action));
        }
    }

    /**
     * An equal key only schedules the callback; otherwise key is updated and setAnchor gets
     * pageSize for both counts, along with the callback.
     */
    public final void changeKey(Key key, Action0 callback) {
        if (key.equals(this.key)) {
            postAction(callback);
        } else {
            this.key = key;
            sequence.setAnchor(KeyPosition.of(key, pageSize, pageSize), callback);
        }
    }

    /**
     * Unlike changeKey, this compares with the sequence's current anchor instead of key, uses half
     * a page for each count, and leaves key unchanged.
     */
    public final void scrollToKey(Key key, Action0 callback) {
        KeyPosition position = KeyPosition.of(key, pageSize / 2, pageSize / 2);
        if (sequence.anchor.equals(position)) {
            postAction(callback);
        } else {
            sequence.setAnchor(position, callback);
        }
    }

    protected final boolean isValidPosition(int position) {
        return position >= 0 && position < sequence.size();
    }

    @Override
    public void onBindViewHolder(VH vh, int adapterPosition) {
        scrollIfNeeded(adapterPosition);
    }

    /**
     * Example with pageSize 20 and 100 items: bottomIndex is 10 and topIndex is 90, so binding
     * position 5 re-anchors at index 0, position 95 at index 99, and position 50 does nothing.
     * Returning false from canScroll turns this off.
     */
    public void scrollIfNeeded(int adapterPosition) {
        if (!canScroll()) {
            return;
        }

        int sequencePosition = toSequencePosition(adapterPosition);

        if (!isValidPosition(sequencePosition)) {
            return;
        }

        final int lastIndex = Math.max(0, sequence.size() - 1);

        // Nothing happens until the sequence has its last item and that item is the one being
        // bound.
        if (pendingScroll) {
            if (!sequence.hasLast() || sequencePosition < lastIndex) {
                return;
            } else {
                pendingScroll = false;
            }
        }

        final int bottomIndex = pageSize / 2;
        final int topIndex = sequence.size() - pageSize / 2;

        if (sequencePosition < bottomIndex) {
            scrollTo(0, ScrollDirection.BEFORE);
        } else if (sequencePosition > topIndex) {
            scrollTo(Math.max(0, lastIndex), ScrollDirection.AFTER);
        }
    }

    public final E getItem(int adapterPosition) {
        return sequence.get(toSequencePosition(adapterPosition));
    }

    public final boolean isItemValid(int adapterPosition) {
        final int sequencePosition = toSequencePosition(adapterPosition);
        return sequencePosition >= 0 && sequencePosition < sequence.size();
    }

    public final Key getKey(int adapterPosition) {
        return sequence.getKeyAtIndex(toSequencePosition(adapterPosition));
    }

    public final int indexOf(Key key) {
        return sequence.indexOfKey(key);
    }

    public final int getCurrentIndex() {
        return indexOf(key);
    }

    public final boolean hasMore() {
        return sequence.hasLast();
    }

    public final boolean isLast(int adapterPosition) {
        return sequence.hasLast() && toSequencePosition(adapterPosition) == sequence.size() - 1;
    }

    protected final int toSequencePosition(int adapterPosition) {
        return positionMapper.getSectionForPosition(adapterPosition);
    }

    protected final int toAdapterPosition(int sequencePosition) {
        return positionMapper.getSectionItemCount(sequencePosition);
    }

    /**
     * Stops at an end already reached: with 100 items and pageSize 20, AFTER at 99 gives 119 >
     * 100, so nothing moves once hasLast is true. Otherwise the key at position is passed to
     * changeKey, which skips it if it equals key.
     */
    private void scrollTo(int position, int direction) {

        if (direction == ScrollDirection.AFTER && position + pageSize > sequence.size() && sequence.hasLast()) {
            postAction(null);
            return;
        }

        if (direction == ScrollDirection.BEFORE && position - pageSize < 0 && sequence.hasFirst()) {
            postAction(null);
            return;
        }

        if (!isValidPosition(position)) {
            PreconditionUtils.checkCondition(false, "invalid position specified");
            postAction(null);
            return;
        }

        final Key key = sequence.getKeyAtIndex(position);
        changeKey(key, null);
    }

    /**
     * Default mapping with no section headers: adapter and sequence positions match, and ids come
     * straight from the key hashes.
     */
    private static final class IdentityMapper implements SectionedAdapterCalls {
        @Override
        public long getSectionHeaderId(int position, ItemIdProvider provider) {
            return provider.getItemId(position);
        }

        @Override
        public int getSectionCount() {
            return 0;
        }

        @Override
        public int getSectionItemCount(int section) {
            return section;
        }

        @Override
        public int getSectionForPosition(int position) {
            return position;
        }
    }

    private static final class ScrollDirection {
        public static final int BEFORE = 1;
        public static final int AFTER = 2;
    }

    private static final class AdapterException extends RuntimeException {
        AdapterException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Does nothing; the sink is closed only on detach.
     */
    @Override
    public void close() {}

    /**
     * Maps each sequence index to an adapter position before notifying, both bounds for a range.
     */
    private final class SequenceSinkListener implements Sequence.ChangeListener<E> {

        @Override
        public void onItemRemoved(int index) {
            notifyItemRemoved(toAdapterPosition(index));
        }

        @Override
        public void onItemInserted(int index) {
            notifyItemInserted(toAdapterPosition(index));
        }

        @Override
        public void onRangeChanged(int startIndex, int endIndex) {
            notifyItemRangeChanged(toAdapterPosition(startIndex), toAdapterPosition(endIndex));
        }

        @Override
        public void onChangesComplete() {
            // no-op
        }
    }
}
