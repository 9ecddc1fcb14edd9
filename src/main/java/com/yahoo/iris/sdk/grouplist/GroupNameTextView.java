package com.yahoo.iris.sdk.grouplist;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-line text view that fits a group's title to its measured width, dropping member names
 * until the text fits.
 */
public class GroupNameTextView extends AppCompatTextView {
    private GroupTitle groupTitle;

    private String[] channelNames;

    private String[] channelNamesWithRemaining;

    /**
     * -1 means no wrapping format; any other value is a string resource that receives the title as
     * its only argument.
     */
    private int formatResId = -1;

    public GroupNameTextView(Context context) {
        super(context);
        initialize();
    }

    public GroupNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public GroupNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // Enforce the single line policy.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);

        // Both arrays must hold exactly three entries, one per count of shown names; buildTitle
        // checks this before formatting.
        channelNames = getResources().getStringArray(R.array.mischief_channel_names);
        channelNamesWithRemaining = getResources().getStringArray(R.array.mischief_channel_names_with_remaining);
    }

    public void setStringFormatter(int resId) {
        formatResId = resId;
    }

    @Override
    public void setText(final CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Applies the new text size and rebuilds the title so that it fits
     * within {@link #getAvailableTextWidth()}.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Trigger a looking for the best text given our new font size
        setText(buildTitle());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilding only on a real size change avoids refitting when layout reports the same
        // dimensions.
        if (w != oldw || h != oldh) {
            setText(buildTitle());
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Any value other than 1 fails the check; the view is forced to one line regardless.
        PreconditionUtils.checkCondition(maxLines == 1, "GroupNameTextView can only be single line.");
        super.setMaxLines(1);
    }

    private float getAvailableTextWidth() {
        // Width inside the compound padding, so drawables beside the text are excluded; it is zero
        // or less before the first measure.
        return getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    /**
     * Sets the new group model onto this TextView.
     * @param groupTitle Your new group model, can be null.
     */
    public void setGroupTitle(GroupTitle groupTitle) {
        this.groupTitle = groupTitle;

        // Rebuild that model. Allow it to pass through our overriden method.
        super.setText(buildTitle());
    }

    /**
     * Order of choice: explicit name, "no members" text for a count of 0, plural count text when
     * no names are known, the single name for a count of 1, otherwise the widest list of names
     * that fits.
     */
    private String buildTitle() {
        String finalTitle = "";

        if (groupTitle != null) {
            if (!TextUtils.isEmpty(groupTitle.name)) {
                // Named channel
                finalTitle = groupTitle.name;
            } else {
                int numMembers = groupTitle.memberCount;

                if (numMembers == 0) {
                    finalTitle = getResources().getString(R.string.mischief_channel_name_no_members);
                } else if (PreconditionUtils.checkNotNull(groupTitle.memberNames, "null mpMemberNames")) {
                    if (groupTitle.memberNames.size() == 0) {
                        finalTitle = getResources().getQuantityString(R.plurals.mischief_channel_name_no_member_names,
                                numMembers, numMembers);
                    } else if (numMembers == 1) {
                        finalTitle = groupTitle.memberNames.get(0);
                    } else {
                        // Obtain the width available for the text.
                        float textWidth = getAvailableTextWidth();

                        // Before measurement the empty title is returned and onSizeChanged
                        // rebuilds it once a width exists.
                        if (textWidth <= 0) {
                            // Don't bother setting the text if that view is 0 width.
                            // Technically 0 width is fine as the textview will get relayouted with the correct value when
                            // the view's container resizes, but we don't really want to waste our time here
                            // constructing the whole text and eventually have it truncated because we're given 0
                            // width.
                            return formatResId == -1 ? finalTitle : getResources().getString(formatResId, finalTitle);
                        }

                        List<String> names = groupTitle.memberNames;

                        final TextFitter fitter = new TextFitter(textWidth, getPaint());

                        {
                            String formatted = null;

                            // Try the formats from the most names to the fewest until one fits the width
                            if (PreconditionUtils.checkNotNull(names, "null names")
                                    && PreconditionUtils.checkCondition(3 == channelNames.length
                                            && 3 == channelNamesWithRemaining.length,
                                            "You must supply a string resource for each possible number of member names")) {
                                // At most three names are shown even when more are known.
                                int numNamesToShow = Math.min(names.size(), 3);
                                if (numNamesToShow > 0) {
                                    // For example 5 members with 3 names gives the arguments A, B,
                                    // C and 2.
                                    boolean showMore = numMembers > numNamesToShow;
                                    String[] unformatteds = showMore ? channelNamesWithRemaining : channelNames;
                                    List<Object> formatArgs = new ArrayList<>(names.subList(0, numNamesToShow));
                                    if (showMore) {
                                        formatArgs.add(numMembers
                                                - numNamesToShow);
                                    }
                                    // Tries three, two, then one name; each drop puts the hidden
                                    // count in the freed slot, so 5 members at two names becomes
                                    // A, B and 3.
                                    while (true) {
                                        if (PreconditionUtils.checkCondition(
                                                unformatteds.length > numNamesToShow - 1, "invalid length of unformatteds")) {
                                            String candidate = String.format(unformatteds[numNamesToShow - 1],
                                                    formatArgs.toArray());
                                            if (fitter.fitsWidth(candidate)) {
                                                formatted = candidate;
                                                break;
                                            }
                                        }
                                        if (--numNamesToShow == 0) {
                                            break;
                                        }
                                        // With fewer names shown, the count of the others takes the dropped name's place
                                        unformatteds = channelNamesWithRemaining;
                                        formatArgs.set(numNamesToShow, numMembers - numNamesToShow);
                                    }
                                }
                            }

                            if (formatted != null) {
                                finalTitle = formatted;
                            } else {
                                // When no format fits, the first name is shortened instead; with
                                // no fitting result the full first name is used and left to
                                // ellipsize.
                                formatted = groupTitle.memberNames.get(0);
                                String truncateResult = truncateToWidth(formatted,
                                        numMembers
                                                - 1, fitter);
                                finalTitle = truncateResult == null ? formatted : truncateResult;
                            }
                        }
                    }
                }
            }
        }

        return formatResId == -1 ? finalTitle : getResources().getString(formatResId, finalTitle);
    }

    private String truncateToWidth(String firstName, int remaining,
            final TextFitter fitter) {
        if (PreconditionUtils.checkCondition(remaining > 0, "Should only call if there are additional names")) {
            // Couldn't fit any of the formatted strings, this is a super rare, weird edge-case where the first name
            // of the group is super long and the other members are overflowing, we try to chop off the first name to
            // try to fit as much of it on the screen as possible
            String tooLongFormat = getResources().getString(
                    R.string.mischief_channel_name_more_than_one_member_too_long);
            // Shortens the name one character at a time from the end and returns the longest
            // prefix that fits with the remaining count; null if even one character does not fit.
            for (int trimmedFirstNameLength = firstName.length()
                    ; trimmedFirstNameLength > 0; --trimmedFirstNameLength) {
                String trimmedFirstName = firstName.substring(0, trimmedFirstNameLength);
                String result = String.format(tooLongFormat, trimmedFirstName, remaining);
                if (fitter.fitsWidth(result)) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Measures with the view's current paint, so results reflect the text size in effect when
     * buildTitle runs.
     */
    private static final class TextFitter {
        private final float maxWidth;

        private final Paint paint;

        TextFitter(float maxWidth, Paint paint) {
            this.maxWidth = maxWidth;
            this.paint = paint;
        }

        final boolean fitsWidth(String candidate) {
            return paint.measureText(candidate) <= maxWidth;
        }
    }
}
