/*
 * Hosts the search screen. On creation it adds a store fragment under a tag and the search
 * fragment into the holder, and on Lollipop and later it sets a fade transition. While resumed,
 * one event handler is registered on two injected buses. That handler swaps in message-result
 * fragments on back-stacked transactions or opens a tapped result in another activity. The back
 * key and the toolbar home button both go through one routine: it pops a stacked fragment if there
 * is one, and otherwise clears the query and finishes after the transition.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.MenuItem;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.slideshow.ConversationItemSlideshowActivity;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends IrisActivity {
    /**
     * Both fields request the same EventBus type. The handler is registered on each in onResume
     * and unregistered from each in onPause, so events reach it only while the activity is
     * resumed.
     */
    @Inject Lazy<EventBus> eventBusProvider;
    @Inject Lazy<EventBus> resultsProvider;

    private SearchFragment searchFragment;
    SearchStoreFragment store;
    /**
     * The handler is created once per activity, so register and unregister receive the same
     * object.
     */
    private final SearchEventHandler eventHandler = new SearchEventHandler();

    /**
     * Starts a new instance from the given activity.
     */
    public static void start(Activity activity, android.support.v4.app.ActivityOptionsCompat options) {
        // Null guards
        if (!PreconditionUtils.checkNotNull(activity, "activity should not be null")) {
            // When the check reports a null activity, no intent is built or started.
            return;
        }

        Intent intent = new Intent(activity, SearchActivity.class);

        // When options are given they are converted to a bundle for the start call. With null
        // options the activity starts without an options bundle.
        if (options != null) {
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The store fragment is given a tag and no container id, and is kept in store so the rest
        // of the activity can reach it.
        ActivityUtils.FragmentAdder storeAdder = new ActivityUtils.FragmentAdder<>();
        storeAdder.fragmentCreator = () -> SearchStoreFragment.newInstance();
        storeAdder.activity = this;
        storeAdder.tag = "searchStore";
        store = (SearchStoreFragment) storeAdder.build();

        // The search fragment fills the holder that showFragment later replaces.
        // pruneFragmentListeners needs this reference to clear the input.
        ActivityUtils.FragmentAdder searchFragmentAdder = new ActivityUtils.FragmentAdder<>();
        searchFragmentAdder.fragmentCreator = SearchFragment::newInstance;
        searchFragmentAdder.activity = this;
        searchFragmentAdder.containerId = R.id.search_fragment_holder;
        searchFragment = (SearchFragment) searchFragmentAdder.build();

        // Window transitions exist only from Lollipop on. Excluding the status bar background
        // keeps it from fading with the content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Transition transition = new Fade();
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            getWindow().setExitTransition(transition);
            getWindow().setEnterTransition(transition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBusProvider.get().register(eventHandler);
        resultsProvider.get().register(eventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBusProvider.get().unregister(eventHandler);
        resultsProvider.get().unregister(eventHandler);
    }

    @Override
    public final void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final IrisActivity.ActivityConfig createActionBarConfig() {
        IrisActivity.ActivityConfig.ActivityConfigBuilder builder = new IrisActivity.ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_search;
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is handled exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            pruneFragmentListeners();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pruneFragmentListeners alone decides whether to
        // pop a fragment or finish.
        pruneFragmentListeners();
    }

    public class SearchEventHandler {
        /**
         * Shows all results when the ShowAllResultsTappedEvent is received.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowAllResultsTappedEvent event) {
            showFragment(MessagesSearchFragment.newRecentMessagesInstance());
        }

        /**
         * Opens the tapped result in a slideshow if it has a media item, else in a preview.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SearchResultMessageTappedEvent event) {
            if (event.item != null) {
                ConversationItemSlideshowActivity.launch(SearchActivity.this, event.item);

            } else {
                SearchPreviewActivity.start(SearchActivity.this,
                        event.groupKey, event.postedItemKey, event.team, event.group, event.groupType);
            }
        }

        /**
         * Shows the message results for the tapped summary result.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SummaryResultTappedEvent event) {
            showFragment(MessagesSearchFragment.newInstance(event.name, event.conversationId, event.isOneOnOne));
        }
    }

    /**
     * Replacing the holder and adding the transaction to the back stack means one pop in
     * pruneFragmentListeners undoes each result list. The null name means the entry carries no
     * name.
     */
    final void showFragment(MessagesSearchFragment fragment) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.search_fragment_holder, fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    private void pruneFragmentListeners() {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // Example: after one summary tap the stack holds one entry. The first back press pops back
        // to the search fragment. The second finds zero entries, so it clears the input and
        // finishes.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            searchFragment.binding.searchInput.setText("");
            android.support.v4.app.ActivityCompat.finishAfterTransition(this);
        }
    }
}
