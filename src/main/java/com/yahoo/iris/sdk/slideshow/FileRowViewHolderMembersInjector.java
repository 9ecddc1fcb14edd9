/*
 * Fills the seven injected fields of a FileRowViewHolder from seven providers. create hands the
 * providers to the private constructor, which null-checks and stores each one. injectMembers then
 * writes the holder's fields: eventBus is resolved at once, and every other field gets a
 * DoubleCheck lazy, so those services are obtained only on the holder's first get().
 * eventBus2Provider feeds two fields, and field names do not always match provider names, so the
 * assignment list defines the wiring.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.download.MediaDownloader;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a FileRowViewHolder after it is constructed. Instances come only
 * from create(), because the constructor is private.
 */
public final class FileRowViewHolderMembersInjector implements MembersInjector<FileRowViewHolder> {
    /**
     * Feeds two holder fields: eventBus, which is resolved during injection, and eventBusProvider,
     * which is wrapped lazily.
     */
    private final Provider<EventBus2> eventBus2Provider;
    private final Provider<DocsPadStarter> docsPadStarterProvider;
    private final Provider<SlideshowImageLoader> slideshowImageLoaderProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<MediaDownloader> mediaDownloaderProvider;
    /**
     * Provides the EventBus type, which is distinct from EventBus2, and ends up in the holder's
     * busProvider field.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ActivityUtils> activityUtilsProvider;

    /**
     * Each call rewrites every field and installs new lazy wrappers. eventBus2Provider.get() is
     * the first write, so if it throws, none of the seven fields is set.
     */
    @Override
    public final void injectMembers(FileRowViewHolder instance) {
        // A null target is rejected before any field is written, so no target is left partly
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only this field receives an instance resolved now. Every other field receives the result
        // of dagger.internal.DoubleCheck.lazy applied to its provider.
        instance.eventBus = this.eventBus2Provider.get();
        // Change a field and its provider together.
        instance.docsPadStarterProvider = dagger.internal.DoubleCheck.lazy(this.docsPadStarterProvider);
        // slideshowImageLoaderProvider ends up in imageLoaderProvider; the field name and the
        // provider name differ.
        instance.imageLoaderProvider = dagger.internal.DoubleCheck.lazy(this.slideshowImageLoaderProvider);
        instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        instance.mediaDownloaderProvider = dagger.internal.DoubleCheck.lazy(this.mediaDownloaderProvider);
        instance.busProvider = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
        // Uses the same provider as the eventBus field above, in its wrapped form.
        instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.eventBus2Provider);
        instance.activityUtilsProvider = dagger.internal.DoubleCheck.lazy(this.activityUtilsProvider);
    }

    private FileRowViewHolderMembersInjector(Provider<EventBus2> eventBus2Provider,
                                      Provider<DocsPadStarter> docsPadStarterProvider,
                                      Provider<SlideshowImageLoader> slideshowImageLoaderProvider,
                                      Provider<ToastUtils> toastUtilsProvider,
                                      Provider<MediaDownloader> mediaDownloaderProvider,
                                      Provider<EventBus> eventBusProvider,
                                      Provider<ActivityUtils> activityUtilsProvider) {
        // assertionsOff is true, so the && short-circuits and the provider is never compared with
        // null. Each check below behaves the same way.
        if (!assertionsOff && eventBus2Provider == null) {
            throw new AssertionError();
        }
        this.eventBus2Provider = eventBus2Provider;
        if (!assertionsOff && docsPadStarterProvider == null) {
            throw new AssertionError();
        }
        this.docsPadStarterProvider = docsPadStarterProvider;
        if (!assertionsOff && slideshowImageLoaderProvider == null) {
            throw new AssertionError();
        }
        this.slideshowImageLoaderProvider = slideshowImageLoaderProvider;
        if (!assertionsOff && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsOff && mediaDownloaderProvider == null) {
            throw new AssertionError();
        }
        this.mediaDownloaderProvider = mediaDownloaderProvider;
        if (!assertionsOff && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
        if (!assertionsOff && activityUtilsProvider == null) {
            throw new AssertionError();
        }
        this.activityUtilsProvider = activityUtilsProvider;
    }

    /**
     * This is the only public way to build the injector. All seven parameter types are distinct,
     * including EventBus2 and EventBus, so passing two providers in swapped positions does not
     * compile.
     */
    public static MembersInjector<FileRowViewHolder> create(Provider<EventBus2> eventBus2Provider,
                                                            Provider<DocsPadStarter> docsPadStarterProvider,
                                                            Provider<SlideshowImageLoader> slideshowImageLoaderProvider,
                                                            Provider<ToastUtils> toastUtilsProvider,
                                                            Provider<MediaDownloader> mediaDownloaderProvider,
                                                            Provider<EventBus> eventBusProvider,
                                                            Provider<ActivityUtils> activityUtilsProvider) {
        // Forwards the arguments in the constructor's order.
        return new FileRowViewHolderMembersInjector(eventBus2Provider, docsPadStarterProvider, slideshowImageLoaderProvider, toastUtilsProvider, mediaDownloaderProvider, eventBusProvider, activityUtilsProvider);
    }

    /**
     * Fixed to true in the static block, so the constructor's null checks never throw and a null
     * provider is stored as given.
     */
    private static final boolean assertionsOff;
    static {
        // The static initializer runs once, when the class is initialized and before any
        // constructor call, so the checks always see true.
        assertionsOff = true;
    }
}
