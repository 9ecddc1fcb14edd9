/*
 * Holds a chip's displayed label and the value used as its key.
 */
package com.yahoo.iris.sdk.widget.edittext;

public final class ChipData {

    public String label;
    public String value;
}
