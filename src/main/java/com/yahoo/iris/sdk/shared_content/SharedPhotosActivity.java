/*
 * Shows the photos shared in a conversation. start launches it through the base class with this
 * class as the target, and fragmentCreator builds a SharedPhotosFragment from the launching
 * intent's extras. Between onResume and onPause a subscriber is registered on the EventBus. Each
 * SharedPhotoClickedEvent it receives opens the slideshow at the event's media key and sort key,
 * so events delivered while paused are not handled here.
 */
package com.yahoo.iris.sdk.shared_content;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.slideshow.SharedPhotosSlideshowActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.Lazy;

/**
 * Shows the photos and videos shared in a conversation as a grid; a tapped one opens the
 * slideshow over all of them, starting there.
 */
public class SharedPhotosActivity extends SharedContentActivity {
    Lazy<EventBus> eventBusLazy;
    /**
     * There is one subscriber per activity, so register and unregister act on the same object.
     */
    private final SharedPhotoClickedSubscriber sharedPhotoClickedSubscriber = new SharedPhotoClickedSubscriber();

    public static void start(Activity activity, Key groupKey) {
        start(activity, groupKey, SharedPhotosActivity.class);
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    final Function0<Fragment> fragmentCreator() {
        return () -> SharedPhotosFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBusLazy.get().register(sharedPhotoClickedSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBusLazy.get().unregister(sharedPhotoClickedSubscriber);
    }

    public class SharedPhotoClickedSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SharedPhotosViewHolder.SharedPhotoClickedEvent event) {
            // Delivered on the main thread; only mediaKey and sortKey are passed on, and the
            // event's groupKey is not used.
            SharedPhotosSlideshowActivity.launch(SharedPhotosActivity.this, ConversationItemHelper.MediaItemModel.fromKey(event.mediaKey), event.sortKey);
        }
    }
}
