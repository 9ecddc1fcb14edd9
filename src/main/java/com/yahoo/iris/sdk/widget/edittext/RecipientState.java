/*
 * Holds a pair of arrays, recipient contacts and chip data, exactly as given to the constructor,
 * with no copying or checks.
 */
package com.yahoo.iris.sdk.widget.edittext;

import com.yahoo.iris.lib.Contact;

public final class RecipientState {

    public final Contact[] recipients;
    public final ChipData[] chipData;

    public RecipientState(Contact[] recipients, ChipData[] chipData) {
        this.recipients = recipients;
        this.chipData = chipData;
    }
}
