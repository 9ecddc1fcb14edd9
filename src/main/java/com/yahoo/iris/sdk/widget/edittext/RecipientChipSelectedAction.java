/*
 * Callback that deletes one chip from the recipient field through deleteChip, then tells the
 * contact event listener that the chip's contact is no longer active.
 */
package com.yahoo.iris.sdk.widget.edittext;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class RecipientChipSelectedAction implements ActionCallback {
    private final RecipientEditText.ChipTextWatcher owner;
    private final ChipSpan chip;

    @Override
    public final void call(Object __ignored) {
        owner.editText.deleteChip(chip);
        // The listener comes from a Lazy, so it is created on the first get.
        owner.editText.listenerHolder.get().setActive(chip.getTextProvider(), false);
    }

    RecipientChipSelectedAction(RecipientEditText.ChipTextWatcher owner, ChipSpan chip) {
        this.owner = owner;
        this.chip = chip;
    }
}
