/*
 * Runs the reaction creator. It adds a ReactionCreatorScreen into the fragment holder, mirrors
 * that screen's mode and content state in the action bar title and the done and delete menu items,
 * and turns the done action into either a text step on the screen or an exported JPEG. The menu
 * follows screen state through an event bus: each subscribed event calls invalidateOptionsMenu,
 * which makes Android call onPrepareOptionsMenu again. That method recomputes visibility and
 * enablement from the screen's mode, hasContent and the last label flag. The back key and the home
 * icon share one close path, which steps out of modes 1 and 2 before finishing or asking to
 * discard.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.BackgroundChangedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.EditModeChangedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.LabelEditedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.PhotoAddedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.PhotoRemovedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.mobile.client.android.mischief.R;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the reaction creator screen and returns the finished image to the caller as a
 * "mediaSource" extra with result code RESULT_OK.
 */
public class ReactionCreatorActivity extends IrisActivity {
    /**
     * One subscriber instance is kept for the activity's lifetime, so the object registered in
     * onCreate is the same one unregistered in onDestroy.
     */
    private final EventSubscriber eventSubscriber = new EventSubscriber();

    private MenuItem doneMenuItem;
    private MenuItem deleteMenuItem;
    private ReactionCreatorScreen creatorFragment;
    /**
     * Last value carried by a LabelEditedEvent; it only decides whether done is enabled while the
     * screen is in mode 1 or 2.
     */
    private boolean hasLabel;

    /**
     * Filled by setComponent through injection, and each dependency is resolved on its first
     * get(). tintProvider supplies both the menu icon tinting and the error toast.
     */
    dagger.Lazy<EventBus> busProvider;
    dagger.Lazy<ToastUtils> tintProvider;
    dagger.Lazy<BitmapUtils> imageSaverProvider;

    /**
     * Starts the creator for a result, which comes back under the given requestCode. If the
     * activity is null, the precondition check fails and nothing is started.
     */
    public static void start(Activity activity, int requestCode) {
        if (!PreconditionUtils.checkNotNull(activity, "activity should not be null")) return;
        activity.startActivityForResult(new Intent(activity, ReactionCreatorActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned screen instance is kept because the menu and close logic read its mode and
        // content directly.
        ActivityUtils.FragmentAdder<ReactionCreatorScreen> fragmentBuilder = new ActivityUtils.FragmentAdder<>();
        fragmentBuilder.fragmentCreator = ReactionCreatorScreen::new;
        fragmentBuilder.activity = this;
        fragmentBuilder.containerId = R.id.fragment_holder;
        fragmentBuilder.tag = "ReactionCreatorFragment";
        creatorFragment = fragmentBuilder.build();
        busProvider.get().register(eventSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        busProvider.get().unregister(eventSubscriber);
    }

    @Override
    public final void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mischief_menu_reaction_creator, menu);
        doneMenuItem = menu.findItem(R.id.done);
        // The tinted drawable replaces the inflated icon, and the colour list is resolved from the
        // current theme's attribute.
        doneMenuItem.setIcon(tintProvider.get().tintMenuItemIcon(this,
            doneMenuItem,
            tintProvider.get().resolveThemeAttrId(this, R.attr.mischief_style_tint_menu_icon_color_list)));
        deleteMenuItem = menu.findItem(R.id.delete);
        deleteMenuItem.setIcon(tintProvider.get().tintMenuItemIcon(this,
            deleteMenuItem,
            tintProvider.get().resolveThemeAttrId(this, R.attr.mischief_style_tint_menu_icon_color_list)));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Worked cases: mode 1 with no label shows done disabled and delete enabled. Mode 3 keeps
        // whatever visibility the items had and disables both. Any other unlisted mode shows done,
        // enabled only when the screen has content, and hides delete.
        switch(creatorFragment.mode) {
            case 1:
            case 2:
                setMenuItemState(doneMenuItem, true, hasLabel);
                setMenuItemState(deleteMenuItem, true, true);
                break;
            case 3:
            case 4:
                // Passing back the current visibility leaves it unchanged, so only the enabled
                // state is forced off.
                setMenuItemState(doneMenuItem, doneMenuItem.isVisible(), false);
                setMenuItemState(deleteMenuItem, deleteMenuItem.isVisible(), false);
                break;
            default:
                setMenuItemState(doneMenuItem, true, creatorFragment.hasContent());
                setMenuItemState(deleteMenuItem, false, false);
        }

        // Returning true lets Android display the menu.
        return true;
    }

    private static void setMenuItemState(MenuItem menuItem, boolean visible, boolean enabled) {
        menuItem.setVisible(visible);
        menuItem.setEnabled(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar back icon goes through the same close path as the back key.
        if (android.R.id.home == item.getItemId()) {
            handleClose();
            return true;
        }

        if (item.getItemId() == doneMenuItem.getItemId()) {
            // In modes 1 and 2, done hands off to the screen's text step instead of exporting.
            if (1 == creatorFragment.mode) {
                creatorFragment.addTextToImage();
                return true;
            }
            if (2 == creatorFragment.mode) {
                creatorFragment.editText();
                return true;
            }

            // Export path: render the preview, write it to a fresh upload file, then return it to
            // the caller as a MediaSource.
            final Bitmap bitmap = creatorFragment.createPreviewBitmap();
            if (null == bitmap) {
                showErrorAndFinish();
                return true;
            }

            final Uri uploadUri = MediaSource.newUploadUri();
            final File file = MediaSource.getUploadFile(uploadUri);
            final boolean saved = imageSaverProvider.get().saveJpeg(bitmap, file);

            // Dimensions are read before recycle, because recycle releases the bitmap's pixels.
            // The bitmap is recycled whether or not the save succeeded.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            bitmap.recycle();

            // A failed write finishes without calling setResult, so the caller receives the
            // default canceled result.
            if (!saved) {
                showErrorAndFinish();
                return true;
            }

            // Width and height come from the rendered bitmap, and the file name is the one
            // generated for the upload URI.
            final MediaSource outSource = new MediaSource(
                uploadUri,
                "photo",
                file.getName(),
                "image/jpeg",
                width,
                height,
                0L,
                1
            );
            outSource.markUsed();

            Intent intent = new Intent();
            intent.putExtra("mediaSource", outSource);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }

        // Delete is visible in modes 1 and 2, and in modes 3 and 4 only if it was already visible.
        if(item.getItemId() == deleteMenuItem.getItemId()) {
            creatorFragment.deleteText();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by the null-preview case and the failed-save case; both finish after the warning
     * toast with no result set.
     */
    private void showErrorAndFinish() {
        tintProvider.get().showToast(this, R.string.mischief_reaction_creator_error, ToastUtils.ToastType.WARNING);
        finish();
    }

    @Override
    public void onBackPressed() {
        handleClose();
    }

    /**
     * Order matters. Leaving mode 1 or 2 takes priority, so a close there never finishes the
     * activity. An empty canvas finishes at once; otherwise a discard confirmation is shown.
     */
    private void handleClose() {
        if (1 == creatorFragment.mode || 2 == creatorFragment.mode) {
            creatorFragment.resetMode();
            return;
        }

        if (!creatorFragment.hasContent()) {
            finish();
            return;
        }
        // Pop up the alert dialog
        final AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(
            new AlertDialogFragment.Builder(ReactionCreatorActivity.this)
                .setTitle(R.string.mischief_reaction_creator_discard_dialog_title)
                .setMessage(R.string.mischief_reaction_creator_discard_dialog_msg)
                .setPositiveButton(R.string.mischief_reaction_creator_discard_dialog_btn_positive)
                .setCancelButton());

        // What a confirmed discard does is left to ReactionCreatorDialogListener, which receives
        // this activity.
        alertDialogFragment.buttonListener = new ReactionCreatorDialogListener(this);
        alertDialogFragment.show(getSupportFragmentManager(), "ThemedDialog");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_reaction_creator;
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    /**
     * Handlers are delivered on the main thread (ThreadMode.MAIN), so they may change the title
     * and menu directly. Each one invalidates the menu so that onPrepareOptionsMenu recomputes
     * item state.
     */
    public class EventSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LabelEditedEvent event) {
            // Stored because onPrepareOptionsMenu runs later and has no event to read from.
            hasLabel = event.labelEdited;
            invalidateOptionsMenu();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EditModeChangedEvent event) {
            int resId;
            // The title comes from the screen's current mode, not from the event's contents; any
            // mode other than 1 or 2 gets the default title.
            switch (creatorFragment.mode) {
                case 1:
                    resId = R.string.mischief_reaction_creator_title_add_text;
                    break;
                case 2:
                    resId = R.string.mischief_reaction_creator_title_edit_text;
                    break;
                default:
                    resId = R.string.mischief_reaction_creator_title;
            }
            setTitle(resId);
            invalidateOptionsMenu();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PhotoAddedEvent event) {
            invalidateOptionsMenu();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PhotoRemovedEvent event) {
            invalidateOptionsMenu();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(BackgroundChangedEvent event) {
            invalidateOptionsMenu();
        }
    }
}
