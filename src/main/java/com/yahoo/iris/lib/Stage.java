package com.yahoo.iris.lib;

/** A binding that listens to its source only between enter() and exit(). */
public interface Stage {
    /**
     * ReactiveBuilder calls this on bind, or at creation while already bound.
     */
    Object enter();

    Object exit();
}
