package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the two lazy fields of a ReactionRowViewModel; the view model's constructor calls this
 * before binding any function that reads them.
 */
public final class ReactionRowViewModelInjector implements MembersInjector {
    private final Provider<ToastUtils> formatter;
    private final Provider<PhotoLoader> timeFormatter;

    private ReactionRowViewModelInjector(Provider<ToastUtils> formatter,
                                         Provider<PhotoLoader> timeFormatter) {
        // Assertions may be disabled, so these checks are not guaranteed to run.
        assert formatter != null;
        this.formatter = formatter;
        assert timeFormatter != null;
        this.timeFormatter = timeFormatter;
    }

    public static MembersInjector<ReactionRowHolder.ReactionRowViewModel> create(Provider<ToastUtils> formatter,
                                                                                 Provider<PhotoLoader> timeFormatter) {
        return new ReactionRowViewModelInjector(formatter, timeFormatter);
    }

    @Override
    public final void injectMembers(Object instance) {
        // Null is rejected explicitly; a non-null instance of the wrong type still fails with
        // ClassCastException on the casts below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((ReactionRowHolder.ReactionRowViewModel) instance).formatter = dagger.internal.DoubleCheck.lazy(this.formatter);
        ((ReactionRowHolder.ReactionRowViewModel) instance).timeFormatter = dagger.internal.DoubleCheck.lazy(this.timeFormatter);
    }
}
