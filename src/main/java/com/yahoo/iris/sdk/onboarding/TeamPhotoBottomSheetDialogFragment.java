/*
 * Bottom sheet that lets the user choose a team photo from a grid of built-in images, from media
 * picked through MediaPickerActivity and PhotoCropperActivity, or from the camera. It then sets
 * that photo as the picture of the team whose Key arrives in the arguments. Every choice reaches
 * uploadTeamPhoto, either through selectMedia or through the default-photo event handler.
 * uploadTeamPhoto builds an ActionRunner around SetPhotoAction, registers it with lifecycleHelper,
 * and cancels the dialog, which finishes the host activity. Activity results are routed by request
 * code, and EventSubscriber receives bus events only between onResume and onPause.
 */
package com.yahoo.iris.sdk.onboarding;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BottomSheetFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaSelectedInPickerEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.new_team.ContactListAdapter;
import com.yahoo.iris.sdk.new_team.NewTeamDefaultPhotoRowViewHolder;
import com.yahoo.iris.sdk.new_team.events.DefaultPhotoClickedEvent;
import com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.camera.PhotoCapture;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.PhotoPickerBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TeamPhotoBottomSheetDialogFragment extends BottomSheetFragment {
    // Request codes used with startActivityForResult
    static final int MEDIA_REQUEST_CODE = 0;
    static final int CAMERA_REQUEST_CODE = 1;
    /**
     * CameraClickListener starts the permission screen with this code; a RESULT_OK answer leads to
     * startCapture with CAMERA_REQUEST_CODE.
     */
    static final int CAMERA_PERMISSION_REQUEST_CODE = 2;
    static final int GALLERY_REQUEST_CODE = 3;

    Application application;
    /**
     * Read from the arguments in onBottomSheetReady. SetPhotoAction reads it when the update runs,
     * so it must be set before any upload.
     */
    Key teamKey;
    /**
     * These Lazy providers are filled by component.inject in setComponent. They are
     * package-private so DefaultPhotoCallable and the other helpers in this package can reach
     * them.
     */
    Lazy<BitmapUtils> bitmapSaverProvider;
    Lazy<ToastUtils> toasterProvider;
    Lazy<EventBus> eventBusProvider;
    Lazy<ThreadUtils> taskRunnerProvider;
    private PhotoPickerBinding binding;
    private PhotoCapture mediaPickerHelper;
    /**
     * Last custom media chosen through the gallery or the cropper. It is null until first
     * assigned, and clearMedia cancels it before it is replaced.
     */
    private ParcelableValue pendingMedia;
    private final EventSubscriber eventSubscriber = new EventSubscriber();
    /**
     * Index of the highlighted grid cell, shared with the adapter. It is set to the clicked
     * default photo's index, and reset to 0 when custom media is selected.
     */
    private final android.databinding.ObservableInt selectedIndex = new android.databinding.ObservableInt(0);

    /**
     * The key goes into the arguments rather than a field, so it survives fragment recreation;
     * onBottomSheetReady reads it back under the same "teamKey" name.
     */
    public static TeamPhotoBottomSheetDialogFragment show(android.support.v4.app.FragmentManager fragmentManager, Key teamKey) {
        TeamPhotoBottomSheetDialogFragment fragment = new TeamPhotoBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("teamKey", teamKey);
        fragment.setArguments(args);
        fragment.show(fragmentManager, "TeamPhotoBottomSheetDialogFragment");
        return fragment;
    }

    @Override
    public void onBottomSheetReady(Dialog dialog, BottomSheetBehavior bottomSheetBehavior) {
        super.onBottomSheetReady(dialog, bottomSheetBehavior);
        teamKey = getArguments().getParcelable("teamKey");
        // Replaces any existing callback. When the sheet is swiped hidden, the dialog is cancelled
        // and onCancel then finishes the activity.
        bottomSheetBehavior.mCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Skips the cancel when no dialog is attached.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && getDialog() != null) {
                    getDialog().cancel();
                }
            }
        };
        final PhotoIconClickListener photoIconClickListener = new PhotoIconClickListener(this);
        final CameraClickListener cameraClickListener = new CameraClickListener(this);
        binding.galleryButton.setOnClickListener(photoIconClickListener);
        binding.cameraButton.setOnClickListener(cameraClickListener);
        // Four columns, matching the divisor used for the cell width below.
        binding.defaultPhotosList.setLayoutManager(new GridLayoutManager(binding.defaultPhotosList.getContext(), 4));
        binding.defaultPhotosList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Inner width available to the grid. For example, left 0, right 1080 and 24 px of
                // padding on each side give 1032, so each of the four cells is 258 px wide.
                final int parentWidth = right - left - binding.defaultPhotosList.getPaddingRight() - binding.defaultPhotosList.getPaddingLeft();
                // The listener removes itself on its first call, so the grid setup runs only once.
                binding.defaultPhotosList.removeOnLayoutChangeListener(this);
                final List<NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel> defaultPhotoResIds = new ArrayList<>();
                final IrisActivity mischiefComponent = (IrisActivity) getActivity();
                Resources resources = getResources();
                TypedArray defaultPhotos = resources.obtainTypedArray(R.array.mischief_default_team_photos);
                int[] resIds = new int[defaultPhotos.length()];
                for (int i = 0; i < resIds.length; i++) {
                    // An entry that is not a resource yields 0 and is left out of the list, so the
                    // list can be shorter than the array.
                    int picId = defaultPhotos.getResourceId(i, 0);
                    resIds[i] = picId;
                    if (picId != 0) {
                        defaultPhotoResIds.add(new NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel(mischiefComponent, picId));
                    }
                }
                // A TypedArray must be recycled once read, and must not be used afterwards.
                defaultPhotos.recycle();

                // An adapter already in place is never replaced. A width of 0, such as from an
                // unmeasured grid, leaves the list without an adapter.
                if (binding.defaultPhotosList.getAdapter() == null) {
                    int width = parentWidth / 4;
                    if (width != 0) {
                        binding.defaultPhotosList.setAdapter(new ContactListAdapter(screenComponent, defaultPhotoResIds, width, selectedIndex));
                        binding.defaultPhotosList.smoothScrollToPosition(0);
                    }
                }
            }
        });
    }


    void launchMediaPicker() {
        // Obtains the lazy tracker; the tracking call below is static.
        analytics.get();
        AnalyticsTracker.trackTap("create_group_photo_icon", "create_group_photo", null);
        MediaPickerActivity.startPicker(this, null, 3, (IrisActivity) getActivity());
    }

    void clearMedia() {
        // The null check covers the first call, before pendingMedia has ever been assigned.
        if (pendingMedia != null && pendingMedia.hasValue()) {
            pendingMedia.value.cancel();
        }
        pendingMedia = ParcelableValue.EMPTY;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Cancelling the sheet also ends the host activity, unless it is already finishing.
        if (!(getActivity().isFinishing())){
            getActivity().finish();
        }
    }

    @Override
    public void bindViews(ViewDataBinding viewDataBinding) {
        binding = (PhotoPickerBinding) viewDataBinding;
    }

    @Override
    public void setComponent(ActivityComponent component) {
        // Populates this fragment's injected members, including the Lazy providers; they stay null
        // until this call.
        component.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle instanceState) {
        super.onActivityCreated(instanceState);
        // When a saved bundle exists, the capture state is restored from it, pairing with
        // saveState in onSaveInstanceState.
        mediaPickerHelper = PhotoCapture.create(this, screenComponent, eventBusProvider.get());
        if (instanceState != null) {
            mediaPickerHelper.restoreState(instanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscription is paired with the unregister in onPause(). Events posted while unregistered are
        // not received.
        eventBusProvider.get().register(this.eventSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending capture work is cancelled while the fragment is paused. mediaPickerHelper is
        // still null if onActivityCreated has not run.
        eventBusProvider.get().unregister(this.eventSubscriber);
        if (mediaPickerHelper != null) {
            mediaPickerHelper.cancelPending();
        }
    }

    /**
     * A separate subscriber object, so the bus registers only these two handlers; both run on the
     * main thread.
     */
    public class EventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final DefaultPhotoClickedEvent event) {
            // Choosing a built-in photo first cancels and discards any custom selection.
            clearMedia();
            selectedIndex.set(event.photoIndex);
            ActionCallback<ParcelableValue> callback = new ActionCallback<ParcelableValue>() {
                @Override
                public void call(ParcelableValue parcelableValue) {
                    uploadTeamPhoto(parcelableValue);
                }
            };

            // Index 0 skips decoding and passes EMPTY straight to uploadTeamPhoto. Any other index
            // is handed to DefaultPhotoCallable as its resource id.
            if (event.photoIndex == 0) {
                callback.call(ParcelableValue.EMPTY);
            } else {
                Function0<ParcelableValue> function = new DefaultPhotoCallable(TeamPhotoBottomSheetDialogFragment.this, event.photoIndex);
                // ThreadUtils.postResult receives both the callable and the callback, and delivers
                // the callable's ParcelableValue to the callback, which uploads it.
                taskRunnerProvider.get().postResult(function, callback);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final MediaSelectedInPickerEvent event) {
            // The picked URI goes to the cropper under the "uri" extra, and the cropper's result
            // returns with MEDIA_REQUEST_CODE.
            Intent intent = ((IrisActivity) getActivity()).createIntent(PhotoCropperActivity.class);
            intent.putExtra("uri", event.uri);
            startActivityForResult(intent, MEDIA_REQUEST_CODE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle targetState) {
        super.onSaveInstanceState(targetState);
        if (mediaPickerHelper != null) {
            mediaPickerHelper.saveState(targetState);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // Capture starts only on RESULT_OK. Any other result reaches the break and does
                // nothing.
                if (resultCode == Activity.RESULT_OK) {
                    mediaPickerHelper.startCapture(CAMERA_REQUEST_CODE);
                    return;
                }
                break;
            case CAMERA_REQUEST_CODE:
                // PhotoCapture handles the camera result, given the application and the result
                // code.
                mediaPickerHelper.onCaptureResult(((IrisActivity) getActivity()).getApplication(), resultCode);
                return;
            case GALLERY_REQUEST_CODE:
                final ParcelableValue media = MediaPickerActivity.parseResult(resultCode, data);
                // Only a non-empty parsed result replaces the current selection; otherwise the
                // current selection stays.
                if (media != ParcelableValue.EMPTY && media.hasValue()) {
                    selectMedia(media);
                }
                return;
            case MEDIA_REQUEST_CODE:
                // On a non-OK result the base handler runs a second time. The parsed result is
                // still passed to selectMedia in either case.
                if (resultCode != Activity.RESULT_OK) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                final ParcelableValue pendingEdit = MediaPickerActivity.parseResult(resultCode, data);
                selectMedia(pendingEdit);
                return;
        }
    }

    /**
     * Shared by the gallery and cropper paths. It cancels the old selection, keeps the new one,
     * resets the grid highlight to cell 0, and uploads.
     */
    private void selectMedia(ParcelableValue pendingEdit) {
        clearMedia();
        pendingMedia = pendingEdit;
        selectedIndex.set(0);
        uploadTeamPhoto(pendingMedia);
    }

    private void uploadTeamPhoto(ParcelableValue pendingMedia) {
        // If the check fails, a warning toast is shown and no runner is built.
        if (!PreconditionUtils.checkCondition(pendingMedia.hasValue(), "MediaPicker returned empty media source")) {
            toasterProvider.get();
            ToastUtils.showToast(application, R.string.mischief_team_settings_set_photo_error, ToastUtils.ToastType.WARNING);
            return;
        }
        SetPhotoAction setPhotoAction = new SetPhotoAction(this, pendingMedia);

        // A runner with no result value that runs SetPhotoAction against the current session.
        ActionRunner.ActionRunnerBuilder<Void> runner = ActionRunner.withoutResult(session.get())
                    .setAction(ActionWrapper.wrap(setPhotoAction));
            // Errors are logged when the log level allows it, and are always reported to the crash
            // manager.
            runner.errorHandler =
                new Action1<Exception>() {
            @Override
            public void call(Exception throwable) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("TeamPhotoBottomSheetDialogFragment", "Exception setting photo", throwable);
                }
                YCrashManager.logHandledException(throwable);
            }
        };
        // When the runner finishes, ResultForwarder removes it from lifecycleHelper, balancing the
        // addDestroyItem call below.
        runner.finishHandler = new ResultForwarder(this);

        ActionRunner actionRunner = runner.build();
        // The fragment's lifecycle helper holds the runner until the finish handler removes it.
        lifecycleHelper.addDestroyItem(actionRunner);
        // The sheet closes as soon as the update starts, without waiting for it to finish;
        // onCancel then finishes the activity.
        onCancel(getDialog());
    }

    @Override
    public String getScreenName() {
        // Same string as the second argument passed to trackTap in launchMediaPicker.
        return "create_group_photo";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mischief_bottom_sheet_dialog_fragment_new_team_photo;
    }
}
