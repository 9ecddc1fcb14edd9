/*
 * Supplies the dialog title from the fragment's string resources; getResources needs the fragment
 * to be attached when called.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.mobile.client.android.mischief.R;

final class TitleSupplier implements Function0 {
    private final SeenByDialogFragment fragment;

    TitleSupplier(SeenByDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String call() {
        return fragment.getResources().getString(R.string.mischief_seen_by_title);
    }
}
