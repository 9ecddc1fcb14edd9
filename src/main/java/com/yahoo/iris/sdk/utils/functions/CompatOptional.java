package com.yahoo.iris.sdk.utils.functions;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.functions.function.Function1;

import java.util.Objects;

/**
 * Copy of the subset of {@link java.util.Optional} methods this app actually uses
 */
public final class CompatOptional<T> {
    /**
     * Common instance for an absent value.
     */
    private static final CompatOptional<?> EMPTY = new CompatOptional<>();

    /**
     * If non-null, the value; if null, indicates no value is present
     */
    private final T value;

    /**
     * Constructs the empty instance, {@link CompatOptional#EMPTY}.
     */
    private CompatOptional() {
        this.value = null;
    }

    /**
     * Constructs an instance with the value present.
     *
     * @param value the non-null value to be present
     * @throws NullPointerException if value is null
     */
    private CompatOptional(T value) {
        // requireNonNull keeps the invariant that a null value means empty. Only of calls this
        // constructor, and only with a non-null value.
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Returns an {@code OptionalCompat} describing the specified value, or the
     * empty instance if the value is null.
     *
     * @param value the possibly-null value to describe
     * @param <T>   the class of the value
     * @return an {@code OptionalCompat} with the value present if it is non-null,
     * otherwise the empty {@code OptionalCompat}
     */
    @SuppressWarnings("unchecked")
    public static <T> CompatOptional<T> of(T value) {
        // Unlike java.util.Optional.of, null does not throw here; it returns EMPTY, as ofNullable
        // would. Every empty instance is therefore EMPTY itself.
        return value == null ? (CompatOptional<T>) EMPTY : new CompatOptional<>(value);
    }

    /**
     * If a value is present, performs the given action with the value,
     * otherwise does nothing.
     *
     * @param action the action to be performed, if a value is present
     * @throws NullPointerException if value is present and {@code action} is
     *                              {@code null}
     */
    public final void ifPresent(ActionCallback<T> action) {
        // When empty, the action is never touched, so a null action only throws if a value is
        // present.
        if (value != null) {
            action.call(value);
        }
    }

    /**
     * If a value is present, apply the provided mapping function to it,
     * and if the result is non-null, return a {@code OptionalCompat} describing the
     * result.  Otherwise return an empty {@code OptionalCompat}.
     *
     * <p>If the mapping function returns a {@code null} result then this method
     * returns an empty {@code OptionalCompat}.
     *
     * @param mapper a mapping function to apply to the value, if present
     * @param <U>    The type of the result of the mapping function
     * @return an {@code OptionalCompat} describing the result of applying a mapping
     * function to the value of this {@code OptionalCompat}, if a value is present,
     * otherwise an empty {@code OptionalCompat}
     * @throws NullPointerException if the mapping function is {@code null}
     */
    @SuppressWarnings("unchecked")
    public final <U> CompatOptional<U> map(Function1<? super T, ? extends U> mapper) {
        // The mapper is checked before the empty test, so a null mapper throws even on EMPTY.
        Objects.requireNonNull(mapper);
        if (value == null) {
            // This unchecked cast never yields a wrongly typed value, because EMPTY holds none.
            return (CompatOptional<U>) EMPTY;
        } else {
            // of turns a null mapper result into EMPTY rather than wrapping null.
            return CompatOptional.of(mapper.call(value));
        }
    }

    /**
     * If a value is present, returns the value, otherwise returns
     * {@code other}.
     *
     * @param other the value to be returned, if no value is present.
     *              May be {@code null}.
     * @return the value, if present, otherwise {@code other}
     */
    public final T orElse(T other) {
        // other may be null, in which case null is returned for an empty instance.
        return value != null ? value : other;
    }

    /**
     * Indicates whether some other object is "equal to" this OptionalCompat. The
     * other object is considered equal if:
     * <ul>
     * <li>it is also an {@code OptionalCompat} and;
     * <li>both instances have no value present or;
     * <li>the present values are "equal to" each other via {@code equals()}.
     * </ul>
     *
     * @param obj an object to be tested for equality
     * @return {code true} if the other object is "equal to" this object
     * otherwise {@code false}
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CompatOptional)) {
            return false;
        }

        CompatOptional<?> other = (CompatOptional<?>) obj;
        // Two empty instances compare equal through Objects.equals(null, null).
        return Objects.equals(value, other.value);
    }

    /**
     * Returns the hash code of the value, if present, otherwise {@code 0}
     * (zero) if no value is present.
     *
     * @return hash code value of the present value or {@code 0} if no value is
     * present
     */
    @Override
    public final int hashCode() {
        // Gives 0 when empty, which keeps hashCode consistent with equals.
        return Objects.hashCode(value);
    }

    /**
     * Returns a string representation of this OptionalCompat suitable for
     * debugging, including the value's string representation if one is present.
     *
     * @return the string representation of this instance
     */
    @Override
    public final String toString() {
        // The label reads OptionalCompat, not the class name.
        return value != null
                ? String.format("OptionalCompat[%s]", value)
                : "OptionalCompat.empty";
    }
}
