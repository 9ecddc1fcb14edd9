/*
 * Base action sheet for one team member. newInstance stores the member's key and name, and whether
 * the member is the current user, in the arguments, then shows the sheet. populateRows reads them
 * back and starts a DataFetcher whose fetch step asks the subclass's createAction for a
 * MemberAction. When that result arrives, a View Profile row is always bound, and a Remove row
 * only for a removable member other than the current user; each row's click runs its action and
 * dismisses the sheet. The fetcher is kept in actionsResult, which FetchSuccessHandler clears on
 * completion and onDestroy closes otherwise.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.dialogs.BaseActionSheetFragment;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * Fragment that presents member actions for a Team.
 */
public abstract class MemberActionsFragment extends BaseActionSheetFragment {

    /**
     * Instantiates a new instance of the MemberActionsFragment with the provided {@link Key} and member name, and shows it
     */
    public static <T extends MemberActionsFragment> T newInstance(final Function0<T> initialization, final android.support.v4.app.FragmentManager fragmentManager, final boolean currentMember, final Key memberKey, final String memberName) {
        // The caller's Function0 picks the concrete subclass, which lets this static method return
        // type T.
        T fragment = initialization.call();
        final Bundle args = new Bundle();
        // These three keys must match the ones getTitle and populateRows read back; a misspelt key
        // reads as false or null.
        args.putBoolean("isMe", currentMember);
        args.putParcelable("memberKey", memberKey);
        args.putString("memberName", memberName);
        fragment.setArguments(args);
        // The tag is the same string FetchErrorHandler uses as its log tag.
        fragment.show(fragmentManager, "ManageMembersActionsFragment");
        return fragment;
    }

    @Override
    public final String getTitle() {
        return getArguments().getString("memberName");
    }

    @Override
    public final void populateRows(final ViewGroup rowContainer, final LayoutInflater inflater) {
        Bundle args = getArguments();

        // Unwrap arguments
        boolean currentMember = args.getBoolean("isMe");
        final Key memberKey = args.getParcelable("memberKey");
        final String memberName = args.getString("memberName");

        // The fetch runs createAction through MemberActionFactory; the then, error and complete
        // handlers below receive its outcome.
        DataFetcher.DataFetcherBuilder builder = DataFetcher.builder(sessionProvider.get());
        builder.fetchFunc = new MemberActionFactory(this, memberKey);
        builder.thenHandler = (Action1<MemberAction>) memberAction -> {
                final int iconTint = ToastUtils.resolveThemeAttrId(inflater.getContext(), R.attr.mischief_style_tint_icon_color_1);
                // View Profile uses the key carried by the MemberAction, while Remove below uses
                // the key from the arguments.
                final Key key = memberAction.memberKey;

                // View Profile
                bindAction(
                    createRow(rowContainer, inflater, viewProfileActionId, R.string.mischief_grp_settings_action_view_profile, R.drawable.mischief_ic_profile, iconTint),
                    new ViewProfileAction(this, key));

                // Example: isMe true, or removable false, skips this block and leaves View Profile
                // as the only row.
                if (!currentMember && memberAction.removable) {
                    final String title = memberAction.title;
                    final int dialogRes = memberAction.dialogTitleRes;
                    final int messageRes = memberAction.messageRes;

                    // Remove
                    bindAction(
                        createRow(rowContainer, inflater, removeMemberActionId, R.string.mischief_grp_settings_action_remove_member, R.drawable.mischief_ic_remove_people, iconTint),
                        new ConfirmRemoveMemberAction(this, dialogRes, memberName, title, messageRes, memberKey));
                }
            };
        builder.errorHandler = new FetchErrorHandler(this);
        builder.completeHandler = new FetchSuccessHandler(this);
        // Kept so FetchSuccessHandler or onDestroy can close the fetcher.
        actionsResult = builder.build();
    }

    @Override
    public final void inject(final ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Called on each fetch through MemberActionFactory; the subclass decides the title,
     * removability and dialog resources for the member.
     */
    public abstract MemberAction createAction(final Key memberKey);

    @Override
    public final boolean hasImages() {
        return true;
    }

    private void bindAction(final View view, final Action action) {
        // When the check fails for a null row view, nothing is bound or shown for that action.
        if (!PreconditionUtils.checkNotNull(view, "Action view cannot be null")) {
            return;
        }

        view.setOnClickListener(new ActionClickListener(this, action));
        // The row becomes visible only after its listener is attached.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Null when injection never ran, in which case the fetcher is not closed here.
        if (subscriptionsProvider != null) {
            subscriptionsProvider.get();
            // If FetchSuccessHandler has already run, actionsResult is null at this point.
            ScopeUtils.closeQuietly(actionsResult);
        }
    }

    protected static final class MemberAction {
        final String title;
        protected final Key memberKey;
        final boolean removable;
        final int dialogTitleRes;
        final int messageRes;

        MemberAction(final String title, final Key memberKey, final boolean removable, final int dialogTitle, final int message) {
            this.title = title;
            this.memberKey = memberKey;
            this.removable = removable;
            // Example: a non-empty title selects the fixed remove dialog title; a null or empty
            // title uses the dialogTitle argument.
            this.dialogTitleRes = !TextUtils.isEmpty(title) ? R.string.mischief_grp_settings_remove_dialog_title : dialogTitle;
            this.messageRes = message;
        }
    }

    /**
     * String.hashCode is fully specified, so these row ids are the same on every run; they are
     * passed to createRow to identify the two rows.
     */
    private static final int viewProfileActionId = "view_profile".hashCode();
    private static final int removeMemberActionId = "remove_member".hashCode();

    /**
     * Set by MemberActionsFragmentInjector; each Lazy produces its value on the first get.
     */
    Lazy<Session> sessionProvider;
    Lazy<ScopeUtils> subscriptionsProvider;
    EventBus2 eventBus;
    Lazy<AnalyticsTracker> analyticsProvider;

    /**
     * Set by populateRows and reset to null by FetchSuccessHandler once the fetch completes.
     */
    DataFetcher<MemberAction> actionsResult;
}
