/*
 * Creates the shared-files view model for the model query and stores it on the fragment, where
 * ViewModelReadyAction and updateLayout read it, before returning it.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * This lambda class will construct and return the view model for the fragment
 */
final class FragmentViewModelFactory implements Func1 {
    private final SharedFilesFragment fragment;

    @Override
    public final Object call(Object obj) {
        // Without arguments the key is null, and the view model constructor then throws
        // IllegalStateException.
        fragment.viewModel = new SharedFilesFragment.SharedFilesViewModel((IrisActivity) fragment.getActivity(), fragment.getArguments() != null ? (Key) fragment.getArguments().getParcelable("groupKey") : null);
        return fragment.viewModel;
    }

    FragmentViewModelFactory(SharedFilesFragment sharedFilesFragment) {
        this.fragment = sharedFilesFragment;
    }
}
