package com.yahoo.mobile.client.crashinfo.collectors;

/** Heap figures of this VM: bytes used, free within the current heap, and the heap limit. */
public final class VmMemoryCollector {

    public static final class Status {
        public final long used;
        public final long free;
        public final long limit;

        Status(final long used, final long free, final long limit) {
            this.used = used;
            this.free = free;
            this.limit = limit;
        }
    }

    private VmMemoryCollector() {
    }

    public static Status collect() {
        final Runtime runtime = Runtime.getRuntime();
        // free is only the unused part of the heap allocated so far. limit (maxMemory) is how far
        // the heap may grow, so limit minus used is the room left.
        return new Status(runtime.totalMemory() - runtime.freeMemory(), runtime.freeMemory(), runtime.maxMemory());
    }
}
