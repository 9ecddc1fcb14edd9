/*
 * Model factory for the shared links screen; it ignores its argument and builds a new
 * SharedLinksModel on each call.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Builds the shared links model for the group under the fragment's "groupKey" argument when the
 * query asks for it.
 */
final class LinksViewModelFactory implements Func1 {
    private final SharedLinksFragment fragment;

    LinksViewModelFactory(SharedLinksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object unused) {
        // The host activity must be an IrisActivity or the cast throws; if the arguments hold no
        // "groupKey" entry, the model receives a null key.
        return new SharedLinksFragment.SharedLinksModel((IrisActivity) fragment.getActivity(), (Key) fragment.getArguments().getParcelable("groupKey"));
    }
}
