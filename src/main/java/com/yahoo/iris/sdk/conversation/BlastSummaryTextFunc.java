/*
 * Builds the spannable blast summary for one item, and BlastSummaryViewModel binds it as its text
 * variable. It collects display names, putting the current user's own label first and then the
 * other blasters. It then appends a count of the blasters left over, picks a label resource by the
 * total, and formats the names into that label with the shared caption style.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.Spannable;
import android.text.SpannableString;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BlastSummaryTextFunc implements Func0<Spannable> {

    private final BlastSummaryViewModel owner;
    private final IrisActivity context;
    private final Item item;

    BlastSummaryTextFunc(BlastSummaryViewModel owner, IrisActivity context, Item item) {
        this.owner = owner;
        this.context = context;
        this.item = item;
    }

    @Override
    public Spannable call() {
        owner.blastEligibility.get();
        if (!ConversationItemHelper.hasBlasts(item)) {
            // Items without blasts get an empty text instead of a formatted label.
            return new SpannableString("");
        }
        final int blastCount = item.getBlastCount();
        final List list = new ArrayList();

        if (item.getBlastedByMe()) {
            list.add(context.getString(R.string.mischief_display_name_you));
        }

        final int totalBlasts = item.getBlastCount();
        // For example, 5 blasts give a limit of 2, and 3 blasts give a limit of 3.
        final int limit = totalBlasts > 3 ? 2 : totalBlasts;
        // Runs collectBlasterName for every blast, which appends the short name of each blaster
        // who is not the current user.
        item.getBlasts().forEach(blast -> BlastSummaryViewModel.collectBlasterName(list, limit, blast));

        // For example, with 5 blasts and 2 names collected this appends "3", so the formatter
        // receives three arguments.
        if (blastCount > list.size()) {
            list.add(Integer.toString(blastCount - list.size()));
        }
        // The index is the count minus one, capped at the last entry: 1 blast picks likeLabels[0],
        // and 7 blasts pick likeLabels[3].
        final int blastLabel = blastCount <= BlastSummaryViewModel.likeLabels.length ? BlastSummaryViewModel.likeLabels[blastCount - 1] : BlastSummaryViewModel.likeLabels[BlastSummaryViewModel.likeLabels.length - 1];
        // The color is set on the static style that all instances share, just before that style is
        // passed to the formatter.
        BlastSummaryViewModel.captionStyle.foregroundColor = owner.styleResolver.get().getErrorColor(context, R.attr.mischief_style_caption1_color1);
        return owner.stringFormatter.get().format(context, blastLabel, Collections.singletonList(BlastSummaryViewModel.captionStyle), list.toArray());
    }
}
