/*
 * Fallback screen for a file the DocsPad viewer could not show. Its button downloads the file for
 * sharing and shows progress while the download runs. The launch intent carries the
 * DocsPadActionData under "fileActionData", which onCreate reads once into actionData. A tap goes
 * through FallbackClickListener to isSessionActive, which either downloads at once or asks for
 * write-storage permission; onRequestPermissionsResult then continues the download. Button state
 * and the downloader callback follow the resume and pause cycle: onResume restores the busy state
 * from the downloader and registers the listener, and onPause and the listener's own outcomes
 * clear both.
 */
package com.yahoo.iris.sdk.conversation.docspad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.MenuItem;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.download.MediaDownloader;
import com.yahoo.iris.sdk.download.MediaDownload;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ToolbarButtonProgressBinding;

import dagger.Lazy;

/**
 * MischiefDocspadFallbackActivity which handles the logic involved with DocsPad
 */
public class MischiefDocsPadFallbackActivity extends IrisActivity {

  Lazy<MediaDownloader> docsPadManagerLazy;
  Lazy<PermissionsUtils> permissionsLazy;
  Lazy<ToastUtils> navigatorLazy;

  /**
   * Set in onCreate from the intent, and start refuses to launch without it. Every later method
   * uses its resourceId, downloadUrl or title.
   */
  private DocsPadStarter.DocsPadActionData actionData;
  private ToolbarButtonProgressBinding binding;
  /**
   * One listener per activity instance, attached to the downloader under actionData.resourceId
   * while the screen is resumed or right after a download starts.
   */
  private MediaDownloader.DownloadListener docsPadListener;

  /**
   * Returns without launching if either argument is null. The zero transition animations make the
   * switch from the viewer look instant.
   */
  public static void start(Activity activity, DocsPadStarter.DocsPadActionData actionData) {
    //noinspection ConstantConditions
    if (!PreconditionUtils.checkAllNonNullOfTwo(activity, actionData, "arguments to start should not be null")) {
      return;
    }

    final Intent i = new Intent(activity, MischiefDocsPadFallbackActivity.class);
    i.putExtra("fileActionData", actionData);
    activity.startActivity(i);
    activity.overridePendingTransition(0, 0);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    actionData = getIntent().getParcelableExtra("fileActionData");
    setTitle(actionData.filePreviewTitle);

    // Both outcomes re-enable the button and detach the listener, so a finished download leaves no
    // callback pointing at this activity.
    docsPadListener = new MediaDownloader.DownloadListener() {

      @Override
      public final void onComplete() {
        setButtonState(false);
        unregisterListener();
      }

      @Override
      public final void onFailed() {
        setButtonState(false);
        unregisterListener();
      }

    };

    // binding is set through onBindingInflated by the base class before this point; it would be null
    // otherwise.
    binding.openAnotherAppButton.setOnClickListener(new FallbackClickListener(this));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == android.R.id.home) {
      finish();

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Picks up a download that started earlier, for example before a rotation, so the spinner
    // reappears if that download is still running.
    setButtonState(docsPadManagerLazy.get().isDownloading(actionData.resourceId));
    registerListener();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Detaching while paused stops the downloader from calling into a screen that is not visible;
    // onResume restores the state.
    setButtonState(false);
    unregisterListener();
  }

  /**
   * Starts the download with the share flag true, then shows progress and listens for the outcome.
   * It runs only after storage permission is known to be granted.
   */
  private void pruneFragmentListeners() {
    docsPadManagerLazy.get().enqueue(
        new MediaDownload(actionData.resourceId, actionData.downloadUrl, actionData.filePreviewTitle), null, true);
    setButtonState(true);
    registerListener();
  }

  /**
   * When busy is true, the button is disabled, its label is blanked and the spinner shows. When
   * false, the label is restored from resources and the spinner is hidden.
   */
  private void setButtonState(boolean busy) {
    binding.openAnotherAppButton.setEnabled(!busy);
    binding.openAnotherAppButton.setText(busy ? null : binding.openAnotherAppButton.getResources().getString(R.string.mischief_docspad_fallback_btn_open_another_app));

    if (busy) {
      binding.progressBar.showLoading();
    } else {
      binding.progressBar.hideLoading();
    }
  }

  @Override
  public final int getLayoutId() {
    return R.layout.mischief_activity_docspad_fallback;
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
  public final String getScreenName() {
    return "none";
  }

  /**
   * The cast depends on the layout from getLayoutId producing a ToolbarButtonProgressBinding.
   */
  @Override
  public final <T extends ViewDataBinding> void onBindingInflated(T binding) {
    this.binding = (ToolbarButtonProgressBinding) binding;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Results for other permissions are ignored.
    if (!permissionsLazy.get().isExpectedPermissionResult(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
      return;
    }

    // Only the first entry is read because one permission was requested. A denial leaves the
    // button enabled and starts nothing.
    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      pruneFragmentListeners();
    }
  }

  /**
   * Registering and unregistering use the same resourceId key; passing null detaches this screen.
   */
  private void registerListener() {
    docsPadManagerLazy.get().setCallback(actionData.resourceId, docsPadListener);
  }

  private void unregisterListener() {
    docsPadManagerLazy.get().setCallback(actionData.resourceId, null);
  }

  /**
   * Handles a button tap: it downloads at once if permission is held, and otherwise asks for
   * permission and lets onRequestPermissionsResult continue.
   */
  final void isSessionActive() {
    if (permissionsLazy.get().hasPermission(getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
      pruneFragmentListeners();
    } else {
      requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }
  }
}
