/*
 * Model handler for the seen-by query. Given the ModelQuery and the loaded ActionsModelLoader, it
 * reports a loader error through onFetchError. It then binds the loader's seenByVariable to the
 * fragment's seen-by TextView through TextViewSetter.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.widget.TextView;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.utils.PreconditionUtils;

final class SeenByUpdater implements Action2 {
    private final ActionsFragment fragment;

    SeenByUpdater(ActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        ModelQuery modelQuery = (ModelQuery) obj;
        ActionsFragment.ActionsModelLoader modelLoader = (ActionsFragment.ActionsModelLoader) obj2;
        // onFetchError dismisses the sheet, but the binding below is still attempted afterwards.
        if (modelLoader.hasError) {
            fragment.onFetchError(new IllegalArgumentException("Error fetching item in ActionsFragment"));
        }
        // Skipped when onViewCreated found no seen-by TextView.
        if (PreconditionUtils.checkNotNull(fragment.viewOnlyActionText, "1:1 Seen by textView should not be null")) {
            Variable seenByVariable = modelLoader.seenByVariable;
            TextView viewOnlyText = fragment.viewOnlyActionText;
            modelQuery.bindVariable(seenByVariable, TextViewSetter.create(viewOnlyText), true);
        }
    }
}
