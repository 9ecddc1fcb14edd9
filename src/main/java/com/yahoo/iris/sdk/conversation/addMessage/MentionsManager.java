/*
 * Connects the compose EditText to mention and hashtag query tracking. The constructor injects the
 * Lazy fields, resolves the highlight color, then subscribes observers to text, after-text,
 * selection and span-add events; every subscription goes to host.disposeOnDestroy.
 * ComposeTextChangeHandler sets queryState and the query spans; the other observers sync
 * MentionColorSpan ranges, drain pendingActions after each change and remove selected system
 * spans. Adds, removals and moves of MentionQuerySpan are merged into one MentionToken stream,
 * debounced and handed to the host. Static helpers resize or remove spans on an Editable.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.utils.spans.ActionSubscriber;
import com.yahoo.iris.sdk.utils.spans.SpanAddEvent;
import com.yahoo.iris.sdk.utils.spans.SpanAddEvents;
import com.yahoo.iris.sdk.utils.spans.SpanChangeEvent;
import com.yahoo.iris.sdk.utils.spans.SpanChangeOnSubscribe;
import com.yahoo.iris.sdk.utils.spans.SpanRemoveEvent;
import com.yahoo.iris.sdk.utils.spans.SpanRemoveOnSubscribe;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.util.Utils;

import dagger.Lazy;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public final class MentionsManager {
    public static final Character MENTION_CHAR = '@';
    public static final Character HASHTAG_CHAR = '#';
    static final Character SPACE_CHAR = ' ';
    /**
     * A one-character string "@", so MENTION_STRING_LENGTH is 1.
     */
    public static final String MENTION_STRING = Character.toString(MENTION_CHAR.charValue());
    public static final int MENTION_STRING_LENGTH = MENTION_STRING.length();
    final EditText editText;
    Lazy<SpanFormatter> themeUtilsProvider;
    Lazy<GlobalPreferences> contextProvider;
    Lazy<ToastUtils> toastUtilsProvider;
    boolean composing;
    /**
     * Handed, with this manager, to the PendingActionDrainer that runs on after-text-change
     * events.
     */
    Queue<Action> pendingActions;
    final int highlightColor;
    /**
     * Starts at 0; ComposeTextChangeHandler cancels hashtag queries while it is 1.
     */
    int queryDepth;
    /**
     * Holds one of the MentionQueryState ints and starts as NONE.
     */
    public int queryState;
    final MentionsManagerHost host;
    /** Quiet time before a changed query range is passed on, so fast typing searches once. */
    private static final long RANGE_DEBOUNCE_MILLIS = 100;

    MentionsManager(EditText editText, MentionsManagerHost mentionsManagerHost) {
        this.pendingActions = new LinkedList<>();
        this.queryDepth = 0;
        PreconditionUtils.checkAllNonNullOfTwo(editText, mentionsManagerHost, "editText and mentionsManagerHost must not be null");
        // Injection must run first: toastUtilsProvider is used just below, and the subscribers
        // read the other injected Lazy fields.
        ComponentHolder.getComponent(editText.getContext()).injectComposeBar(this);
        this.editText = editText;
        this.queryState = MentionQueryState.NONE;
        this.host = mentionsManagerHost;
        this.toastUtilsProvider.get();
        this.highlightColor = ToastUtils.getColorFromAttr(this.editText.getContext(), R.attr.mischief_style_mentions_color_2);

        // skipInitialValue drops the event RxBinding emits on subscription for the existing text,
        // so only real edits reach the handler.
        addDisposable(RxTextView.textChangeEvents(this.editText).skipInitialValue().subscribeWith(new ActionSubscriber<>("MentionsManager", "mentionQueryStateChangeObserver", new ComposeTextChangeHandler(this))));
        // SpanTextSyncConsumer runs only when the text holds at least one MentionColorSpan.
        addDisposable((io.reactivex.disposables.Disposable) RxTextView.textChangeEvents(this.editText).skipInitialValue().map(new MentionSpansFunction(this)).filter((Predicate<Object>) spans -> !Utils.isEmptyArray((MentionColorSpan[]) spans)).subscribeWith(new ActionSubscriber<>("MentionsManager", "composeEditTextChangeEventsForComposeMentionChangesObserver", new SpanTextSyncConsumer(this))));
        EditText afterChangeView = this.editText;
        com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull(afterChangeView, "view == null");
        addDisposable(RxTextView.afterTextChangeEvents(afterChangeView).skipInitialValue().subscribeWith(new ActionSubscriber<>("MentionsManager", "composeEditTextAfterChangeEventsExecutor", new PendingActionDrainer(this))));
        // Only changes to the selection start or end markers, that is cursor and selection moves,
        // reach ComposeSpanAdjuster.
        addDisposable(selectionObservable().filter((Predicate<SpanChangeEvent>) event -> event.getWhat() == Selection.SELECTION_START || event.getWhat() == Selection.SELECTION_END).filter((Predicate<SpanChangeEvent>) event -> event.getWhat() == Selection.SELECTION_START || event.getWhat() == Selection.SELECTION_END).subscribeWith(new ActionSubscriber<>("MentionsManager", "selectionStartObservable", new ComposeSpanAdjuster(this))));
        // Span adds that pass both predicates are handed to SpanRemover.
        addDisposable((io.reactivex.disposables.Disposable) SpanAddEvents.observeSpanAdds(this.editText.getText(), this.editText.length()).filter(new SuggestionOrUnderlinePredicate(this)).filter(new SpanPresentPredicate(this)).subscribeWith(new ActionSubscriber<>("MentionsManager", "undesirableSystemSpanAddObserver", new SpanRemover(this))));

        // Query ranges come from span adds, span removals and selection moves of the query span.
        MentionsManagerHost rangeHost = this.host;
        // Each span add goes through SpellSpanRangeMapper; only MentionQuerySpan adds become
        // tokens, built from the add's range.
        Observable<MentionToken> addedRanges = SpanAddEvents.observeSpanAdds(this.editText.getText(), this.editText.length()).map(new SpellSpanRangeMapper(this)).filter((Predicate<Object>) event -> ((SpanAddEvent) event).getWhat() instanceof MentionQuerySpan).share().map(event -> MentionToken.fromTextChange((SpanAddEvent) event));
        Editable text = this.editText.getText();
        int length = this.editText.length();
        // Each removal of the query span is mapped through DefaultStateMapper.
        Observable<MentionToken> removedRanges = new SpanRemoveOnSubscribe(text, length).skipInitialValue().filter((Predicate<Object>) event -> ((SpanRemoveEvent) event).getWhat() instanceof MentionQuerySpan).share().map(DefaultStateMapper.INSTANCE);
        Observable<MentionToken> selectionRanges = selectionObservable().filter((Predicate<SpanChangeEvent>) event -> event.getWhat() instanceof MentionQuerySpan).share().map(MentionToken::fromSelectionChange);
        // share lets the host's subscribers use one subscription to the three merged sources.
        Observable<MentionToken> mergedRanges = Observable.merge(addedRanges, removedRanges, selectionRanges).share();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        // Times in this timed operator are milliseconds on the main-thread scheduler; the
        // result is passed to host as its only range source.
        rangeHost.setRangeSource(mergedRanges.debounce(RANGE_DEBOUNCE_MILLIS, unit, scheduler).share());
    }

    private Observable<SpanChangeEvent> selectionObservable() {
        // Each call builds a new source, so the two callers in the constructor subscribe
        // separately.
        return new SpanChangeOnSubscribe(this.editText.getText(), this.editText.length()).skipInitialValue().share();
    }

    private void addDisposable(Disposable disposable) {
        this.host.disposeOnDestroy(disposable);
    }

    /**
     * inc is the new length from the span's current start, not a delta: a span starting at 4 with
     * inc 6 ends at 10. The span's flags are kept.
     */
    static final void extendSpan(MentionColorSpan span, Editable editableStr, int inc) {
        int spanStart = SpanFormatter.getSpanStart(span, editableStr);
        SpanFormatter.setSpanSafely(span, editableStr, spanStart, spanStart + inc, SpanFormatter.getSpanFlags(span, editableStr));
    }

    /**
     * Like extendSpan, but the span is placed at the given start.
     */
    static final void setSpanRange(MentionColorSpan span, Editable editableStr, int start, int inc) {
        SpanFormatter.setSpanSafely(span, editableStr, start, start + inc, SpanFormatter.getSpanFlags(span, editableStr));
    }

    /**
     * Only the two singleton query spans are removed; removing a span that is not attached has no
     * effect on a Spannable.
     */
    static void removeMentionSpans(Editable editable) {
        if (!PreconditionUtils.checkNotNull(editable, "editable should not be null")) {
            return;
        }
        editable.removeSpan(MentionQuerySpan.INSTANCE);
        editable.removeSpan(ComposeMentionQueryHighlightSpan.INSTANCE);
    }

    final void replaceSpanText(Editable editable, MentionColorSpan span, CharSequence value) {
        if (!PreconditionUtils.checkAllNonNullOfTwo(editable, span, "all arguments should not be null")) {
            return;
        }
        this.themeUtilsProvider.get();
        // The bounds are read while the span is still attached; it is then removed before replace
        // so it does not stay over the inserted value.
        int spanStart = SpanFormatter.getSpanStart(span, editable);
        int spanEnd = SpanFormatter.getSpanEnd(span, editable);
        editable.removeSpan(span);
        editable.replace(spanStart, spanEnd, value);
        this.queryState = MentionQueryState.NONE;
    }

    /**
     * Int constants for the query states; values returns a copy, so callers cannot change VALUES.
     */
    public static final class MentionQueryState {
        public static final int NONE = 1;
        public static final int MENTION = 2;
        public static final int HASHTAG = 3;
        private static final int[] VALUES = {NONE, MENTION, HASHTAG};

        public static int[] values() {
            return VALUES.clone();
        }

        protected MentionQueryState() {
        }
    }

    /**
     * Implemented by the owner of the compose view: it keeps subscriptions for disposal and
     * receives the debounced range stream.
     */
    interface MentionsManagerHost {
        void disposeOnDestroy(Disposable d);

        void setRangeSource(Observable<MentionToken> mentionRanges);

        boolean exceedsMaxLength(int length);
    }
}
