package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

/**
 * Utility class with common methods for verifying preconditions.
 */
public final class PreconditionUtils {
    /**
     * Lightweight precondition/invariant check.
     *
     * On a debug build, a failed check throws an {@link AssertionError} with the given message.
     * On a release build, the error is logged as a handled exception and the check returns false.
     *
     * @param condition the condition that must be true
     * @param errorMessage the message of the assertion error
     * @return the boolean value of condition (so, true if valid, false if not)
     */
    public static boolean checkCondition(boolean condition, String errorMessage) {
        // A failure either throws on a debug build or returns false on a release build, so callers
        // must handle a false return.
        if (!condition) {
            reportAssertion(new AssertionError(errorMessage));
            return false;
        }
        return true;
    }

    /**
     * Lightweight precondition/invariant check. Use this as a replacement for
     * short or empty null checks, like:
     * <code>
     *     if (importantField == null) {
     *         return;
     *     }
     *     importantField.getStuffDone();
     * </code>
     *
     * Use this method instead like so:
     * <code>
     *     if (!checkNotNull(importantField, "importantField cannot be null")) {
     *         return;
     *     }
     *     importantField.getStuffDone();
     * </code>
     *
     * On a debug build, it will throw an exception that the object cannot be null.
     * On a release build, it will log the error and continue without throwing.
     *
     * @param object the object check
     * @param errorMessage the message of the assertion error
     * @return boolean whether the object was non-null
     */
    public static boolean checkNotNull(Object object, String errorMessage) {
        return checkCondition(object != null, errorMessage);
    }

    /**
     * Lightweight precondition/invariant check that at most one of the objects is non-null.
     *
     * @param objA the first object check
     * @param objB the second object check
     * @param objC the third object check
     * @param objD the fourth object check
     * @param errorMessage the message of the assertion error
     * @return boolean whether at most one object was non-null
     */
    public static boolean checkAtMostOneNonNull(Object objA, Object objB, Object objC, Object objD,
                                                 String errorMessage) {
        // Calls the varargs overload below; no error message is passed, so that one returns a
        // plain result and reports nothing.
        return checkCondition(checkAtMostOneNonNull(objA, objB, objC, objD), errorMessage);
    }


    /**
     * Lightweight precondition/invariant check that at least one of the objects is non-null.
     *
     * @param obj1 the first object check
     * @param obj2 the second object check
     * @param errorMessage the message of the assertion error
     * @return boolean whether any object was non-null
     */
    public static boolean checkAnyNonNull(Object obj1, Object obj2, String errorMessage) {
        Object[] objects = {obj1, obj2};
        boolean anyNonNull = false;
        for (Object obj : objects) {
            if (obj != null) {
                anyNonNull = true;
                break;
            }
        }
        return checkCondition(anyNonNull, errorMessage);
    }

    /**
     * Lightweight precondition/invariant check that exactly one of the objects is null.
     *
     * @param objA the first object check
     * @param objB the second object check
     * @param errorMessage the message of the assertion error
     * @return boolean whether exactly one object was null
     */
    public static boolean checkExactlyOneNull(Object objA, Object objB, String errorMessage) {
        Object[] objects = {objA, objB};
        boolean foundNull = false;
        for (Object obj : objects) {
            if (obj == null) {
                if (foundNull) {
                    return checkCondition(false, errorMessage);
                }
                foundNull = true;
            }
        }
        return checkCondition(foundNull, errorMessage);
    }

    /**
     * Lightweight precondition/invariant check. Use this as a replacement for
     * null checks, like:
     * <code>
     *     if (objA == null || objB == null)  {
     *         return;
     *     }
     *     ...// stuff
     * </code>
     *
     * Use one of these methods instead like so, if you have exactly 2, 3, 4 or 5 objects to check:
     * <code>
     *     if (!checkAllNonNullOfTwo(objA, objB, "All arguments must be non-null")) {
     *         return;
     *     }
     *    ...// stuff
     * </code>
     * If there is any other number of objects to check, use:
     * <code>
     *     if (!checkAllNonNull(objects)) {
     *         return;
     *     }
     *    ...// stuff
     * </code>
     *
     * On a debug build, it will throw an exception if any object is null.
     * On a release build, it will log the error and continue without throwing.
     *
     * @param obj1 the first object check
     * @param obj2 the second object check
     * @param errorMessage the message of the assertion error
     * @return boolean whether objects were all non-null or not
     */
    public static boolean checkAllNonNullOfTwo(Object obj1, Object obj2, String errorMessage) {
        return checkCondition(checkAllNonNull(obj1, obj2), errorMessage);
    }

    /**
     * Lightweight check that all three objects are non-null.
     *
     * @param obj1 the first object check
     * @param obj2 the second object check
     * @param obj3 the third object check
     * @param errorMessage the message of the assertion error
     * @return boolean whether objects were all non-null or not
     */
    public static boolean checkAllNonNullOfThree(Object obj1, Object obj2, Object obj3, String errorMessage) {
        return checkCondition(checkAllNonNull(obj1, obj2, obj3), errorMessage);
    }

    /**
     * Lightweight check that all four objects are non-null.
     *
     * @param obj1 the first object check
     * @param obj2 the second object check
     * @param obj3 the third object check
     * @param obj4 the fourth object check
     * @param errorMessage the message of the assertion error
     * @return boolean whether objects were all non-null or not
     */
    public static boolean checkAllNonNullOfFour(Object obj1,
                                                Object obj2,
                                                Object obj3,
                                                Object obj4,
                                                String errorMessage) {
        return checkCondition(checkAllNonNull(obj1, obj2, obj3, obj4), errorMessage);
    }

    /**
     * Lightweight check that all five objects are non-null.
     *
     * @param obj1 the first object check
     * @param obj2 the second object check
     * @param obj3 the third object check
     * @param obj4 the fourth object check
     * @param obj5 the fifth object check
     * @param errorMessage the message of the assertion error
     * @return boolean whether objects were all non-null or not
     */
    public static boolean checkAllNonNullOfFive(Object obj1,
                                                Object obj2,
                                                Object obj3,
                                                Object obj4,
                                                Object obj5,
                                                String errorMessage) {
        return checkCondition(checkAllNonNull(obj1, obj2, obj3, obj4, obj5), errorMessage);
    }

    // Throws on debug builds, otherwise logs the error as a handled exception
    public static boolean reportAssertion(AssertionError error) {
        if (IrisSdk.isDebugBuild()) {
            throw error;
        } else {
            YCrashManager.logHandledException(error);
            return false;
        }
    }

    /**
     * Reports nothing. True for an empty array or when all are null; false as soon as a second
     * non-null is found.
     */
    public static boolean checkAtMostOneNonNull(Object... objects) {
        boolean objectWasNonNull = false;
        for (Object obj : objects) {
            if (obj != null) {
                if (objectWasNonNull) {
                    return false;
                } else {
                    objectWasNonNull = true;
                }
            }
        }
        return true;
    }

    /**
     * Checks whether all of the given objects are non-null
     *
     * @param objects the objects to check for nullness
     * @return true if no object is null, else false.
     */
    public static boolean checkAllNonNull(Object... objects) {
        for (Object obj : objects) {
            if (obj == null) {
                return false;
            }
        }
        return true;
    }
}
