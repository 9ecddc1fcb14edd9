/*
 * Builds the view state for a media drawer row from a Variable holding an optional Media. The
 * placeholder icon is chosen by a type name. That name is the media's download type after mapping
 * through NonEmptyStringFunc, and if that optional is empty it falls back to the MIME type of the
 * file metadata. The builder then gets a fit-center transform, a minimum height from resources and
 * an enabled flag. The image loader and photo loader come from providers on
 * ConversationMediaState.
 */
package com.yahoo.iris.sdk.conversation;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the drawer {@link com.yahoo.iris.sdk.widget.IrisView.IrisViewState} for the variable's media.
 */
final class DrawerViewFunc implements Func0<IrisView.IrisViewState> {
    private final ConversationMediaState conversation;
    private final Variable<CompatOptional<Media>> variable;
    private final Resources resources;

    @Override
    public final IrisView.IrisViewState call() {
        // Null when there is no CompatOptional at all. An empty CompatOptional still yields a drawer.
        if (variable.get() == null) {
            return null;
        }

        CompatOptional<String> mediaName = variable.get()
                .map(Media::getDownloadMediaType)
                .map(NonEmptyStringFunc.INSTANCE);

        conversation.imageLoaderHolderProvider.get();
        // orElse receives an already computed value, so the file-metadata read and MIME lookup run
        // on every call, even when the download type is used.
        String name = mediaName.orElse(ImageLoaderHolder.getMimeType(ConversationMediaState.readFileMeta(variable.get())));
        Drawable drawable = conversation.imageLoaderHolderProvider.get().getIcon(name, 2);

        // The capacity of one matches the single transform added below.
        List<Transforms.Transform> transforms = new ArrayList<>(1);
        transforms.add(Transforms.getFitCenterTransform());

        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(conversation.photoLoaderProvider.get());
        // An empty CompatOptional leaves media null, while the drawable still comes from the fallback name.
        builder.media = variable.get().orElse(null);
        // setMinHeight and addTransformations return a builder, which is reassigned so the values
        // they set are carried through to build.
        builder = builder.setMinHeight(resources.getDimensionPixelSize(R.dimen.iris_conversation_row_image_drawer_height));
        builder.placeholder = drawable;
        builder = builder.addTransformations(transforms);
        builder.enabled = true;
        return builder.build();
    }

    DrawerViewFunc(ConversationMediaState conversation, Variable<CompatOptional<Media>> variable, Resources resources) {
        this.conversation = conversation;
        this.variable = variable;
        this.resources = resources;
    }
}
