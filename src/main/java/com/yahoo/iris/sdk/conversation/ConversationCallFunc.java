package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;

/**
 * Applies {@link ConversationMediaState#readFileMeta} to the variable's current value.
 */
final class ConversationCallFunc implements Func0 {
    private final ConversationMediaState conversation;
    private final Variable variable;

    /**
     * The variable's value is cast to CompatOptional without a check, so any other type throws
     * ClassCastException.
     */
    @Override
    public final Object call() {
        return ConversationMediaState.readFileMeta((CompatOptional) variable.get());
    }

    ConversationCallFunc(ConversationMediaState conversation, Variable variable) {
        this.conversation = conversation;
        this.variable = variable;
    }
}
