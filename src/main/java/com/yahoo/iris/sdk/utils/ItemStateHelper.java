package com.yahoo.iris.sdk.utils;

/**
 * Tells whether one user-perceived character of a message is an emoji, so that messages made only
 * of emoji can be shown larger.
 */
public final class ItemStateHelper {
    private static final int ZERO_WIDTH_JOINER = 0x200D;
    private static final int VARIATION_SELECTOR_EMOJI = 0xFE0F;
    private static final int COMBINING_KEYCAP = 0x20E3;

    public ItemStateHelper() {
    }

    public static int[] codePointsOf(String text) {
        // Code points rather than chars, so an emoji outside the BMP counts once instead of as two
        // surrogates.
        return text.codePoints().toArray();
    }

    /** A flag (two regional indicators) or an emoji followed by a skin tone or emoji selector. */
    public static boolean isEmojiPair(int first, int second) {
        // A flag is two regional indicators, U+1F1E6 to U+1F1FF.
        if (isRegionalIndicator(first) && isRegionalIndicator(second)) {
            return true;
        }
        // Order matters: the modifier or selector must come second.
        return isEmojiCodePoint(first) && (isSkinToneModifier(second) || second == VARIATION_SELECTOR_EMOJI);
    }

    public static boolean isEmojiCodePoint(int codePoint) {
        // Whole blocks are matched, so every code point in these ranges counts.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0x2190 && codePoint <= 0x21FF)
                || codePoint == 0x00A9 || codePoint == 0x00AE
                || codePoint == 0x203C || codePoint == 0x2049
                || codePoint == 0x2122 || codePoint == 0x2139
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x3297 || codePoint == 0x3299;
    }

    /** Emoji joined into one character (family, profession...) or carrying tags. */
    public static boolean isEmojiSequence(int[] codePoints) {
        boolean hasEmoji = false;
        // Empty input gives false, as does input made only of joiners, selectors, skin tones or
        // tags.
        for (int codePoint : codePoints) {
            if (isEmojiCodePoint(codePoint)) {
                hasEmoji = true;
            } else if (codePoint != ZERO_WIDTH_JOINER && codePoint != VARIATION_SELECTOR_EMOJI
                    && !isSkinToneModifier(codePoint) && !isTag(codePoint)) {
                // Any other code point, such as a letter or digit, rules the sequence out.
                return false;
            }
        }
        return hasEmoji;
    }

    /** A keycap (digit, # or * with the combining keycap) drawn as emoji. */
    public static boolean isEmojiText(String character) {
        final int[] codePoints = codePointsOf(character);
        // Only the first and last code points are checked. Example: '1', U+FE0F, U+20E3 passes,
        // and so does '1', U+20E3.
        if (codePoints.length < 2 || codePoints[codePoints.length - 1] != COMBINING_KEYCAP) {
            return false;
        }
        final int base = codePoints[0];
        // The char literals widen to int and compare as code points.
        return (base >= '0' && base <= '9') || base == '#' || base == '*';
    }

    private static boolean isRegionalIndicator(int codePoint) {
        return codePoint >= 0x1F1E6 && codePoint <= 0x1F1FF;
    }

    private static boolean isSkinToneModifier(int codePoint) {
        return codePoint >= 0x1F3FB && codePoint <= 0x1F3FF;
    }

    private static boolean isTag(int codePoint) {
        return codePoint >= 0xE0020 && codePoint <= 0xE007F;
    }
}
