package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * This lambda class will construct and return the view model for the fragment
 */
final class FragmentViewModelFactory implements Func1 {
    /**
     * The fragment whose arguments are read and whose viewModel field is set.
     */
    private final SharedFilesFragment fragment;

    @Override
    public final Object call(Object obj) {
        SharedFilesFragment sharedFilesFragment = this.fragment;
        // With no arguments the key is null and the view model constructor throws
        // IllegalStateException. Setting viewModel here is what ViewModelReadyAction checks.
        sharedFilesFragment.viewModel = new SharedFilesFragment.SharedFilesViewModel((IrisActivity) sharedFilesFragment.getActivity(), sharedFilesFragment.getArguments() != null ? (Key) sharedFilesFragment.getArguments().getParcelable("groupKey") : null);
        return sharedFilesFragment.viewModel;
    }

    FragmentViewModelFactory(SharedFilesFragment sharedFilesFragment) {
        this.fragment = sharedFilesFragment;
    }
}
