/*
 * Dagger members injector for the share sheet view model: create stores a PhotoLoader provider and
 * an ErrorDrawableResolver provider, and injectMembers assigns each to the view model as its own
 * DoubleCheck lazy.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamInviteShareSheetViewModel_MembersInjector
        implements MembersInjector<TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel> {
    private final Provider<PhotoLoader> contextProvider;

    /**
     * Assigned to the view model's styleResolver field, which its constructor reads for the brand
     * and tint colours.
     */
    private final Provider<ErrorDrawableResolver> styleResolverProvider;

    private TeamInviteShareSheetViewModel_MembersInjector(
            Provider<PhotoLoader> contextProvider, Provider<ErrorDrawableResolver> styleResolverProvider) {
        // Skipped while $assertionsDisabled is true, as the static block sets it.
        if (!$assertionsDisabled && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!$assertionsDisabled && styleResolverProvider == null) {
            throw new AssertionError();
        }
        this.styleResolverProvider = styleResolverProvider;
    }

    public static MembersInjector<TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel> create(
            Provider<PhotoLoader> contextProvider, Provider<ErrorDrawableResolver> styleResolverProvider) {
        return new TeamInviteShareSheetViewModel_MembersInjector(contextProvider, styleResolverProvider);
    }

    @Override
    public void injectMembers(TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel instance) {
        if (instance == null) {
            // A null view model is rejected before any field is written.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // TeamPictureProvider reads contextProvider later, each time it builds the picture state.
        instance.contextProvider = dagger.internal.DoubleCheck.lazy(contextProvider);
        instance.styleResolver = dagger.internal.DoubleCheck.lazy(styleResolverProvider);
    }

    private static final boolean $assertionsDisabled;

    static {
        $assertionsDisabled = true;
    }
}
