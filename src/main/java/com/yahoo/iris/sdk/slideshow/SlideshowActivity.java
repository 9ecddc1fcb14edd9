/*
 * Full-screen host for viewing conversation media. onCreate reads an item media key or an item key
 * from the intent and wraps the key it uses in a MediaSource. It then adds the fragment that the
 * source builds into the slideshow container; if the key check fails it logs, reports a handled
 * exception and shows a fatal error. When items are ready, it adds a model query built from
 * DeletedStateFunc and DeletedStateBindAction, whose errors become the fatal loading error. While
 * resumed, an event handler toggles the toolbar, opens document previews and gates file downloads
 * behind the storage write permission, keeping the pending download id across recreation.
 */
package com.yahoo.iris.sdk.slideshow;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.ThemeProvider;
import com.yahoo.iris.sdk.ThemeResolver;
import com.yahoo.iris.sdk.conversation.docspad.events.ShowDocspadPreviewEvent;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.SlideshowActivityBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract activity for the slideshow.
 */
public abstract class SlideshowActivity extends IrisActivity {
    /**
     * Bus on which the event handler is registered between onResume and onPause.
     */
    EventBus eventRegistry;

    Lazy<ToastUtils> toastUtilsLazy;

    Lazy<PermissionsUtils> permissionsTracker;

    /**
     * Separate bus, used here only to publish FileDownloadGrantedEvent.
     */
    Lazy<EventBus2> eventBus27;

    Lazy<DocsPadStarter> docspadRouter;

    /**
     * A single handler instance for the activity's lifetime, so the unregister in onPause removes
     * exactly the object registered in onResume.
     */
    private final SlideshowEventHandler eventHandler = new SlideshowEventHandler();
    private SlideshowActivityBinding binding;

    /**
     * Set in onCreate before super.onCreate, and null when the key check failed. It is
     * package-visible because SlideshowMediaCallable reads it.
     */
    MediaSource mediaSource;
    /**
     * Path of a download waiting on the storage permission. It is cleared once the grant event is
     * published or when a permission result for another permission arrives.
     */
    private String fileDownloadId;

    @Override
    public final int getTheme(final boolean enablePlainOverlays) {
        final ThemeResolver themeProvider = ThemeProvider.getTransparentTheme();
        return themeProvider.getTheme(enablePlainOverlays);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (null != savedInstanceState) {
            // Restores a download that was still waiting for permission when the activity was
            // recreated.
            fileDownloadId = savedInstanceState.getString("fileDownloadId");
        }

        final Intent extras = getIntent();
        final ConversationItemHelper.MediaItemModel itemMediaKey = extras.getParcelableExtra("itemMediaKey");
        final ConversationItemHelper.MediaModel itemKey = extras.getParcelableExtra("item_key");
        boolean showViewMessage = extras.getBooleanExtra("showViewMessage", false);
        // A source is built only when this check passes. On failure the error is logged only if
        // the log level allows ERROR, while the handled exception is reported in every case.
        if (!PreconditionUtils.checkNotNull(PreconditionUtils.checkAtMostOneNonNull(itemKey, itemMediaKey), "SlideshowActivity created without a media/item key")) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("SlideshowActivity", "SlideshowActivity created without a media/item key");
            }
            YCrashManager.logHandledException(new IllegalStateException("SlideshowActivity created without a media/item key"));
            mediaSource = null;
        } else {
            // A media key takes precedence and also brings the sort key and view-message flag; for
            // example, an intent carrying only item_key yields a MediaModelSource.
            mediaSource = (itemMediaKey != null ? new MediaItemSource(this, itemMediaKey, getIntent().getParcelableExtra("itemMediaSortkey"), showViewMessage): new MediaModelSource(this, itemKey));
        }
        // super.onCreate runs the slideshow's query, which reads mediaSource, so it comes after it.
        super.onCreate(savedInstanceState);

        setTitle("");

        // Returns right after showing the error, so no fragment is added when there is no source.
        if (mediaSource == null) {
            showFatalActivityError(R.string.mischief_slideshow_loading_error);
            return;
        }

        // The fragment is created on demand by SlideshowMediaCallable, which calls
        // mediaSource.createFragment, and build places it into slideshow_fragment_holder.
        ActivityUtils.FragmentAdder fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = new SlideshowMediaCallable(this);
        fragmentAdder.activity = SlideshowActivity.this;
        // builder is the same FragmentAdder object, viewed as its parent type to set containerId
        // and cast back to call build.
        ActivityUtils.FragmentTransactionBuilder builder = fragmentAdder;
        builder.containerId = R.id.slideshow_fragment_holder;
        ((ActivityUtils.FragmentAdder) builder).build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so control, download and preview events posted while
        // paused are not handled by this activity.
        this.eventRegistry.register(this.eventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.eventRegistry.unregister(this.eventHandler);
    }

    @Override
    public final <T extends ViewDataBinding> void onBindingInflated(T dataBinding) {
        // Kept so the toolbar handler can reach the toolbar; the cast assumes this activity's
        // layout binding type.
        binding = (SlideshowActivityBinding) dataBinding;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_slideshow;
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home (back) icon closes the activity.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Subclasses decide which slideshow fragment shows a media item; in the shown code it is
     * called only from MediaItemSource.
     */
    protected abstract SlideshowFragment createSlideshowFragment(final ConversationItemHelper.MediaItemModel itemMediaKey, Key sortKey, boolean showViewMessage);

    @Override
    public final void onItemsReady(List<Releasable> modules, Bundle savedInstanceState) {
        super.onItemsReady(modules, savedInstanceState);
        // The result handler and the error handler are set on the builder before build, and the
        // built query joins the list of modules the base activity passed in.
        ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new DeletedStateFunc(this));
        builder.modelHandler = new DeletedStateBindAction(this);
        builder.errorHandler = new LoadingErrorAction(this);
        modules.add(builder.build());
    }

    /**
     * Chosen once in onCreate; it supplies both the deleted-state holder and the fragment to
     * display.
     */
    interface MediaSource {
        DeletedStateHolder createDeletedState();

        BaseFragment createFragment();
    }

    /**
     * Scope holding a shared variable that reports whether the shown media or item has been
     * deleted; which constructor runs depends on the key type the source holds.
     */
    static final class DeletedStateHolder extends Scope {
        final Variable<Boolean> deletedState;

        DeletedStateHolder(ConversationItemHelper.MediaItemModel itemMediaKey) {
            // IsDeletedFunc treats a null lookup result as deleted.
            ItemMedia media = ItemMedia.get(itemMediaKey.key);
            deletedState = newSharedVariable(new IsDeletedFunc(media));
        }

        DeletedStateHolder(ConversationItemHelper.MediaModel itemKey) {
            Item item = Item.get(itemKey.key);
            deletedState = newSharedVariable(new PictureDeletedCheck(item));
        }
    }

    public class SlideshowEventHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ControlsShowHideEvent event) {
            // The lazy value is fetched and discarded, and the static helper is called directly.
            SlideshowActivity.this.toastUtilsLazy.get();
            // The toolbar is made invisible rather than gone, so the layout does not shift.
            ToastUtils.setVisibleOrInvisible(binding.toolbar.toolbar, event.visible);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(FileDownloadRequestedEvent event) {
            // The path is stored first, so it survives the permission prompt and any recreation in
            // between.
            fileDownloadId = event.path;
            permissionsTracker.get();
            // With the permission already held, the grant event is published at once; otherwise
            // the outcome arrives in onRequestPermissionsResult.
            if (PermissionsUtils.hasPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                publishGrantedDownload();
            } else {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowDocspadPreviewEvent event) {
            docspadRouter.get().startDocsPad(SlideshowActivity.this, event.preview);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsTracker.get();
        // A result for any other permission drops the pending download. Only the first grant
        // result is checked, and a matching but denied result leaves fileDownloadId unchanged.
        if (!PermissionsUtils.isExpectedPermissionResult(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            fileDownloadId = null;
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            publishGrantedDownload();
        }
    }

    private void publishGrantedDownload() {
        // Publishes first and then clears the id, so each stored path produces at most one grant
        // event.
        eventBus27.get().post(new FileDownloadGrantedEvent(fileDownloadId));
        fileDownloadId = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, so a restore reads the current pending state.
        outState.putString("fileDownloadId", fileDownloadId);
    }

    /**
     * Starts the given slideshow subclass with a media key and a sort key. No item_key or
     * showViewMessage extra is set, so the started activity builds a MediaItemSource with the flag
     * false. Nothing starts if the activity precondition check fails.
     */
    protected static void launch(Activity activity, ConversationItemHelper.MediaItemModel itemMediaKey, Key sortKey, Class<?> activityType) {
        if (PreconditionUtils.checkNotNull(activity, "Activity cannot be null")) {
            Intent intent = new Intent(activity, activityType);
            intent.putExtra("itemMediaKey", itemMediaKey);
            intent.putExtra("itemMediaSortkey", sortKey);
            activity.startActivity(intent);
        }
    }
}
