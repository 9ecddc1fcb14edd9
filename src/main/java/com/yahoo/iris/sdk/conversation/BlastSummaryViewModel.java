/*
 * Supplies the blast part of an item row through SummaryProvider: a fixed icon, a text variable,
 * and a count variable that serves as visibility. The constructor first injects its Lazy
 * dependencies and then binds BlastVisibilityFunc and BlastSummaryTextFunc. Both functions read
 * those dependencies back through their owner reference. The static label table, the caption style
 * and the name-collecting helper are shared with BlastSummaryTextFunc.
 */
package com.yahoo.iris.sdk.conversation;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemBlast;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.List;

/**
 * ViewModel class for blasts
 */
public final class BlastSummaryViewModel implements ItemRowViewModel.SummaryProvider {

    /**
     * String resources for one, two, three and more than three blasts. The text function indexes
     * this table by count minus one and uses the last entry for any count past the table's length.
     */
    static final int[] likeLabels = new int[]{
            R.string.mischief_conversation_item_like_one,
            R.string.mischief_conversation_item_like_two,
            R.string.mischief_conversation_item_like_three,
            R.string.mischief_conversation_item_like_more_than_three
    };

    /**
     * A single style instance for all view models; its foreground color is reassigned each time
     * the text is evaluated.
     */
    static final SpanFormatter.SpanStyle captionStyle;

    static {
        SpanFormatter.SpanStyle spanStyle = new SpanFormatter.SpanStyle();
        spanStyle.styleType = 1;
        captionStyle = spanStyle;
    }

    /**
     * Package-private so that BlastSummaryViewModelInjector can assign them.
     */
    Lazy<SpanFormatter> stringFormatter;
    Lazy<ToastUtils> clickTracker;
    Lazy<ConversationItemHelper> blastEligibility;
    Lazy<ErrorDrawableResolver> styleResolver;

    private final Drawable iconDrawable;

    private final Variable<Spannable> textVariable;

    private final Variable<Integer> countVariable;

    public BlastSummaryViewModel(ReactiveBuilder<?> rb, IrisActivity context, Item item) {
        // Must run first, because the next lines call styleResolver and bind functions that read
        // these Lazy fields.
        context.getActivityComponent().inject(this);
        this.countVariable = rb.bindVariable(new BlastVisibilityFunc(this, item));
        // Resolved once per view model, whereas the caption color is resolved again on every text
        // evaluation.
        this.iconDrawable = styleResolver.get().getErrorDrawable(context, R.drawable.mischief_ic_blast_12, R.attr.mischief_style_tint_icon_color_2);

        this.textVariable = rb.bindVariable(new BlastSummaryTextFunc(this, context, item));
    }

    @Override
    public Drawable getIcon() {
        return iconDrawable;
    }

    @Override
    public Variable<Spannable> getText() {
        return textVariable;
    }

    @Override
    public Variable<Integer> getCountVariable() {
        return countVariable;
    }

    /**
     * Adds the user's short display name unless the blast has no user or the user is the current
     * one. It then returns whether the list still holds fewer than limit entries. For example,
     * with limit 2 and one name already in the list, it returns true when the blaster is skipped
     * and false once a second name is added.
     */
    static final boolean collectBlasterName(List list, int limit, ItemBlast blast) {
        final User user = blast.getUser();
        if (user != null && !user.getIsMe()) {
            list.add(user.getShortDisplayName());
        }
        return list.size() < limit;
    }
}
