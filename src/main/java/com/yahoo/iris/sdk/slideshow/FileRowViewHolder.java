/*
 * Builds the slideshow page for a file attachment. FileRowItem holds shared variables for the file
 * name, the document action data, the size subtitle and the preview image request. bindItem
 * subscribes a small action to each variable, and each action pushes its value into the
 * FilePreviewBinding views. FileInfoAction sets currentDocument, and the download state hangs on
 * it: the download callback and the granted-event subscriber act only on that document's
 * resourceId. onUnbind reverses what bindItem and FileInfoAction registered.
 */
package com.yahoo.iris.sdk.slideshow;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.download.MediaDownloader;
import com.yahoo.iris.sdk.download.MediaDownload;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import com.yahoo.iris.sdk.widget.video.IrisMediaController;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.FilePreviewBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the display of a file attachment in the slideshow. {@link FileRowItem} holds its state.
 */
public final class FileRowViewHolder extends MediaViewHolder {

    /**
     * Holds the per-attachment state. Each variable gets its value from a provider object, and any
     * holder bound to this item subscribes to it.
     */
    public static final class FileRowItem extends BaseMediaItem {

        dagger.Lazy<MediaUtils> mediaUtilsProvider;

        public final Variable<String> fileNameVariable;
        public final Variable<DocsPadStarter.DocsPadActionData> fileInfoVariable;
        public final Variable<String> subtitleVariable;
        public final Variable<SlideshowImageLoader.ImageLoadRequest> previewImageVariable;

        /**
         * The fileMeta parameter is the SlideshowImageLoader. It is handed to FileInfoProvider and
         * ItemMediaCall.
         */
        FileRowItem(IrisActivity activity, ItemMedia media, SlideshowImageLoader fileMeta, boolean showControls) {
            super(activity, media, fileMeta, showControls);

            // Injection must come first, because SubtitleProvider reads mediaUtilsProvider from
            // this item.
            activity.getActivityComponent().inject(this);
            final Application app = activity.getApplication();
            ImageLoaderHolder imageLoaderHolder = ComponentHolder.getComponent(app).getImageLoaderHolder();
            fileNameVariable = newSharedVariable(new FileNameProvider(media));
            fileInfoVariable = newSharedVariable(new FileInfoProvider(fileMeta, media));


            subtitleVariable = newSharedVariable(new SubtitleProvider(this, app, media));

            // The preview request is sized to the full display in pixels. For example, a 1080x1920
            // display passes width 1080 and height 1920 to ItemMediaCall.
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            previewImageVariable = newSharedVariable(new ItemMediaCall(media, fileMeta, screenWidth, screenHeight, imageLoaderHolder));
        }
    }

    /**
     * The package-private fields here are read by FileInfoAction, OpenFileClickListener,
     * PreviewImageAction and the other helper classes through their owner reference.
     */
    final FilePreviewBinding binding;

    /**
     * These lazies are filled by ActivityComponent.inject(this) in accept. Each get() resolves the
     * dependency when it is first needed.
     */
    dagger.Lazy<DocsPadStarter> docsPadStarterProvider;
    dagger.Lazy<SlideshowImageLoader> imageLoaderProvider;
    dagger.Lazy<ToastUtils> toastUtilsProvider;
    dagger.Lazy<MediaDownloader> mediaDownloaderProvider;
    dagger.Lazy<EventBus> busProvider;
    dagger.Lazy<EventBus2> eventBusProvider;
    dagger.Lazy<ActivityUtils> activityUtilsProvider;

    /**
     * Holds the document currently bound, or null when there is none. Its resourceId keys the
     * download callback and filters granted events, so it must be set before
     * registerDownloadListener is called.
     */
    DocsPadStarter.DocsPadActionData currentDocument;
    private final FileDownloadGrantedSubscriber downloadEventSubscriber;
    /**
     * A single listener is created per holder and reused for each document bound to it.
     */
    private final MediaDownloader.DownloadListener downloadListener;

    /**
     * Inflates the file row layout without attaching it to the parent, then sizes the root to the
     * whole display. For example, a 1080x1920 display yields layout params 1080 wide and 1920
     * tall, so each slideshow page fills the screen.
     */
    protected static FileRowViewHolder create(dagger.Lazy<DataBindingHelper2> holderFactoryProvider, ActivityComponent activityComponent, ViewGroup parent, IrisMediaController mediaController) {
        DataBindingHelper2 holderFactory = holderFactoryProvider.get();
        FilePreviewBinding binding = (FilePreviewBinding) holderFactory.inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_slideshow_file_row, parent, false);

        DisplayMetrics dm = parent.getResources().getDisplayMetrics();
        View root = binding.rootLayout;

        ViewGroup.LayoutParams lp = root.getLayoutParams();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        root.setLayoutParams(lp);

        return new FileRowViewHolder(binding, activityComponent, mediaController);
    }

    private FileRowViewHolder(FilePreviewBinding binding, ActivityComponent activityComponent, IrisMediaController mediaController) {
        // The providers used below must be set while the super constructor runs, because
        // activityUtilsProvider is read right after it.
        super(binding.getRoot(), activityComponent, mediaController);
        this.binding = binding;

        Activity activity = activityComponent.getActivity();
        activityUtilsProvider.get();
        // otherPadding is the action bar height plus 32dp, in pixels. For example, a 168 px action
        // bar and a 96 px margin give 264.
        int actionBarSize = ActivityUtils.getActionBarSize(activity);
        int margin32dp = activity.getResources().getDimensionPixelSize(R.dimen.mischief_margin_32dp);
        int otherPadding = actionBarSize + margin32dp;


        // inset the button and the preview by the action bar height plus 32dp
        ViewGroup.MarginLayoutParams openFileLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.openFileButton.getLayoutParams();
        // Only the button's bottom margin is replaced; its other three margins are kept.
        openFileLayoutParams.setMargins(openFileLayoutParams.leftMargin, openFileLayoutParams.topMargin, openFileLayoutParams.rightMargin, otherPadding);

        ViewGroup.MarginLayoutParams filePreviewLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.filePreview.getLayoutParams();
        // Only the preview's top margin is replaced, which keeps it below the action bar area.
        filePreviewLayoutParams.setMargins(filePreviewLayoutParams.leftMargin, otherPadding, filePreviewLayoutParams.rightMargin, filePreviewLayoutParams.bottomMargin);

        downloadEventSubscriber = new FileDownloadGrantedSubscriber();

        // Completion and failure are handled alike. Both stop the spinner and clear the callback
        // for the current resourceId, so a finished download leaves no listener behind.
        downloadListener = new MediaDownloader.DownloadListener() {
            @Override
            public void onComplete() {
                setLoadingState(false);
                unregisterDownloadListener();
            }

            @Override
            public void onFailed() {
                setLoadingState(false);
                unregisterDownloadListener();
            }
        };
    }

    @Override
    protected void bindItem(BaseMediaItem item) {
        FileRowItem fileRowItem = (FileRowItem) item;

        // This registration is paired with the unregister in onUnbind. A holder that is bound
        // again without being unbound would register the same subscriber twice.
        busProvider.get().register(downloadEventSubscriber);
        subscribe(fileRowItem.fileNameVariable, FileNameTextBinder.create(binding.fileName));
        // Each time fileInfoVariable emits, FileInfoAction swaps the download callback to the new
        // document and refreshes the loading state.
        subscribe(fileRowItem.fileInfoVariable, new FileInfoAction(this));
        subscribe(fileRowItem.subtitleVariable, SubtitleTextBinder.create(binding.fileDetails));
        subscribe(fileRowItem.previewImageVariable, new PreviewImageAction(this));
        // A tap anywhere on the page flips the slideshow controls.
        binding.rootLayout.setOnClickListener(new ToggleClickListener(this));
    }

    @Override
    protected void onUnbind() {
        // currentDocument is not cleared here. That lets unregisterDownloadListener find the last
        // document's resourceId and drop its callback.
        busProvider.get().unregister(downloadEventSubscriber);
        imageLoaderProvider.get().releaseImage(binding.filePreview);
        unregisterDownloadListener();
    }

    @Override
    protected void onBind() {
        // Hides the shared media controller whenever this page is bound.
        mediaController.hide();
    }

    @Override
    protected void accept(ActivityComponent visitor) {
        // Fills the dagger.Lazy fields above from the activity component.
        visitor.inject(this);
    }

    /**
     * Inverts controlsShown through setControlsShown.
     */
    final void toggleEnabled() {
        setControlsShown(!controlsShown);
    }

    /**
     * Does nothing when no document is bound. Otherwise it attaches downloadListener to this
     * document's resourceId in MediaDownloader.
     */
    final void registerDownloadListener() {
        if (currentDocument != null) {
            mediaDownloaderProvider.get().setCallback(currentDocument.resourceId, downloadListener);
        }
    }

    /**
     * Passes a null callback for the current resourceId. When currentDocument is null, it leaves
     * MediaDownloader untouched.
     */
    final void unregisterDownloadListener() {
        if (currentDocument != null) {
            mediaDownloaderProvider.get().setCallback(currentDocument.resourceId, null);
        }
    }

    /**
     * While loading, the button is disabled, its label is cleared and the progress view is shown.
     * When not loading, the button is enabled, the open-file label is restored and the progress
     * view is removed from layout.
     */
    final void setLoadingState(boolean isLoading) {
        binding.openFileButton.setEnabled(!isLoading);
        binding.openFileButton.setText(isLoading ? null : binding.openFileButton.getResources().getString(R.string.mischief_slideshow_btn_open_file));

        if (isLoading) {
            binding.progress.setVisibility(View.VISIBLE);
        } else {
            binding.progress.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. It reacts only to a granted event whose path equals the current
     * document's resourceId: it shows the loading state, leaves a crash breadcrumb, enqueues a
     * MediaDownload built from the document's resourceId, downloadUrl and title, and then attaches
     * the completion listener.
     */
    public class FileDownloadGrantedSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final FileDownloadGrantedEvent event) {
            // ignore events for any document other than the current one
            if (event.path == null || currentDocument == null || !event.path.equals(currentDocument.resourceId)) return;
            setLoadingState(true);
            YCrashManager.leaveBreadcrumb("DocsPadActionData: " + currentDocument.toString());
            mediaDownloaderProvider.get().enqueue(new MediaDownload(currentDocument.resourceId, currentDocument.downloadUrl, currentDocument.filePreviewTitle), null, true);
            registerDownloadListener();
        }
    }
}
