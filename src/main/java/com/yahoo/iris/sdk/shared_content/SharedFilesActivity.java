/*
 * Activity that hosts the shared files fragment for one group. While the activity is resumed, a
 * subscriber sits on the event bus, and each media-tap event opens the slideshow activity at the
 * tapped item's key.
 */
package com.yahoo.iris.sdk.shared_content;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.conversation.ConversationItemMediaTappedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.slideshow.ConversationItemSlideshowActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.Lazy;

/**
 * Lists the files shared in a conversation; a tapped file opens in the slideshow.
 */
public class SharedFilesActivity extends SharedContentActivity {
    /**
     * Package-visible so that the activity component can set it when setComponent calls inject.
     */
    Lazy<EventBus> eventBusLazy;
    Lazy<ErrorDrawableResolver> errorDrawableResolverLazy;
    /**
     * A single instance for the activity's lifetime, so onPause unregisters the same object that
     * onResume registered.
     */
    private final MediaTappedSubscriber mediaTappedSubscriber = new MediaTappedSubscriber();

    public static void start(Activity activity, Key groupKey) {
        start(activity, groupKey, SharedFilesActivity.class);
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    final Function0<Fragment> fragmentCreator() {
        // Fragment creation is handed to a SharedFilesExtrasProvider built with this activity.
        return new SharedFilesExtrasProvider(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so taps are handled only while
        // the activity is in the foreground.
        eventBusLazy.get().register(mediaTappedSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBusLazy.get().unregister(mediaTappedSubscriber);
    }

    public class MediaTappedSubscriber {
        /**
         * ThreadMode.MAIN delivers the event on the main thread, where starting another activity
         * is allowed.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConversationItemMediaTappedEvent event) {
            // The same event key both builds the media model and is passed on to the slideshow.
            ConversationItemSlideshowActivity.launchWithKey(SharedFilesActivity.this, ConversationItemHelper.MediaItemModel.fromKey(event.key), event.key);
        }
    }
}
