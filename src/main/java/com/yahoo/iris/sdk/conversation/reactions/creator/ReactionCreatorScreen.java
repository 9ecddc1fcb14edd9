/*
 * Hosts the reaction creator: a square canvas where the user places text labels, a photo and a
 * background colour, with a small rendered preview kept up to date. ViewState holds the
 * observables and palette adapters the layout binds to; click listeners, the canvas touch
 * callbacks and BusEventHandler feed changes into it and into the canvas. The mode field tracks
 * adding, editing, moving and scaling text, and each change is announced on the edit bus. onCreate
 * registers on the photo bus, onViewCreated builds ViewState and listeners, onActivityCreated
 * creates the capture helper, and onDestroy undoes them.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.conversation.addMessage.CameraPermissionActivity;
import com.yahoo.iris.sdk.conversation.addMessage.events.CameraLaunchRequested;
import com.yahoo.iris.sdk.conversation.addMessage.events.CameraPhotoUnselectableEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaSelectedInPickerEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.BackgroundChangedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.ColorPickedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.EditModeChangedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.LabelEditedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.LabelFontPickedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.LaunchPhotoGalleryEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.PhotoAddedEvent;
import com.yahoo.iris.sdk.conversation.reactions.creator.events.PhotoLoadFailedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.camera.PhotoCapture;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.TextWatcherAdapter;
import com.yahoo.iris.sdk.widget.a.OrientedSpacingItemDecoration;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ReactionCreatorBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ReactionCreatorScreen extends BaseFragment implements RichContentView.ContentTouchListener {

    /**
     * Edit modes held in mode. MODE_TEXT_ADD and MODE_TEXT_EDIT are left through resetMode; move
     * and scale run only between onGestureStarted and onGestureEnded, which each require the
     * neighbouring state.
     */
    static final int MODE_NONE = 0;
    static final int MODE_TEXT_ADD = 1;
    static final int MODE_TEXT_EDIT = 2;
    static final int MODE_TEXT_MOVE = 3;
    static final int MODE_TEXT_SCALING = 4;

    /**
     * Lazy dependencies filled by component.inject in setComponent; the photo bus carries gallery,
     * camera, colour and font events to BusEventHandler and photo added or failed events out,
     * while the edit bus carries mode, label, background and photo-removal events.
     */
    dagger.Lazy<EventBus> photoBusProvider;
    dagger.Lazy<EventBus2> editBusProvider;
    dagger.Lazy<DataBindingHelper2> settingsProvider;
    dagger.Lazy<ToastUtils> utilsProvider;

    /**
     * Latest preview thumbnail, owned here: PreviewRefresher recycles the previous value each time
     * it stores a new one.
     */
    Bitmap previewBitmap;

    /**
     * Current MODE_* value; only setEditMode writes it, so each change also posts
     * EditModeChangedEvent.
     */
    int mode;
    /**
     * Id of the selected label, matched against LabelTextContent.id in findSelectedText; -1 when
     * no label is selected.
     */
    int selectedTextIndex = -1;

    /**
     * Runs previewUpdater; it must be set before scheduleUpdate or cancelScheduledUpdate is
     * called.
     */
    Handler handler;
    ReactionCreatorBinding binding;
    ViewState viewState;
    private final BusEventHandler busEventHandler = new BusEventHandler();
    /**
     * One instance is reused for every refresh, so removeCallbacks can find and drop the pending
     * one.
     */
    private final Runnable previewUpdater = new PreviewRefresher(this);
    /**
     * Null until onActivityCreated, which is why onPause and onSaveInstanceState check it.
     */
    private PhotoCapture mediaPickerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so gallery, camera and color events reach this
        // screen only between those two calls.
        photoBusProvider.get().register(busEventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ReactionCreatorBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_reaction_creator);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts with no text editing active; this change is announced on the edit bus like any
        // other.
        setEditMode(MODE_NONE);

        // ViewState resolves colours and builds the palette adapters; binding it lets the layout
        // read its observables.
        viewState = new ViewState(screenComponent);
        binding.setViewModel(viewState);

        // Make the canvas square, using the smaller of its laid-out width and height.
        binding.canvasLayout.addOnLayoutChangeListener(new LayoutListener());

        // All three pickers scroll horizontally. Only the background palette gets its adapter
        // here; the text colour and font pickers receive theirs in showEditor.
        binding.fontColorPicker.setLayoutManager(new LinearLayoutManager(binding.fontColorPicker.getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.fontColorPicker.setHasFixedSize(true);

        binding.fontTypePicker.setLayoutManager(new LinearLayoutManager(binding.fontTypePicker.getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.fontTypePicker.setHasFixedSize(true);
        binding.fontTypePicker.addItemDecoration(OrientedSpacingItemDecoration.fromResources(binding.fontTypePicker.getContext(), R.dimen.mischief_reaction_creator_font_picker_item_spacing, OrientedSpacingItemDecoration.Orientation.HORIZONTAL));

        binding.bgColorPicker.setLayoutManager(new LinearLayoutManager(binding.bgColorPicker.getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.bgColorPicker.setHasFixedSize(true);
        binding.bgColorPicker.setAdapter(viewState.backgroundPalette);

        // Each label and icon pair shares one listener, so both views of a pair act the same.
        TextModeClickListener textModeListener = new TextModeClickListener(this);
        binding.addTextLabel.setOnClickListener(textModeListener);
        binding.addTextIcon.setOnClickListener(textModeListener);

        PhotoButtonListener photoButtonListener = new PhotoButtonListener(this);
        binding.textLabel.setOnClickListener(photoButtonListener);
        binding.previewImage.setOnClickListener(photoButtonListener);

        BackgroundPickerClickListener backgroundPickerListener = new BackgroundPickerClickListener(this);
        binding.backgroundLabel.setOnClickListener(backgroundPickerListener);
        binding.colorPreviewIcon.setOnClickListener(backgroundPickerListener);
        binding.closeBackgroundColorButton.setOnClickListener(new SlideInClickListener(this));

        // The canvas reports taps on labels and the start and end of gestures back to this screen.
        binding.richContentView.setOnContentTouchedListener(this);

        // Keeps the editor's look in step with its text: empty shows the placeholder centred,
        // non-empty drops it and aligns to start; each edit posts LabelEditedEvent with whether
        // text is present.
        binding.labelEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                final boolean hasText = !TextUtils.isEmpty(s);
                viewState.placeholderText.set(hasText ? null : viewState.context.getString(R.string.mischief_reaction_creator_placeholder_text));
                viewState.captionGravity.set(hasText ? Gravity.START : Gravity.CENTER_HORIZONTAL);
                editBusProvider.get().post(new LabelEditedEvent(hasText));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The capture helper posts its events on the photo bus; state saved in onSaveInstanceState
        // is restored only when the screen is recreated.
        mediaPickerHelper = PhotoCapture.create(this, screenComponent, photoBusProvider.get());
        if (savedInstanceState != null) {
            // Restores the capture state that onSaveInstanceState saved, so a camera result that arrives after the
            // activity is recreated can still be handled.
            mediaPickerHelper.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPickerHelper != null) {
            mediaPickerHelper.cancelPending();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mediaPickerHelper != null) {
            mediaPickerHelper.saveState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each step is guarded because the field it uses may never have been set, for example when
        // no view was created.
        if (binding != null) {
            binding.setViewModel(null);
        }
        // Stops photo-bus events reaching a destroyed screen.
        if (photoBusProvider != null) {
            photoBusProvider.get().unregister(busEventHandler);
        }
        // Drops any pending preview refresh, which would otherwise touch the binding and
        // reschedule itself.
        if (handler != null) {
            cancelScheduledUpdate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0 is read as a media-picker result, 1 is the camera capture started in
        // case 2, and 2 returns from CameraPermissionActivity, which BusEventHandler starts with
        // code 2.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    ParcelableValue media = MediaPickerActivity.parseResult(resultCode, data);
                    // An OK result without media marks no photo attached and skips loading.
                    if (!media.hasValue()) {
                        viewState.setPhotoAttached(false);
                        break;
                    }
                    // Only checks that the media source type extra is present.
                    if (data != null) {
                        PreconditionUtils.checkNotNull((MediaPickerActivity.MediaSourceType) data.getSerializableExtra("mediaSourceType"),
                                "mediaSourceType should not be null");
                    }
                    loadImage(media.value.uri);
                }
                break;
            case 1:
                mediaPickerHelper.onCaptureResult(getApplication(), resultCode);
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Permission granted: capture starts with request code 1, whose result comes
                    // back to case 1 above.
                    mediaPickerHelper.startCapture(1);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Cancelling first keeps at most one refresh pending: with a 33 ms refresh queued,
     * scheduleUpdate(0) removes it and runs one now, and that run queues the next 33 ms refresh
     * itself.
     */
    void scheduleUpdate(int delay) {
        cancelScheduledUpdate();
        handler.postDelayed(previewUpdater, delay);
    }

    private void cancelScheduledUpdate() {
        handler.removeCallbacks(previewUpdater);
    }

    @Override
    public void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Every mode change goes through here, so listeners on the edit bus learn of each one.
     */
    final void setEditMode(int mode) {
        this.mode = mode;
        editBusProvider.get().post(new EditModeChangedEvent());
    }

    /**
     * Tap on an existing label: enters MODE_TEXT_EDIT, stores index as the selected id, and loads
     * the label's colour and font into ViewState before showEditor so the pickers scroll to those
     * values.
     */
    @Override
    public void onContentTapped(int index, String text, int color, int font) {
        setEditMode(MODE_TEXT_EDIT);

        selectedTextIndex = index;
        binding.richContentView.setSelectedText(selectedTextIndex);

        viewState.setColorIndex(color);
        viewState.setFontIndex(font);

        showEditor(text);
        // If the background picker is showing, return to the first actions child.
        if (binding.actionsFlipper.getDisplayedChild() != 0) {
            binding.actionsFlipper.setDisplayedChild(0);
        }
    }

    /**
     * Opens the label editor with text, or an empty field for null. Adapters are attached and
     * scrolled to the current colour and font, the actions and preview are hidden, and the
     * keyboard is shown on the focused field.
     */
    final void showEditor(String text) {
        binding.labelEditText.setText(text);

        binding.fontColorPicker.setAdapter(viewState.textColorPalette);
        binding.fontTypePicker.setAdapter(viewState.fontPalette);

        binding.fontColorPicker.scrollToPosition(findPosition(viewState.textColorPalette, viewState.textColor.get()));
        binding.fontTypePicker.scrollToPosition(findPosition(viewState.fontPalette, viewState.fontIndex.get()));

        binding.actionsLayout.setVisibility(View.GONE);
        binding.pickerPreview.setVisibility(View.INVISIBLE);
        binding.pickerPreviewLabel.setVisibility(View.INVISIBLE);

        binding.labelEditorLayout.setVisibility(View.VISIBLE);
        binding.labelEditText.requestFocus();
        utilsProvider.get();
        ToastUtils.showKeyboard(binding.labelEditText);
        viewState.hideAddButton();
    }

    /**
     * Linear search for the first position whose getItemId equals index; returns 0 when none
     * matches or the adapter is empty, so the picker then scrolls to its start. textColor and
     * backgroundColor hold colour resource ids, fontIndex a font resource id.
     */
    static int findPosition(RecyclerView.Adapter adapter, int index) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (index == adapter.getItemId(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Photo-bus subscriber; every handler runs on the main thread.
     */
    public final class BusEventHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LaunchPhotoGalleryEvent e) {
            MediaPickerActivity.start(ReactionCreatorScreen.this, getActivity());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CameraLaunchRequested e) {
            CameraPermissionActivity.startFromFragment(ReactionCreatorScreen.this, 2);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MediaSelectedInPickerEvent e) {
            loadImage(e.uri);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CameraPhotoUnselectableEvent e) {
            mediaPickerHelper.showLoadError(getActivity());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ColorPickedEvent e) {
            // Both palettes emit ColorPickedEvent; the token in e.color tells which palette sent
            // it, and any other value is ignored.
            if (e.color == ViewState.backgroundTokenId) {
                viewState.setBackgroundColor(e.colorIndex);
            } else if (e.color == ViewState.textTokenId) {
                viewState.setColorIndex(e.colorIndex);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LabelFontPickedEvent e) {
            viewState.setFontIndex(e.fontId);
        }
    }

    /**
     * Gestures start only from MODE_NONE; a failed check returns without changing mode.
     * gestureType 0 selects MODE_TEXT_MOVE, any other value MODE_TEXT_SCALING.
     */
    @Override
    public void onGestureStarted(int gestureType) {
        if (!PreconditionUtils.checkCondition(mode == ReactionCreatorScreen.MODE_NONE,
                "Mode should be set to MODE_NONE when attempting pinch gestures")) {
            return;
        }
        setEditMode(gestureType == 0 ? ReactionCreatorScreen.MODE_TEXT_MOVE : ReactionCreatorScreen.MODE_TEXT_SCALING);
    }

    /**
     * Only a move or scale gesture can end; otherwise the check fails and mode stays as it is.
     */
    @Override
    public void onGestureEnded() {
        if (!PreconditionUtils.checkCondition(mode == ReactionCreatorScreen.MODE_TEXT_MOVE || mode == ReactionCreatorScreen.MODE_TEXT_SCALING,
                "Mode should be set to MODE_TEXT_MOVE when ending pinch gestures")) {
            return;
        }
        setEditMode(ReactionCreatorScreen.MODE_NONE);
    }

    /**
     * Data-binding model. textColor and backgroundColor hold colour resource ids while
     * textColorResolved and backgroundColorResolved hold their ARGB values; each setter updates
     * both so they stay in step.
     */
    public static final class ViewState {
        /**
         * Random per class load, one for each palette, so ColorPickedEvent can tell the text and
         * background palettes apart.
         */
        private static final int textTokenId = UUID.randomUUID().hashCode();
        private static final int backgroundTokenId = UUID.randomUUID().hashCode();

        /**
         * Colour resource ids shared by both palettes in this order; entry 0 is the default text
         * colour and the one exitEditMode restores.
         */
        static int[] colorChoices = {
                R.color.mischief_style_white,
                R.color.mischief_style_black,
                R.color.mischief_style_red,
                R.color.mischief_fuji_barney,
                R.color.mischief_fuji_mimosa,
                R.color.mischief_fuji_turmeric,
                R.color.mischief_fuji_playdoh,
                R.color.mischief_fuji_sea_foam,
                R.color.mischief_style_powder_blue,
                R.color.mischief_fuji_dory,
                R.color.mischief_fuji_grape_jelly,
                R.color.mischief_fuji_dolphin,
                R.color.mischief_fuji_dirty_seagull
        };

        /**
         * Each row pairs a font name string with a font resource; fontIndex stores the second
         * column, and row 0 is the default.
         */
        static int[][] fontChoices = new int[][] {
                { R.string.mischief_font_bangers_regular,       R.font.mischief_bangers_regular },
                { R.string.mischief_font_yahoo_sans_bold,   R.font.mischief_yahoo_sans_bold },
                { R.string.mischief_font_dosis_bold,            R.font.mischief_dosis_bold },
                { R.string.mischief_font_anton_regular,         R.font.mischief_anton_regular },
                { R.string.mischief_font_tinos_bold,            R.font.mischief_tinos_bold },
                { R.string.mischief_font_league_gothic_regular, R.font.mischief_league_gothic_regular }
        };

        public final ObservableField<String> placeholderText;

        public final ObservableInt captionGravity;

        public final ObservableInt addButtonVisibility;

        public final ColorPickerAdapter textColorPalette;

        public final ObservableInt textColorResolved;

        /**
         * textColorResolved with its alpha set to 76 of 255, about 30% opacity.
         */
        public final ObservableInt textColorContrast;

        /**
         * Holds a font resource id from fontChoices, not a position.
         */
        public final ObservableInt fontIndex;

        public final FontPickerAdapter fontPalette;

        public final ObservableField<Drawable> photoIcon;

        public final ObservableField<String> photoLabel;

        public final ColorPickerAdapter backgroundPalette;

        public final ObservableInt backgroundColorResolved;

        dagger.Lazy<EventBus2> editBusProvider;
        dagger.Lazy<ToastUtils> keyboardHelperProvider;

        /**
         * Set by setBackgroundColor and never cleared in this code; hasContent counts it as
         * content.
         */
        boolean backgroundChanged;

        final Context context;
        final ObservableInt textColor;
        final ObservableInt backgroundColor;

        /**
         * hasPhoto reads the photo state from this icon id, and setPhotoAttached is the only
         * method that changes it.
         */
        private final ObservableInt photoIconRes;

        /**
         * Both palettes are built from colorChoices, each item tagged with its palette's token,
         * and each adapter given its own observable, textColor or backgroundColor.
         */
        public ViewState(ActivityComponent component) {
            textColor = new ObservableInt(colorChoices[0]);
            fontIndex = new ObservableInt(fontChoices[0][1]);

            component.inject(this);
            context = component.getContext();

            keyboardHelperProvider.get();
            textColorResolved = new ObservableInt(ContextCompat.getColor(context, textColor.get()));
            textColorContrast = new ObservableInt(withAlpha(textColorResolved.get()));

            final int colorCount = colorChoices.length;
            List<ColorPickerHolder.ColorPickerItem> colorItems = new ArrayList<ColorPickerHolder.ColorPickerItem>(colorCount);
            for (int i = 0; i < colorCount; i++) {
                final int colorId = colorChoices[i];
                colorItems.add(new ColorPickerHolder.ColorPickerItem(component, colorId, textTokenId));
            }
            textColorPalette = new ColorPickerAdapter(component, colorItems, textColor);

            Resources resources = component.getContext().getResources();

            List<FontPickerHolder.FontPickerItem> fontItems = new ArrayList<>();
            for (int[] id : fontChoices) {
                String name = resources.getString(id[0]);
                int fontId = id[1];
                fontItems.add(new FontPickerHolder.FontPickerItem(name, fontId));
            }
            fontPalette = new FontPickerAdapter(component, fontItems, fontIndex);

            // Default background, a colour outside colorChoices.
            backgroundColor = new ObservableInt(R.color.mischief_style_smurfette);

            keyboardHelperProvider.get();
            backgroundColorResolved = new ObservableInt(ContextCompat.getColor(context, backgroundColor.get()));

            List<ColorPickerHolder.ColorPickerItem> backgroundColorItems = new ArrayList<ColorPickerHolder.ColorPickerItem>(colorCount);
            for (int i = 0; i < colorCount; i++) {
                final int colorId = colorChoices[i];
                backgroundColorItems.add(new ColorPickerHolder.ColorPickerItem(component, colorId, backgroundTokenId));
            }
            backgroundPalette = new ColorPickerAdapter(component, backgroundColorItems, backgroundColor);

            photoIconRes = new ObservableInt(R.drawable.mischief_ic_camera_roll_24);

            keyboardHelperProvider.get();
            photoIcon = new ObservableField<>(ToastUtils.getDrawable(context, photoIconRes.get()));
            photoLabel = new ObservableField<>(context.getString(R.string.mischief_reaction_creator_add_photo_button));
            // Starts visible; each later write in this code sets GONE.
            addButtonVisibility = new ObservableInt(View.VISIBLE);

            placeholderText = new ObservableField<>(context.getString(R.string.mischief_reaction_creator_placeholder_text));
            captionGravity = new ObservableInt(Gravity.CENTER_HORIZONTAL);
        }

        /**
         * Takes a colour resource id, not a palette position. Updates textColor, then its ARGB
         * value, then the faded copy derived from that value, so the order matters: a resolved
         * 0xFFFF0000 gives a contrast of 0x4CFF0000.
         */
        public void setColorIndex(int colorIndex) {
            textColor.set(colorIndex);
            keyboardHelperProvider.get();
            textColorResolved.set(ContextCompat.getColor(context, colorIndex));
            textColorContrast.set(withAlpha(textColorResolved.get()));
        }

        public void setFontIndex(int fontIndex) {
            this.fontIndex.set(fontIndex);
        }

        /**
         * Resolves the background the same way as setColorIndex, then marks backgroundChanged and
         * posts BackgroundChangedEvent on the edit bus.
         */
        public void setBackgroundColor(int colorIndex) {
            backgroundColor.set(colorIndex);
            keyboardHelperProvider.get();
            backgroundColorResolved.set(ContextCompat.getColor(context, colorIndex));
            backgroundChanged = true;
            editBusProvider.get().post(new BackgroundChangedEvent());
        }

        public boolean hasPhoto() {
            return photoIconRes.get() == R.drawable.mischief_ic_remove_pic;
        }

        /**
         * Switches icon and label between their remove and add variants, and hasPhoto follows the
         * icon. The add button is hidden either way.
         */
        public void setPhotoAttached(boolean isAttached) {
            photoIconRes.set(isAttached ? R.drawable.mischief_ic_remove_pic : R.drawable.mischief_ic_camera_roll_24);
            keyboardHelperProvider.get();
            photoIcon.set(ToastUtils.getDrawable(context, photoIconRes.get()));
            photoLabel.set(context.getString(isAttached
                    ? R.string.mischief_reaction_creator_remove_photo_button
                    : R.string.mischief_reaction_creator_add_photo_button));
            addButtonVisibility.set(View.GONE);
        }

        public void hideAddButton() {
            addButtonVisibility.set(View.GONE);
        }

        /**
         * Keeps the RGB channels and sets alpha to 76 (0x4C).
         */
        private static int withAlpha(int color) {
            return Color.argb(76, Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    /**
     * Leaves text editing: MODE_TEXT_ADD just closes the editor, MODE_TEXT_EDIT also drops the
     * selection, and MODE_NONE, MODE_TEXT_MOVE and MODE_TEXT_SCALING are left unchanged.
     */
    final void resetMode() {
        if (mode == MODE_TEXT_ADD) {
            exitEditMode();
        } else if (mode == MODE_TEXT_EDIT) {
            exitEditMode();
            selectedTextIndex = -1;
            binding.richContentView.clearSelection();
        }
    }

    /**
     * Returns to MODE_NONE and restores the actions view. Clearing the field fires the text
     * watcher, which brings the placeholder back and posts LabelEditedEvent(false). Colour and
     * font go back to row 0 of the choices, so the next editor opens with defaults.
     */
    private void exitEditMode() {
        setEditMode(MODE_NONE);
        utilsProvider.get();
        ToastUtils.hideKeyboard(getActivity());
        binding.labelEditText.setText(null);
        binding.labelEditorLayout.setVisibility(View.GONE);
        binding.actionsLayout.setVisibility(View.VISIBLE);
        binding.pickerPreview.setVisibility(View.VISIBLE);
        binding.pickerPreviewLabel.setVisibility(View.VISIBLE);

        if (binding.actionsFlipper.getDisplayedChild() != 0) {
            binding.actionsFlipper.setDisplayedChild(0);
        }

        viewState.setColorIndex(ViewState.colorChoices[0]);
        viewState.setFontIndex(ViewState.fontChoices[0][1]);
    }

    /**
     * False until both view model and binding exist; then true for an attached photo, any label or
     * image item on the canvas, or a changed background.
     */
    public final boolean hasContent() {
        return viewState != null && binding != null && (
                viewState.hasPhoto()
                        || !binding.richContentView.textItems.isEmpty()
                        || !binding.richContentView.imageItems.isEmpty()
                        || viewState.backgroundChanged);
    }

    /**
     * Returns null while the canvas has zero width or height. Otherwise draws it at full size,
     * scales that to 500×500 without filtering and recycles the full-size copy; the caller owns
     * the result. A 1080×1080 canvas needs a 1080·1080·4 ≈ 4.7 MB ARGB_8888 buffer before scaling.
     */
    public final Bitmap createPreviewBitmap() {
        if (binding.richContentView.getWidth() == 0 || binding.richContentView.getHeight() == 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(
                binding.richContentView.getWidth(),
                binding.richContentView.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        binding.richContentView.draw(canvas);

        // A fixed 500×500 size keeps proportions only for a square canvas, which LayoutListener
        // sets up.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, false);
        bitmap.recycle();
        return resizedBitmap;
    }

    /**
     * Requests the image center-cropped at the screen's pixel size and places it on the canvas;
     * success and failure are reported on the photo bus and reflected in ViewState.
     */
    final void loadImage(Uri uri) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        List<Transforms.Transform> transforms = new ArrayList<>(1);
        transforms.add(Transforms.getCenterCropTransform());

        ImageLoader.create(getActivity())
                .load(uri)
                .addTransforms(transforms)
                .overrideSize(metrics.widthPixels, metrics.heightPixels)
                .asBitmap(new ImageLoader.ImageRequestBuilder.BitmapListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // After setting the image, the preview is refreshed at once, then the
                        // photo is announced and the button switches to its remove state.
                        binding.richContentView.setImage(bitmap);
                        scheduleUpdate(0);

                        photoBusProvider.get().post(new PhotoAddedEvent());
                        viewState.setPhotoAttached(true);
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        RichContentView contentView = binding.richContentView;
                        // Drops the first image item, if any, and redraws, then marks no photo
                        // attached.
                        if (!contentView.imageItems.isEmpty()) {
                            contentView.imageItems.remove(0);
                            contentView.invalidate();
                        }
                        photoBusProvider.get().post(new PhotoLoadFailedEvent());
                        viewState.setPhotoAttached(false);
                    }
                });
    }

    @Override
    public String getScreenName() {
        return "custom_reaction";
    }

    /**
     * Puts the label being typed onto the canvas as a new text item, centred, in the chosen colour
     * and font, then closes the editor. An empty label adds nothing.
     */
    final void addTextToImage() {
        final String text = binding.labelEditText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            final RichContentView content = binding.richContentView;
            final LabelTextContent item = new LabelTextContent(getActivity(), UUID.randomUUID().hashCode(), text,
                    viewState.textColor.get(), viewState.fontIndex.get(), content.getWidth());
            // Moves the label by half the spare space on each axis: a 1000×1000 canvas and a
            // 400×100 label give (300, 450).
            item.translate((content.getWidth() - item.bounds.width()) / 2, (content.getHeight() - item.bounds.height()) / 2);
            content.textItems.add(item);
            content.invalidate();
        }
        // resetMode closes the editor even when the label was empty; the refresh then redraws the
        // preview with any new label.
        resetMode();
        scheduleUpdate(0);
    }

    /**
     * Applies the edited text, colour and font to the selected label; an emptied label is removed.
     */
    final void editText() {
        final LabelTextContent item = findSelectedText();
        final String text = binding.labelEditText.getText().toString();
        // If no label has the selected id nothing changes, but the editor still closes.
        if (item != null) {
            if (TextUtils.isEmpty(text)) {
                binding.richContentView.textItems.remove(item);
            } else {
                item.text = text;
                item.setTextColor(getActivity(), viewState.textColor.get());
                item.setTypeface(getActivity(), viewState.fontIndex.get());
                item.updateLayout();
            }
        }
        resetMode();
        scheduleUpdate(0);
    }

    /**
     * Removes the selected label from the canvas.
     */
    final void deleteText() {
        final LabelTextContent item = findSelectedText();
        if (item != null) {
            binding.richContentView.textItems.remove(item);
        }
        resetMode();
        scheduleUpdate(0);
    }

    /**
     * Linear search by id; returns null when no item matches selectedTextIndex.
     */
    private LabelTextContent findSelectedText() {
        for (LabelTextContent item : binding.richContentView.textItems) {
            if (item.id == selectedTextIndex) {
                return item;
            }
        }
        return null;
    }

    /**
     * Makes the canvas square, using the smaller of its laid-out width and height.
     */
    final class LayoutListener implements View.OnLayoutChangeListener {
        final ReactionCreatorScreen screen = ReactionCreatorScreen.this;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removes itself first so the resize runs on the first layout only; later layouts,
            // including the one the new size causes, leave it alone.
            binding.canvasLayout.removeOnLayoutChangeListener(this);

            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.canvasLayout.getLayoutParams();
            final int width = right - left;
            final int height = bottom - top;
            // The smaller side wins: a 1080×1500 area gives a 1080×1080 canvas.
            final int minDimen = width <= height ? width : height;

            layoutParams.width = minDimen;
            layoutParams.height = minDimen;

            // The new params are applied in a posted runnable, after this layout pass rather than
            // inside it.
            binding.canvasLayout.post(new ApplyLayoutParamsRunnable(this, layoutParams));
        }
    }

    /**
     * The canvas has its square size: the preview is refreshed for it.
     */
    final void onContainerLayoutUpdated() {
        scheduleUpdate(0);
    }
}
