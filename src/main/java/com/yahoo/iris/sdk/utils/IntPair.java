/*
 * Immutable pair of ints with value equality: equals needs the exact same class and both fields
 * equal, and hashCode is 31 * first + second, so (1, 2) hashes to 33.
 */
package com.yahoo.iris.sdk.utils;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IntPair intPair = (IntPair) o;

        if (first != intPair.first) {
            return false;
        }
        return second == intPair.second;
    }

    @Override
    public final int hashCode() {
        int result = first;
        result = 31 * result + second;
        return result;
    }
}
