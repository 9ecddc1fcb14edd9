/*
 * Hosts PhotoCropperFragment and turns its crop into the activity result. onCreate builds the
 * fragment from the "uri" extra and keeps it. LoadedSubscriber listens on the activity component's
 * event bus while the screen is resumed; on PhotoCropperLoadedEvent it sets loaded and rebuilds
 * the menu, so the done item becomes enabled. Done asks the fragment for the cropped media, and
 * the back icon cancels.
 */
package com.yahoo.iris.sdk.photo_cropper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Crops the photo given under "uri" to a square; "done" returns the crop under "media" with
 * RESULT_OK, as the media picker's result is read.
 */
public class PhotoCropperActivity extends IrisActivity {

    /**
     * Held as one instance so that onPause unregisters the same object onResume registered.
     */
    private final LoadedSubscriber loadedSubscriber = new LoadedSubscriber();
    /**
     * Kept from onCreate because the done action reads the crop from it.
     */
    private PhotoCropperFragment fragment;
    /** The done action is offered only once the photo is shown. */
    private boolean loaded;

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_photo_cropper;
    }

    @Override
    public final String getScreenName() {
        // The hosted fragment reports "photo_cropper".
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
        // getParcelableExtra gives null when the extra is absent, and that null is passed on to
        // the fragment.
        final Uri uri = getIntent().getParcelableExtra("uri");
        ActivityUtils.FragmentAdder<PhotoCropperFragment> fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = () -> PhotoCropperFragment.newInstance(uri);
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.photo_cropper_fragment_holder;
        fragment = fragmentAdder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus is looked up through ComponentHolder on each call rather than stored in a field.
        bus().register(loadedSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus().unregister(loadedSubscriber);
    }

    private EventBus bus() {
        return ComponentHolder.getComponent(this).getEventBus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, R.id.mischief_photo_cropper_done, Menu.NONE, R.string.mischief_photo_cropper_done);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Android calls this again after invalidateOptionsMenu, so the item starts disabled and is
        // enabled once the loaded event has set the flag.
        item.setEnabled(loaded);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back cancels without result data.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        if (item.getItemId() == R.id.mischief_photo_cropper_done) {
            final ParcelableValue media = fragment.getCroppedMedia();
            // Media without a value still travels under "media", but with RESULT_CANCELED, so only
            // a crop that has a value comes back as RESULT_OK.
            setResult(media.hasValue() ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("media", media));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class LoadedSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PhotoCropperLoadedEvent event) {
            loaded = true;
            invalidateOptionsMenu();
        }
    }
}
