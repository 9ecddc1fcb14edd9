/*
 * Hosts the DocsPad viewer for one file and decides what happens after loading: overrides of the
 * DocsPad base activity build the document from the launch intent, handle download or share
 * requests, and hand off to the fallback screen when loading or rendering fails. The intent
 * carries the user id under "yid" and the DocsPadActionData parcel under "file_resource_id", and
 * each later step reads that parcel back from getIntent. A download first checks write-storage
 * permission. If permission is missing, the kind of download is kept in isSharing, which survives
 * recreation through the saved state, and the download resumes from the permission result.
 */
package com.yahoo.iris.sdk.conversation.docspad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import com.yahoo.iris.sdk.download.MediaDownloader;
import com.yahoo.iris.sdk.download.MediaDownload;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;

import comms.yahoo.com.docspad.DocspadDocument;
import comms.yahoo.com.docspad.ui.DocspadBaseActivity;
import comms.yahoo.com.docspad.ui.DocspadBaseWebView;

import dagger.Lazy;

import java.util.UUID;

/**
 * MischiefDocsPadActivity which handles the logic involved with DocsPad
 */
public class MischiefDocsPadActivity extends DocspadBaseActivity {

  /**
   * Filled in by member injection during onCreate; each Lazy resolves its dependency on the first
   * get().
   */
  Lazy<DocsPadStarter> actionDataLazy;
  Lazy<MediaDownloader> docsPadManagerLazy;
  Lazy<PermissionsUtils> permissionsLazy;

  /**
   * Whether the pending download is a share. It is kept across recreation so a permission grant
   * that arrives after a restart still starts the right kind of download.
   */
  private boolean isSharing;

  /**
   * Returns without launching if activity or yid is null. Callers must pass a non-null actionData,
   * because createDocument, fetchDocument and launchFallback read it back from the intent.
   */
  public static void start(Activity activity, String yid, DocsPadStarter.DocsPadActionData actionData) {
    if (!PreconditionUtils.checkNotNull(activity, "activity should not be null")) {
      return;
    }

    if (!PreconditionUtils.checkNotNull(yid, "yId should not be null")) {
      return;
    }

    Intent i = new Intent(activity, MischiefDocsPadActivity.class);
    i.putExtra("yid", yid);
    i.putExtra("file_resource_id", actionData);
    activity.startActivity(i);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only a recreated activity has saved state; a fresh launch keeps isSharing false.
    if (savedInstanceState != null) {
      isSharing = savedInstanceState.getBoolean("isSharing");
    }

    // Injection must happen before any download or permission callback reads the Lazy fields.
    ComponentHolder.getComponent(this).injectDocsPadActivity(this);
    DocspadBaseWebView.resetCookieSyncFlag();

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar up arrow closes the viewer instead of going to a parent screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("isSharing", isSharing);
  }

  /**
   * isSharing is recorded before the permission check so that onRequestPermissionsResult can reuse
   * it. When permission is already held, the download starts at once.
   */
  @Override
  protected final void onDownloadRequested(boolean isSharing) {
    this.isSharing = isSharing;
    if (permissionsLazy.get().hasPermission(getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
      fetchDocument(this.isSharing);
    } else {
      permissionsLazy.get().requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Results for other permissions are ignored, so unrelated requests never start a download.
    if (!permissionsLazy.get().isExpectedPermissionResult(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
      return;
    }

    // Only the first entry is read because a single permission was requested. On denial nothing is
    // downloaded.
    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      fetchDocument(isSharing);
    }
  }

  /**
   * Enqueues the file described by the intent's action data, passing null as the second argument.
   * The flag tells the downloader whether this download is a share.
   */
  private void fetchDocument(boolean isSharing) {
    final DocsPadStarter.DocsPadActionData actionData =
        getIntent().getParcelableExtra("file_resource_id");
    docsPadManagerLazy.get().enqueue(new MediaDownload(actionData.resourceId, actionData.downloadUrl,
        actionData.filePreviewTitle), null, isSharing);
  }

  @Override
  protected final void onDocumentLoadFailed() {
    launchFallback();
  }

  @Override
  protected final DocspadDocument createDocument() {
    final DocsPadStarter.DocsPadActionData actionData =
        getIntent().getParcelableExtra("file_resource_id");

    PreconditionUtils.checkNotNull(actionData, "DocsPadActionData should not be null");

    // Each call passes a new random UUID, so two created documents never share that value.
    return new DocspadDocument(
        getIntent().getStringExtra("yid"),
        actionData.resourceId,
        actionData.filePreviewTitle,
        UUID.randomUUID().toString(), actionData.filePreviewUrl);
  }

  @Override
  protected final void onDocumentRenderFailed() {
    launchFallback();
  }

  /**
   * Both load and render failures end here. The fallback screen starts with the same action data,
   * and this viewer finishes so that back does not return to the failed document.
   */
  private void launchFallback() {
    final DocsPadStarter.DocsPadActionData actionData =
        getIntent().getParcelableExtra("file_resource_id");
    MischiefDocsPadFallbackActivity.start(this, actionData);
    finish();
  }

}
