/*
 * Exposes one conversation item's first link preview as observable fields for data binding. The
 * constructor injects lazy services, prepares a tinted placeholder and a tint color, then wraps an
 * ItemLinkPreviewFunc in one shared variable and binds each field to a small Func0 that reads it.
 * Text fields have matching presence Integers, and the static helpers below keep the thumbnail,
 * margin and logo checks consistent. Click listeners reach back into this object for its services
 * and context.
 */
package com.yahoo.iris.sdk.conversation;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

@SuppressWarnings({"unused"})
public final class LinkPreviewViewModel extends ReactiveBuilder<LinkPreviewViewModel> {

    final IrisActivity context;

    // These Lazy fields are filled by component.inject in the constructor, which is why they are
    // non-final; funcs and listeners reach them through this object.
    Lazy<ErrorDrawableResolver> imageLoader;

    Lazy<PhotoLoader> imageLoaderProvider;

    Lazy<UrlOpener> linkOpener;

    Lazy<ToastUtils> previewUpdater;

    Lazy<EventBus2> eventBus;

    public final ObservableInt hasPreview;
    public final ObservableField<String> title;
    public final ObservableInt hasTitle;
    public final ObservableField<String> author;
    public final ObservableInt hasAuthor;
    public final ObservableField<String> body;
    public final ObservableInt hasBody;
    public final ObservableField<String> price;
    public final ObservableInt hasPrice;
    public final ObservableField<Uri> domainLogoUri;
    public final ObservableInt hasDomainLogo;
    public final ObservableField<IrisView.IrisViewState> thumbnailImage;
    public final ObservableInt hasThumbnails;
    public final ObservableInt hasNoThumbnails;
    public final ObservableInt contentMargin;

    // Null when the preview is absent, or, for the link listener, when its url is empty, so the
    // bound view gets no listener in those cases.
    public final ObservableField<View.OnClickListener> linkClickListener;
    public final ObservableField<View.OnClickListener> actionsClickListener;

    public final int tintColor;

    final Drawable placeholderDrawable;

    public LinkPreviewViewModel(Item item, IrisActivity context) {
        // Allows thumbnails and uses the mischief_style_ui_color_2 attribute by default.
        this(item, context, true, R.attr.mischief_style_ui_color_2);
    }

    public LinkPreviewViewModel(Item item, IrisActivity context, boolean allowsThumbnails, int colorResId) {
        this.context = context;

        final ActivityComponent component = context.getActivityComponent();
        // Must run before the Lazy fields are used below, since they stay null until injected.
        component.inject(this);

        this.previewUpdater.get();

        LayerDrawable layerDrawable = (LayerDrawable)context.getDrawable(R.drawable.mischief_link_enhancer_empty_photo);
        // mutate() gives this layer its own state, so tinting it leaves other drawables loaded
        // from the same resource untouched.
        Drawable link = layerDrawable.findDrawableByLayerId(R.id.link_bitmap).mutate();
        final int tintColorAttrId = ToastUtils.resolveThemeAttrId(context, R.attr.mischief_style_tint_icon_color_2);
        Drawable wrappedDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(link);
        ToastUtils.tintDrawableWithColor(context, wrappedDrawable, tintColorAttrId);
        // Assigned before any func is created, so ThumbnailImageFunc always sees it set.
        placeholderDrawable = layerDrawable;
        tintColor = imageLoader.get().getErrorColor(component.getActivity(), colorResId);

        // Every func below shares this variable, so all fields derive from the same preview.
        Variable<LinkPreview> linkPreview = newVariable(new ItemLinkPreviewFunc(item));

        hasPreview = bindInt(new PreviewPresentFunc(this, linkPreview));
        title = bindValue(new TitleFunc(linkPreview));
        hasTitle = bindInt(new HasTitleFunc(this, linkPreview));
        author = bindValue(new AuthorFunc(linkPreview));
        hasAuthor = bindInt(new HasAuthorFunc(this, linkPreview));
        body = bindValue(new BodyFunc(linkPreview));
        hasBody = bindInt(new HasBodyFunc(this, linkPreview));
        price = bindValue(new PriceFunc(linkPreview));
        hasPrice = bindInt(new HasPriceFunc(this, linkPreview));
        domainLogoUri = bindValue(new DomainLogoUriFunc(this, linkPreview));
        hasDomainLogo = bindInt(new DomainLogoPresentFunc(this, linkPreview));
        // Passing allowsThumbnails as false hides thumbnails and zeroes contentMargin, whatever
        // the preview holds.
        thumbnailImage = bindValue(new ThumbnailImageFunc(this, allowsThumbnails, linkPreview));
        hasThumbnails = bindInt(new ThumbnailsPresentFunc(this, allowsThumbnails, linkPreview));
        hasNoThumbnails = bindInt(new NoThumbnailsFunc(this, allowsThumbnails, linkPreview));
        contentMargin = bindInt(new ContentMarginFunc(this, allowsThumbnails, linkPreview, context));
        linkClickListener = bindValue(new LinkClickFunc(this, linkPreview));
        actionsClickListener = bindValue(new ActionsClickFunc(this, linkPreview, component, item));
    }

    // Shared by the logo Uri func and the logo presence func so both agree; a null preview or an
    // empty domainLogoUrl gives null.
    static Uri parseDomainLogoUri(LinkPreview preview) {
        if (preview != null && !TextUtils.isEmpty(preview.domainLogoUrl)) {
            return Uri.parse(preview.domainLogoUrl);
        }
        return null;
    }

    // Example: allowsThumbnails false with three thumbnails gives false, and true with an empty
    // array also gives false.
    static boolean hasThumbnails(boolean allowsThumbnails, LinkPreview preview) {
        return allowsThumbnails && preview != null && preview.thumbnails != null && preview.thumbnails.length > 0;
    }

    // Exact negation, so for any input exactly one of hasThumbnails and hasNoThumbnails is true.
    static boolean hasNoThumbnails(boolean allowsThumbnails, LinkPreview preview) {
        return !hasThumbnails(allowsThumbnails, preview);
    }
}
