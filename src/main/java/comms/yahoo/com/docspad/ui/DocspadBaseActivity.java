/*
 * Base screen that shows one document in a web view. onCreate asks the subclass for the document,
 * configures the web view, then binds to and starts DocspadDiskCacheService with the document's
 * fields as extras. Once the binding is up, the service's resultCallback points at this activity,
 * and onResult either loads the returned HTML or reports a load failure. Menu taps and main-frame
 * web errors go to the abstract hooks, and onDestroy detaches the callback before unbinding and
 * stopping the service.
 */
package comms.yahoo.com.docspad.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yahoo.mobile.client.share.util.Utils;

import comms.yahoo.com.docspad.DocspadDiskCacheService;
import comms.yahoo.com.docspad.DocspadDocument;
import comms.yahoo.com.docspad.R;

/**
 * Shows one document: DocspadDiskCacheService assembles the viewer page for it, which is loaded into
 * the DocspadWebView; the menu offers download and share.
 */
public abstract class DocspadBaseActivity extends AppCompatActivity implements DocspadDiskCacheService.ResultCallback {

    protected DocspadWebView webView;
    protected DocspadDocument document;
    /**
     * Set only between onServiceConnected and onServiceDisconnected. onDestroy checks it for null
     * because the activity can be destroyed before the binding completes.
     */
    DocspadDiskCacheService service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((DocspadDiskCacheService.LocalBinder) binder).getService();
            // Setting the service's resultCallback to this activity is what ties the service to
            // onResult; onDestroy clears it again.
            service.resultCallback = DocspadBaseActivity.this;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is dropped here; the callback set on the old service is left as
            // it was.
            service = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.docspad_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // createDocument runs before anything reads document, so a null return makes setTitle and
        // every later use of document throw.
        document = createDocument();
        setTitle(document.title);
        webView = (DocspadWebView) findViewById(R.id.docsPadWebView);
        // The page's cookies are those of the account whose yid the document carries.
        webView.setPrimaryYid(document.id);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count as a render failure; a failed image, script or
                // subframe inside the page is ignored. This overload of onReceivedError is called
                // from API level 23 on.
                if (request.isForMainFrame()) {
                    onDocumentRenderFailed();
                }
            }
        });

        // The document's fields as MischiefDocsPadActivity fills them: ownerName holds the file's
        // resource id, thumbnailUrl a fresh request id and mimeType the preview URL to load.
        Intent intent = new Intent(this, DocspadDiskCacheService.class);
        intent.putExtra("DocspadActivity.docId", document.ownerName);
        // The wssid extra is always sent as an empty string.
        intent.putExtra("DocspadActivity.wssid", "");
        intent.putExtra("DocspadActivity.ymreqid", document.thumbnailUrl);
        intent.putExtra("DocspadActivity.fullUrl", document.mimeType);
        // Binding gives the activity the service through its LocalBinder, and startService keeps
        // the service started on its own. That is why onDestroy calls both unbindService and
        // stopService.
        bindService(intent, connection, BIND_AUTO_CREATE);
        startService(intent);
    }

    @Override
    public void onResult(DocspadDiskCacheService.CacheResult result) {
        // A SUCCESS status with blank content is treated as a failure, so onDocumentLoadFailed
        // also covers an empty page.
        if (result.status == DocspadDiskCacheService.CacheResult.Status.SUCCESS && !Utils.isBlank(result.content)) {
            // With the DOCSPAD_SERVER_HOST string as base URL, relative links and script sources
            // in the HTML resolve against that host. No history URL is given.
            webView.loadDataWithBaseURL(getString(R.string.DOCSPAD_SERVER_HOST), result.content, "text/html", "UTF-8", null);
        } else {
            onDocumentLoadFailed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.docspad_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.docspad_menu_item_download) {
            // Download and share both go to onDownloadRequested and differ only in the flag.
            onDownloadRequested(false);
            return true;
        }
        if (item.getItemId() == R.id.docspad_menu_item_share) {
            onDownloadRequested(true);
            return true;
        }
        // Any other item, including the Up arrow enabled in onCreate, falls through to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (service != null) {
            // Clearing the callback first keeps a result that arrives after destruction from
            // reaching onResult and this activity's web view.
            service.resultCallback = null;
        }
        unbindService(connection);
        stopService(new Intent(this, DocspadDiskCacheService.class));
        super.onDestroy();
    }

    /** The document to show. */
    protected abstract DocspadDocument createDocument();

    /** Download (or share, when isSharing) of the document was asked for from the menu. */
    protected abstract void onDownloadRequested(boolean isSharing);

    /** The viewer page for the document could not be assembled. */
    protected abstract void onDocumentLoadFailed();

    /** The viewer page failed to load in the web view. */
    protected abstract void onDocumentRenderFailed();
}
