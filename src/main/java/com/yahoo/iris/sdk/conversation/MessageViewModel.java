package com.yahoo.iris.sdk.conversation;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.MetricAffectingSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionsPickerEvent;
import com.yahoo.iris.sdk.home.events.ChannelClickedEvent;
import com.yahoo.iris.sdk.home.presence.ShowProfileEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ItemStateHelper;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopedRunnable;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.share.util.Utils;
import dagger.Lazy;

/**
 * ViewModel containing data and logic for displaying a text message.
 */
public final class MessageViewModel {

    /**
     * A TextAppearance to use for the message text.
     */
    public final ObservableInt textAppearance;
    @SuppressWarnings("FieldCanBeLocal") final Variable<ActionsModel> messageAction;
    Lazy<ErrorDrawableResolver> colorResolverProvider;
    Lazy<ToastUtils> toastUtilsProvider;
    Lazy<EventBus2> busProvider;
    Lazy<AnalyticsTracker> analyticsProvider;
    final Key myUserKey;
    Lazy<ConversationItemHelper> itemHelperProvider;
    Lazy<ItemStateHelper> itemStateHelperProvider;
    /**
     * The message text, along with clickable tags in the text (to make mentions clickable, for example).
     */
    public final ObservableField<RichMessageText> messageText;
    /**
     * A click, long click and touch listener for the TextView that ignores taps on mentions.
     */
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;
    public final View.OnTouchListener touchListener;
    /**
     * An emoji spannable with the large emoji text size.
     */
    public final ObservableField<Spannable> messageSpannable;
    /**
     * A color to use for the text of the message bubble.
     */
    public final ObservableInt textColor;
    /**
     * A color to use for links within the text of the message bubble.
     */
    public final ObservableInt linkColor;
    /**
     * Whether or not to show a hint; it is cleared shortly after it is shown.
     */
    public final ObservableBoolean showHint;
    public final ObservableFloat mentionBackground;
    /**
     * Visibility depending on whether or not the message has content.
     */
    public final ObservableInt hasMessage;

    /**
     * Injection must run first, because the bound functions below read the injected lazy helpers.
     */
    public MessageViewModel(ReactiveBuilder<?> reactiveBuilder, final IrisActivity activity, final Item item) {
        // Dependency injection
        ActivityComponent activityComponent = activity.getActivityComponent();
        activityComponent.inject(this);

        hasMessage = reactiveBuilder.bindInt(new HasMessageCondition(this, item));

        // Read before messageText is bound, since MentionSpanFactory compares mention keys against
        // it.
        myUserKey = item.getGroup().getMe().getUser().getKey();

        messageSpannable = reactiveBuilder.bindValue(new EmojiSpannableBuilder(this, item, activity));
        messageText = reactiveBuilder.bindValue(new MessageTextFactory(this, item, activity));

        textColor = reactiveBuilder.bindInt(new BodyTextColor(this, activity, item));

        linkColor = reactiveBuilder.bindInt(new TextLinkColor(this, activity, item));

        // Starts true while the message has not been sent yet; the hint is cleared shortly after it shows.
        final MutableVariable<Boolean> shouldAnimate = reactiveBuilder.track(new MutableVariable<Boolean>(reactiveBuilder.state, !hasSendableMessage(item)), false);
        // Registered with the builder so the reset is tied to the builder's scope.
        final ScopedRunnable hintAction = reactiveBuilder.track(new ScopedRunnable(new ResetFlagRunnable(shouldAnimate)), false);
        // The hint shows once the message becomes sendable while the flag is still true, then the
        // delayed runnable clears the flag.
        showHint = reactiveBuilder.bindBoolean(new DelayedHintCondition(this, shouldAnimate, item, hintAction));

        textAppearance = reactiveBuilder.bindInt(new BlastTextAppearance(this, item));

        messageAction = reactiveBuilder.bindVariable(new ItemActionsFunc(activityComponent, item));

        // One object serves as click, long-click and touch listener so all three share the mention
        // and long-press state.
        clickListener = new MessageTouchListener(GroupUtils.describeGroupType(item.getGroup()));
        longClickListener = (View.OnLongClickListener) clickListener;
        touchListener = (View.OnTouchListener) longClickListener;

        mentionBackground = reactiveBuilder.observableFloat(new BindItemFunc(this, activity, item));
    }

    /**
     * True only for a non-empty message whose send state is not "local".
     */
    static boolean hasSendableMessage(Item item) {
        return !TextUtils.isEmpty(item.getMessage()) && !"local".equals(item.getSendState());
    }

    /**
     * Enlarges emoji-only text and widens letter spacing to 0.1 em.
     */
    static final class EmojiSizeSpan extends MetricAffectingSpan {

        private final float textSize;
        private final float letterSpacing;

        public EmojiSizeSpan(float textSize) {
            this.textSize = textSize;
            letterSpacing = 0.1f;
        }

        @Override
        public final void updateMeasureState(TextPaint textPaint) {
            apply(textPaint);
        }

        @Override
        public final void updateDrawState(TextPaint textPaint) {
            apply(textPaint);
        }

        private void apply(TextPaint textPaint) {
            textPaint.setTextSize(textSize);
            // Letter spacing exists on the paint only from Lollipop; older versions get only the
            // size change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textPaint.setLetterSpacing(letterSpacing);
            }
        }
    }

    /**
     * A listener which won't trigger reactions for long presses and taps on mentions.
     *
     * Used to set up a message's TextView to retain its text selection ability,
     * while still handling long presses on the bubble.
     */
    private final class MessageTouchListener implements View.OnClickListener, View.OnLongClickListener,
            View.OnTouchListener {

        private final String conversationType;
        /**
         * Set on ACTION_DOWN and confirmed on ACTION_UP, so onClick can skip taps that landed on a
         * mention.
         */
        private boolean touchOnMention;
        /**
         * Set by a long press and consumed by the next ACTION_UP.
         */
        private boolean longPressed;

        MessageTouchListener(String conversationType) {
            this.conversationType = conversationType;
        }

        private void showReactionsPicker() {
            analyticsProvider.get();
            AnalyticsTracker.trackTap(
                    "conversation_message",
                    "conversation",
                    new GroupUtils.PropertiesBuilder().put("convType", conversationType).properties);
            busProvider.get().post(new ShowReactionsPickerEvent(messageAction.get()));
        }

        @Override
        public final void onClick(View v) {
            if (!touchOnMention) {
                showReactionsPicker();
            }
            // Reset after every click so a mention tap does not suppress the next ordinary tap.
            touchOnMention = false;
        }

        @Override
        public final boolean onLongClick(View v) {
            longPressed = true;
            showReactionsPicker();
            // Returning true consumes the long press so no normal click follows.
            return true;
        }

        /**
         * Only a SpannableString is checked; other text types never count as a mention.
         */
        private static boolean isTouchingMention(View v, MotionEvent event) {
            if (!(v instanceof TextView)) {
                return false;
            }
            TextView textView = (TextView) v;
            int offset = textView.getOffsetForPosition(event.getX(), event.getY());
            CharSequence text = textView.getText();
            return text instanceof SpannableString &&
                    !Utils.isEmptyArray(((SpannableString) text).getSpans(offset, offset, MentionSpan.class));
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final boolean onTouch(View v, MotionEvent event) {
            boolean result = false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    touchOnMention = isTouchingMention(v, event);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Consuming the ACTION_UP that ends a long press stops a click from also
                    // firing and opening the picker twice.
                    result = longPressed;
                    longPressed = false;
                    // Both touches have to be on mentions to be a tap on a mention.
                    touchOnMention = touchOnMention && isTouchingMention(v, event);
                    break;
                }
            }
            return result;
        }

    }

    /**
     * A ClickableSpan for a mention. Used to highlight and handle clicks on mentions within the message text.
     */
    public static class MentionSpan extends ClickableSpan {

        private final Lazy<EventBus2> eventBusProvider;
        private final Key userKey;
        private final String mentionType;
        private final int mentionColor;
        private final boolean underlined;

        private MentionSpan(Lazy<EventBus2> eventBusProvider, String type, Key key, int color) {
            this.eventBusProvider = eventBusProvider;
            userKey = key;
            mentionType = type;
            mentionColor = color;
            underlined = false;
        }

        @Override
        public void onClick(View widget) {
            // Does nothing without an event bus or a user key; unknown mention types are ignored.
            if (eventBusProvider != null && PreconditionUtils.checkNotNull(userKey, "mUserKey should not be null")) {
                if ("userMention".equals(mentionType)) {
                    eventBusProvider.get().post(new ShowProfileEvent(userKey));
                } else if ("groupMention".equals(mentionType)) {
                    eventBusProvider.get().post(new ChannelClickedEvent(userKey));
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Mentions are drawn bold in place of underlined, as underlined is always false.
            ds.setFakeBoldText(!underlined);
            ds.setColor(mentionColor);
            ds.setUnderlineText(underlined);
        }

        public static MentionSpan create(Lazy<EventBus2> busProvider, String type, Key key, int color) {
            return new MentionSpan(busProvider, type, key, color);
        }
    }

}
