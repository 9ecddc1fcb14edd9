/*
 * Records inclusive intervals of BigInteger indices, each with a value, and reserve keeps them
 * from overlapping. A request is trimmed around stored intervals and the remainder stored, or
 * false is returned when nothing remains or a stored interval ends exactly where the request ends.
 */
package com.yahoo.mobile.client.crash;

import java.math.BigInteger;
import java.util.TreeMap;

public final class RangeMap {
    public final static class Range {
        public final BigInteger start;
        public final Object value;

        public Range(BigInteger start, Object value) {
            this.start = start;
            this.value = value;
        }
    }

    /**
     * Keyed by each interval's inclusive end, so ceilingKey(i) gives the first interval ending at
     * or after i.
     */
    public final TreeMap<BigInteger, Range> ranges = new TreeMap<BigInteger, Range>();

    public final boolean reserve(BigInteger startIndex, BigInteger length, Object value) {
        while (length.compareTo(BigInteger.ZERO) > 0) {
            BigInteger endIndex = startIndex.add(length.subtract(BigInteger.ONE));

            BigInteger startIndexKey = ranges.ceilingKey(startIndex);
            BigInteger endIndexKey = ranges.ceilingKey(endIndex);

            // != works because ceilingKey returns the map's own key objects, or null for both;
            // differing keys mean an interval ends inside the request, which restarts after it:
            // with [10,19] stored, reserve(15,10) becomes 20..24 and stores [20,24].
            if (startIndexKey != endIndexKey) {
                BigInteger rangeLength = startIndexKey.subtract(startIndex).add(BigInteger.ONE);
                startIndex = startIndex.add(rangeLength);
                length = length.subtract(rangeLength);
                continue;
            }

            if (endIndexKey == null || ranges.get(endIndexKey).start.compareTo(endIndex) > 0) {
                ranges.put(endIndex, new Range(startIndex, value));
                return true;
            }

            if (endIndexKey.compareTo(endIndex) <= 0) {
                return false;
            }

            // The covering range starts at or before endIndex; the request's tail from that start
            // is dropped and the loop rechecks.
            Range range = ranges.get(endIndexKey);
            // With [10,19] stored, reserve(5,10) cuts the tail 10..14, leaving 5..9, which the
            // next pass stores.
            BigInteger rangeLength = endIndex.subtract(range.start).add(BigInteger.ONE);
            length = length.subtract(rangeLength);
        }

        return false;
    }
}
