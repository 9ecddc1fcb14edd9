/*
 * Static guards that throw IllegalArgumentException, IllegalStateException or NullPointerException
 * when a check fails. The message-taking overloads delegate to the WithMessage variants, which
 * turn the message into text with String.valueOf. failWithFormat builds its message by
 * substituting arguments into %s placeholders in formatMessage.
 */
package com.yahoo.iris.lib.internal;

/**
 * Simple replacements for the common Guava preconditions methods.
 */
public final class Preconditions {
    public static void checkArgument(boolean arg) {
        if (!arg) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    /**
     * Delegates to checkStateWithMessage, so a null message becomes the text "null" rather than
     * causing a second failure.
     */
    public static void checkState(boolean state, Object message) {
        checkStateWithMessage(state, message);
    }

    /** Same as {@link #checkState(boolean)}, for conditions the caller relies on. */
    public static void checkCondition(boolean condition) {
        checkState(condition);
    }

    public static void checkStateWithMessage(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /**
     * Throws unconditionally, with the message built by formatMessage.
     */
    public static void failWithFormat(String template, Object... args) {
        throw new IllegalStateException(formatMessage(template, args));
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static <T> T checkNotNull(T object, Object message) {
        return checkNotNullWithMessage(object, message);
    }

    public static <T> T checkNotNullWithMessage(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }

    private static String formatMessage(String template, Object... args) {
        // A null template becomes the text "null" instead of failing.
        template = String.valueOf(template);

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(
                template.length() + (args.length * 16));
        int templateStart = 0;
        int i = 0;
        // Each %s takes the next argument in order, and leftover placeholders are kept: "a=%s
        // b=%s" with (1) gives "a=1 b=%s".
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
