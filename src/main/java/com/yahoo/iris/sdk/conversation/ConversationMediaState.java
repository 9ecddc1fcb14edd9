/*
 * Builds the reactive state behind one media attachment in a conversation item. The constructor
 * injects the lazy helpers first, because function objects such as MediaKindFunc read them back
 * through this instance when they are evaluated. Each public Variable is made in the given scope
 * from a function object. The file metadata variable feeds both fileName and viewState, and one
 * send-complete condition variable feeds both the actions and the click listener.
 */
package com.yahoo.iris.sdk.conversation;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import com.yahoo.iris.sdk.widget.IrisView;

import dagger.Lazy;

@SuppressWarnings({ "unused" })
public final class ConversationMediaState {
    Lazy<PhotoLoader> photoLoaderProvider;
    Lazy<ConversationItemHelper> itemHelperProvider;
    Lazy<ResourceUtils> resourceUtilsProvider;
    Lazy<EventBus2> eventBusProvider;
    Lazy<ToastUtils> toastUtilsProvider;
    Lazy<ImageLoaderHolder> imageLoaderHolderProvider;

    public final int columnCount;

    public final Variable<View.OnClickListener> clickListener;
    public final Variable<Integer> visibility;
    /**
     * aspectRatio to apply to the image
     */
    public final Variable<Float> aspectRatio;
    public final Variable<ActionsModel> actionsVariable;
    public final Variable<IrisView.IrisViewState> viewState;
    public final Variable<String> fileName;
    public final Variable<Integer> sizeVariable;

    public ConversationMediaState(@NonNull Scope scope,
            @NonNull final ItemMedia itemMedia, @NonNull IrisActivity activity) {
        ActivityComponent component = activity.getActivityComponent();
        component.inject(this);
        final Resources res = activity.getResources();
        visibility = scope.newSharedVariable(new MediaKindFunc(this, itemMedia));
        // Kept local instead of exposed; the fileName and viewState functions read it.
        Variable<CompatOptional<Media>> fileMetaVar =
                scope.newVariable(new MediaFileMetaFunc(itemMedia));
        fileName = scope.newSharedVariable(new ConversationCallFunc(this, fileMetaVar));
        Item item = itemMedia.getItem();
        // Shared by actionsVariable and clickListener, so both follow the same condition.
        Variable<Boolean> conditionVar = scope.newVariable(
                new MediaSendCompleteCheck(this, item, itemMedia));

        actionsVariable = scope.newSharedVariable(
                new ConditionalMediaAction(conditionVar, component, item, itemMedia));
        sizeVariable = scope.newSharedVariable(new SendStateViewFunc(itemMedia));
        ((CompatOptional) fileMetaVar.get()).orElse(null);
        // Fixed at three columns for every media state.
        columnCount = 3;
        aspectRatio = scope.newSharedVariable(new MediaPreviewFunc(this, activity, itemMedia));
        clickListener = scope.newSharedVariable(new TapListenerFactory(
                this, itemMedia, conditionVar, activity
        ));
        viewState = scope.newSharedVariable(
                new DrawerViewFunc(
                        this,
                        fileMetaVar,
                        res));
    }

    // Returns the file meta of a present media value passed through FileNameExtractor.INSTANCE, or
    // "" when the optional is empty.
    static String readFileMeta(@NonNull CompatOptional<Media> value) {
        return (String) value.map(Media::getFileMeta)
                .map(FileNameExtractor.INSTANCE)
                .orElse("");
    }
}
