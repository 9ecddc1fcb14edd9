package com.yahoo.iris.sdk.share;

import android.os.Bundle;
import android.view.MenuItem;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.addMessage.MediaThumbnailViewHolder;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.share.events.SharedContentReadyEvent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives content shared from another app: the hosted {@link ShareWithIrisFragment} lets the
 * user choose a conversation and prepares the content, and this activity then opens that
 * conversation with the content ready to send.
 */
public class ShareWithIrisActivity extends IrisActivity {

    /**
     * Filled by component.inject in setComponent; unlike the two lazy fields, it is set directly.
     */
    EventBus eventBus24;
    Lazy<PermissionsUtils> permissionsProvider;
    Lazy<ToastUtils> resourceProvider;

    /**
     * One subscriber instance is kept so the object registered in onResume is the same one
     * unregistered in onPause.
     */
    private final ShareEventSubscriber eventSubscriber = new ShareEventSubscriber();

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_share_with_iris;
    }

    @Override
    public final String getScreenName() {
        // The hosted fragment reports "share".
        return "none";
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.FragmentAdder<ShareWithIrisFragment> fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = ShareWithIrisFragment::newInstance;
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.fragment_holder;
        fragmentAdder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscriber is registered only while the activity is resumed, so ready events are
        // handled only in that window.
        eventBus24.register(eventSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus24.unregister(eventSubscriber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar back icon set in createActionBarConfig finishes the share without
        // preparing anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * What was prepared for a share: the target conversation, the shared text, the prepared
     * attachments, whether the target is a new direct message, and the error to show, if any.
     */
    public static final class SharePayload {
        public final Key key;
        public final String name;
        public final ArrayList<MediaThumbnailViewHolder.MediaThumbnailData> items;
        public final boolean isDirect;
        public final String text;

        public SharePayload(Key key, String name, ArrayList<MediaThumbnailViewHolder.MediaThumbnailData> items,
                boolean isDirect, String text) {
            this.key = key;
            this.name = name;
            this.items = items;
            this.isDirect = isDirect;
            this.text = text;
        }
    }

    /** Opens the chosen conversation with the prepared content once it is ready. */
    public class ShareEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SharedContentReadyEvent event) {
            // Runs on the main thread. The payload goes to the home screen, and this activity then
            // finishes so back does not return to the picker.
            startActivity(HomeActivity.createIntentForShare(ShareWithIrisActivity.this, event.payload));
            finish();
        }
    }
}
