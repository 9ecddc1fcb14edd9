/*
 * Base for native-backed objects that callers release through close.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.NativeObject;

public abstract class ScopedObject extends NativeObject implements Releasable {}
