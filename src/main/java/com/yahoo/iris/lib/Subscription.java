package com.yahoo.iris.lib;

/** A live observation of a native source; closing it stops the updates. */
public abstract class Subscription extends ScopedObject {
}
