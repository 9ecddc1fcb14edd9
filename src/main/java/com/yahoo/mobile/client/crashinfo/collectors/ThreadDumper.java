package com.yahoo.mobile.client.crashinfo.collectors;

import java.util.Comparator;

/** Orders threads for the thread section of a crash report. */
public final class ThreadDumper {

    private ThreadDumper() {
    }

    /** By name, then by id, so threads of the same name stay apart. */
    public static final class ByName implements Comparator<Thread> {
        @Override
        public int compare(final Thread a, final Thread b) {
            // String.valueOf turns a null name into "null", so compareTo cannot fail. Equal names
            // fall back to the id, so two live threads never compare equal.
            final int byName = String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
            return byName != 0 ? byName : Long.compare(a.getId(), b.getId());
        }
    }
}
