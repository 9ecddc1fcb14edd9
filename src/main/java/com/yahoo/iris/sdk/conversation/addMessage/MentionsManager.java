package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import b.a.b.b_2;
import b.a.d.g;
import b.a.d_2;
import b.a.g_2;

import com.c.b.c.e_2;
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

/**
 * Watches the compose EditText and keeps mention and hashtag query spans in step with edits and
 * selection; every subscription is handed to host so its lifetime is the host's.
 */
public final class MentionsManager {
    public static final Character MENTION_CHAR = '@';
    public static final Character HASHTAG_CHAR = '#';
    static final Character SPACE_CHAR = ' ';
    public static final String MENTION_STRING = Character.toString(MENTION_CHAR.charValue());
    public static final int MENTION_STRING_LENGTH = MENTION_STRING.length();
    final EditText editText;
    Lazy<SpanFormatter> themeUtilsProvider;
    Lazy<GlobalPreferences> contextProvider;
    Lazy<ToastUtils> toastUtilsProvider;
    /**
     * Query state uses MentionQueryState ints, starting at NONE; text changes and span replacement
     * move it.
     */
    boolean composing;
    Queue<Action> pendingActions;
    final int highlightColor;
    int queryDepth;
    public int queryState;
    final MentionsManagerHost host;

    MentionsManager(EditText editText, MentionsManagerHost mentionsManagerHost) {
        this.pendingActions = new LinkedList<>();
        this.queryDepth = 0;
        // Checked before inject, since injection reads editText's context.
        PreconditionUtils.checkAllNonNullOfTwo(editText, mentionsManagerHost, "editText and mentionsManagerHost must not be null");
        ComponentHolder.getComponent(editText.getContext()).inject(this);
        this.editText = editText;
        this.queryState = MentionQueryState.NONE;
        this.host = mentionsManagerHost;
        // Dependencies are injected above, so the provider can be read here; highlightColor is
        // resolved once from the theme attribute.
        this.toastUtilsProvider.get();
        this.highlightColor = ToastUtils.getColorFromAttr(this.editText.getContext(), R.attr.mischief_style_mentions_color_2);

        addDisposable(com.c.b.c.c_2.a(this.editText).b().d(new ActionSubscriber<>("MentionsManager", "mentionQueryStateChangeObserver", new ComposeTextChangeHandler(this))));
        // Only passes on text changes where at least one MentionColorSpan exists, so the sync step
        // never sees an empty array.
        addDisposable(com.c.b.c.c_2.a(this.editText).b().a(new MentionSpansFunction(this)).a((g<MentionColorSpan[]>) spans -> !Utils.isEmptyArray(spans)).d(new ActionSubscriber<>("MentionsManager", "composeEditTextChangeEventsForComposeMentionChangesObserver", new SpanTextSyncConsumer(this))));
        EditText afterChangeView = this.editText;
        com.c.b.a.b_2.a(afterChangeView, "view == null");
        addDisposable(new e_2(afterChangeView).b().d(new ActionSubscriber<>("MentionsManager", "composeEditTextAfterChangeEventsExecutor", new PendingActionDrainer(this))));
        // The selection filter is applied twice; it keeps only selection start and end span
        // changes.
        addDisposable(selectionObservable().a((g<SpanChangeEvent>) event -> event.getSpan() == Selection.SELECTION_START || event.getSpan() == Selection.SELECTION_END).a((g<SpanChangeEvent>) event -> event.getSpan() == Selection.SELECTION_START || event.getSpan() == Selection.SELECTION_END).d(new ActionSubscriber<>("MentionsManager", "selectionStartObservable", new ComposeSpanAdjuster(this))));
        addDisposable(SpanAddEvents.observeSpanAdds(this.editText.getText(), this.editText.length()).a(new SuggestionOrUnderlinePredicate(this)).a(new SpanPresentPredicate(this)).d(new ActionSubscriber<>("MentionsManager", "undesirableSystemSpanAddObserver", new SpanRemover(this))));

        // Query ranges come from span adds, span removals and selection moves of the query span.
        MentionsManagerHost rangeHost = this.host;
        d_2 addedRanges = SpanAddEvents.observeSpanAdds(this.editText.getText(), this.editText.length()).a(new SpellSpanRangeMapper(this)).a((g<SpanAddEvent>) event -> event.getSpan() instanceof MentionQuerySpan).c().a((b.a.d.e_2<SpanAddEvent, MentionToken>) MentionToken::fromTextChange);
        Editable text = this.editText.getText();
        int length = this.editText.length();
        d_2 removedRanges = new SpanRemoveOnSubscribe(text, length).b().a((g<SpanRemoveEvent>) event -> event.getSpan() instanceof MentionQuerySpan).c().a(DefaultStateMapper.INSTANCE);
        d_2 selectionRanges = selectionObservable().a((g<SpanChangeEvent>) event -> event.getSpan() instanceof MentionQuerySpan).c().a((b.a.d.e_2<SpanChangeEvent, MentionToken>) MentionToken::fromSelectionChange);
        b.a.e.b.b_2.a(addedRanges, "source1 is null");
        b.a.e.b.b_2.a(removedRanges, "source2 is null");
        b.a.e.b.b_2.a(selectionRanges, "source3 is null");
        // Merges the three range streams with concurrency 3, all sources subscribed at once, into
        // one stream of MentionToken changes.
        d_2 mergedRanges = d_2.a(new b.a.e_2[]{addedRanges, removedRanges, selectionRanges}).a(b.a.e.b.a_2.a(), 3).c();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        g_2 scheduler = b.a.i.a_2.a();
        b.a.e.b.b_2.a(unit, "unit is null");
        b.a.e.b.b_2.a(scheduler, "scheduler is null");
        // Times in this timed operator are milliseconds on the scheduler from b.a.i.a_2; the
        // result is passed to host as its only range source.
        rangeHost.setRangeSource(b.a.g.a_2.a(new b.a.e.e.b.b_2(mergedRanges, unit, scheduler)).c());
    }

    private d_2<SpanChangeEvent> selectionObservable() {
        return new SpanChangeOnSubscribe(this.editText.getText(), this.editText.length()).b().c();
    }

    private void addDisposable(b_2 disposable) {
        this.host.addDisposable(disposable);
    }

    /**
     * Keeps the span start and flags and sets its length to inc; example: start 5, inc 4 covers 5
     * to 9.
     */
    static final void extendSpan(MentionColorSpan span, Editable editableStr, int inc) {
        int spanStart = SpanFormatter.getSpanStart(span, editableStr);
        SpanFormatter.setSpanSafely(span, editableStr, spanStart, spanStart + inc, SpanFormatter.getSpanFlags(span, editableStr));
    }

    static final void setSpanRange(MentionColorSpan span, Editable editableStr, int start, int inc) {
        SpanFormatter.setSpanSafely(span, editableStr, start, start + inc, SpanFormatter.getSpanFlags(span, editableStr));
    }

    /**
     * Removes only the shared singleton query and highlight spans; mention color spans stay.
     */
    static void removeMentionSpans(Editable editable) {
        if (!PreconditionUtils.checkNotNull(editable, "editable should not be null")) {
            return;
        }
        editable.removeSpan(MentionQuerySpan.INSTANCE);
        editable.removeSpan(ComposeMentionQueryHighlightSpan.INSTANCE);
    }

    /**
     * Removes the span before replacing its text so the replace does not stretch or collapse it,
     * then resets queryState to NONE.
     */
    final void replaceSpanText(Editable editable, MentionColorSpan span, CharSequence value) {
        if (!PreconditionUtils.checkAllNonNullOfTwo(editable, span, "all arguments should not be null")) {
            return;
        }
        this.themeUtilsProvider.get();
        int spanStart = SpanFormatter.getSpanStart(span, editable);
        int spanEnd = SpanFormatter.getSpanEnd(span, editable);
        editable.removeSpan(span);
        editable.replace(spanStart, spanEnd, value);
        this.queryState = MentionQueryState.NONE;
    }

    /**
     * Int constants starting at 1; values() returns a copy so callers cannot change the table.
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

    interface MentionsManagerHost {
        void addDisposable(b_2 d);

        void setRangeSource(d_2<MentionToken> mentionRanges);

        boolean isMentionAt(int index);
    }
}
