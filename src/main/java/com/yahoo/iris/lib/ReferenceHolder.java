/*
 * Holds a single RefSet, created with the holder, for package code.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.RefSet;

public final class ReferenceHolder {

    final RefSet refSet = new RefSet();
}
