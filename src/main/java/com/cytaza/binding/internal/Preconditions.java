package com.cytaza.binding.internal;

/**
 * These are static argument checks. A null reference fails with the caller's message, and any
 * other value passes.
 */
public final class Preconditions {

    /**
     * Throws a NullPointerException with the given message if the reference is null.
     *
     * @param reference an object reference.
     * @param message an exception message.
     *
     * @throws NullPointerException if 'reference' is null.
     */
    public static void checkNotNull(Object reference, String message) {
        if (reference != null) {
            return;
        }
        throw new NullPointerException(message);
    }
}
