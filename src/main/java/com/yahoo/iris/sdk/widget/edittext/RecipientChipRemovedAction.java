/*
 * Callback that takes one chip span off the recipient field's text and then clears the field's
 * selected chip, ignoring the argument it receives.
 */
package com.yahoo.iris.sdk.widget.edittext;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class RecipientChipRemovedAction implements ActionCallback {
    private final RecipientEditText.ChipTextWatcher owner;
    /**
     * The span to remove, fixed when the callback is built.
     */
    private final ChipSpan chip;

    @Override
    public final void call(Object __ignored) {
        // Detaches the span, then clears the selected chip.
        owner.editText.getSpannable().removeSpan(chip);
        owner.editText.setSelectedChip(null);
    }

    RecipientChipRemovedAction(RecipientEditText.ChipTextWatcher owner, ChipSpan chip) {
        this.owner = owner;
        this.chip = chip;
    }
}
