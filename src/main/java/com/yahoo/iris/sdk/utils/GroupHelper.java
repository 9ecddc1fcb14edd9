/*
 * Maps groups to display titles, type codes and icon drawables, and runs a per-group data fetch
 * through GroupDataFetcher. build() on the Builder starts the first fetch at once. The fetch,
 * then, complete and error handlers are separate classes that read and write the fetcher's
 * package-private fields, so the refetch and sync-barrier state lives on the fetcher. close() ends
 * whichever fetch or wait is still running.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.utils.functions.function.Function2;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.android.mischief.R;

public final class GroupHelper {

    /**
     * Expects a non-null group: one-on-one groups take the other member's full display name, all
     * others their own name.
     */
    public static String getGroupTitle(Group g) {
        return g.getOneOnOne() ? g.getDefaultGroupOtherUser().getFullDisplayName() : g.getName();
    }

    // Icon type: 0 one-on-one, 1 lounge, 2 private, 3 any other group
    public static int getGroupIconRes(Group group) {
        final int type;
        // Checks run in this order, so a one-on-one group also flagged lounge or private still
        // gets type 0; null gets 3.
        if (group != null && group.getOneOnOne()) {
            type = 0;
        } else if (group != null && group.getIsLounge()) {
            type = 1;
        } else if (group != null && group.getIsPrivate()) {
            type = 2;
        } else {
            type = 3;
        }
        return getTypeIconRes(type);
    }

    // Group type: 1 lounge, 3 private, 2 any other group
    public static int getGroupType(Group group) {
        // A group flagged both lounge and private reports 1 because the lounge check comes first.
        if (group != null) {
            if (group.getIsLounge()) {
                return 1;
            }
            if (group.getIsPrivate()) {
                return 3;
            }
        }
        return 2;
    }

    /**
     * Takes the codes from getGroupIconRes; any code other than 0, 1 or 2 gets the hashtag icon.
     */
    public static int getTypeIconRes(int type) {
        switch (type) {
            case 0:
                return R.drawable.mischief_ic_message_14;
            case 1:
                return R.drawable.mischief_ic_lounge_14;
            case 2:
                return R.drawable.mischief_ic_lock_14;
            default:
                return R.drawable.mischief_ic_hashtag_14;
        }
    }

    /**
     * Code 1 gives the lounge icon and code 2 the hashtag icon; every other code, including 0 and
     * 3, gives the lock icon.
     */
    public static int getLargeTypeIconRes(int type) {
        switch (type) {
            case 1:
                return R.drawable.mischief_ic_lounge_24;
            case 2:
                return R.drawable.mischief_ic_hashtag_24;
            default:
                return R.drawable.mischief_ic_lock_24;
        }
    }

    public static final class GroupDataFetcher<T> implements Releasable {

        final String groupKey;
        final Session session;
        final Application application;
        final Function2<Globals, Group, T> dataFunction;
        final ActionCallback<T> resultAction;
        final ActionCallback<Exception> errorAction;
        final ActionCallback<GroupDataFetcher<T>> completeAction;
        final Action startAction;
        final String fetchTag;

        /**
         * Replaced by each startFetch() and cleared by FetchCompleteAction or close().
         */
        DataFetcher<T> activeSubscription;
        /**
         * Set by SyncBarrierAction for the one-time group wait; cleared by ClearRefetchAction or
         * close().
         */
        ActionWithCallbackRunner refetchSubscription;
        /**
         * While true, FetchCompleteAction neither closes the subscription nor calls
         * completeAction, so completion is reported after the refetch.
         */
        boolean refetchPending;
        /**
         * Once set, a later null result goes to resultAction instead of starting another wait.
         */
        boolean syncBarrierPassed;

        public static <T> Builder<T> builder(Session session, Application application, String groupKey) {
            PreconditionUtils.checkAllNonNullOfThree(session, application, groupKey,
                    "None of the parameters may be null");
            return new Builder<>(session, application, groupKey);
        }

        /**
         * Starts fetching inside the constructor, so every handler must already be on the builder.
         */
        GroupDataFetcher(Builder<T> builder) {
            this.groupKey = builder.groupKey;
            this.session = builder.session;
            this.application = builder.application;
            this.dataFunction = builder.dataFunction;
            this.resultAction = builder.resultAction;
            this.startAction = builder.startAction;
            this.errorAction = builder.errorAction;
            this.completeAction = builder.completeAction;
            this.fetchTag = builder.fetchTag;
            startFetch();
        }

        /**
         * Builds a new keep-alive DataFetcher whose four handlers are bound to this fetcher. It is
         * called from the constructor and again by the restart after a successful group wait.
         */
        void startFetch() {
            DataFetcher.DataFetcherBuilder builder = DataFetcher.builder(session)
                    .withKeepAlive("GroupDataFetcherWithSyncBarrierFirstFetch_" + fetchTag, KeepAliveService.DEFAULT_KEEP_ALIVE, application);
            builder.fetchFunc = new GroupLookupFunc(this);
            builder.thenHandler = new SyncBarrierAction(this);
            builder.completeHandler = new FetchCompleteAction(this);
            builder.errorHandler = new FetchErrorAction(this);
            activeSubscription = builder.build();
        }

        /**
         * Nulls both references, so a repeated close() does nothing more.
         */
        @Override
        public void close() {
            if (activeSubscription != null) {
                activeSubscription.close();
                activeSubscription = null;
            }
            if (refetchSubscription != null) {
                refetchSubscription.cancel();
                refetchSubscription = null;
            }
        }

        /**
         * build() requires dataFunction, resultAction and errorAction. The other handlers may stay
         * null, and a null fetchTag appears as "null" in keep-alive names.
         */
        public static final class Builder<T> {

            final String groupKey;
            final Session session;
            final Application application;

            public Function2<Globals, Group, T> dataFunction;
            public ActionCallback<T> resultAction;
            public ActionCallback<Exception> errorAction;
            public ActionCallback<GroupDataFetcher<T>> completeAction;
            public Action startAction;
            public String fetchTag;

            Builder(Session session, Application application, String groupKey) {
                PreconditionUtils.checkAllNonNullOfThree(session, application, groupKey,
                        "None of the parameters may be null");
                this.groupKey = groupKey;
                this.session = session;
                this.application = application;
            }

            public final GroupDataFetcher<T> build() {
                PreconditionUtils.checkAllNonNullOfThree(dataFunction, resultAction, errorAction,
                        "execute, result, and error handlers are required");
                return new GroupDataFetcher<>(this);
            }
        }
    }

}
