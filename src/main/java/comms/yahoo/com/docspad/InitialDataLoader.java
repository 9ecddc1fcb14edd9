/*
 * Opens the disk cache and assembles the viewer page, as the service's first task on the serial
 * executor. It reads the HTML template, the CSS and a fixed chain of script assets, including a
 * locale strings file. It inserts any cached script stored under cacheKey0 before the initializer
 * script, then fills in the placeholders from the service's docId, fullUrl, wssid and ymReqId. The
 * page is published with status SUCCESS. Any IOException instead publishes an ERROR result with no
 * content. Because the executor is single-threaded, cache writes queued later run only after the
 * cache is open.
 */
package comms.yahoo.com.docspad;

import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;
import java.io.IOException;

/**
 * Loads initial data of DocspadDiskCacheService
 */
final class InitialDataLoader implements Runnable {
	private final DocspadDiskCacheService service;

	InitialDataLoader(DocspadDiskCacheService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		DocspadDiskCacheService.CacheResult result = new DocspadDiskCacheService.CacheResult();
		StringBuilder js = new StringBuilder();
		// A locale value X selects the asset "docspad/strings/strings_X.js"; if no such asset
		// exists, readAsset throws and an ERROR result is published.
		String locale = DocspadUtil.getLocale(service.context); // Get locale
		String localeString = "docspad/strings/strings_" + locale + ".js";
		String html;
		String style;
		try {
			File cacheFolder = new File(service.context.getCacheDir(), "docspad");
			// Create a cache folder in the container application's cache dir.
			if (!cacheFolder.exists()) {
				cacheFolder.mkdir();
			}
			// The app version code is passed as the cache version, so stored entries from a
			// different app version are discarded when the cache opens.
			service.diskCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheFolder, DocspadUtil.getVersionCode(service.context), 1, DocspadDiskCacheService.cacheSizeLimit);
			html = DocspadDiskCacheService.readAsset(service.context, "docspad/docViewer.html");
			style = DocspadDiskCacheService.readAsset(service.context, "docspad/style.css");
			// Concatenation order is the order in which the scripts run in the page, and cached
			// content must come after custom.js and before initializer.js.
			js.append(DocspadDiskCacheService.readAsset(service.context, "docspad/DocViewer.js")).append(DocspadDiskCacheService.readAsset(service.context, localeString)).append(DocspadDiskCacheService.readAsset(service.context, "docspad/FetchUtils.js")).append(DocspadDiskCacheService.readAsset(service.context, "docspad/IO.js")).append(DocspadDiskCacheService.readAsset(service.context, "docspad/NativeNotifier.js")).append(DocspadDiskCacheService.readAsset(service.context, "docspad/android/custom.js"));
			// Passing cacheKey1 as the stale key makes readFromCache remove that entry when the
			// cacheKey0 entry exists but is blank.
			String jsValue = DocspadDiskCacheService.readFromCache(service.diskCache, service.cacheKey0, service.cacheKey1);

			if (!Utils.isBlank(jsValue)) {
				js.append(jsValue);
			}
			js.append(DocspadDiskCacheService.readAsset(service.context, "docspad/android/initializer.js"));
		} catch (IOException ie) {
			Log.errorWithMessageAndThrowable("DocspadDiskCacheService", "loadInitialData", ie);
			result.status = DocspadDiskCacheService.CacheResult.Status.ERROR;
			service.publishResult(result);
			return;
		}
		// String.replace substitutes every occurrence. The fetch-URL placeholder is left untouched
		// when fullUrl is blank.
		String jsString = js.toString().replace("{{DOCID}}", service.docId);
		if (!Utils.isBlank(service.fullUrl)) {
			jsString = jsString.replace("{{FULL_FETCH_URL}}", service.fullUrl);
		}
		jsString = jsString.replace("{{WSSID}}", service.wssid).replace("{{YMREQIDCONSTANT}}", service.ymReqId);
		// The CSS is substituted before the script, so script text is inserted last.
		String value = html.replace("{{CSS_STYLE}}", style).replace("{{JS_SCRIPT}}", jsString);
		result.content = value;
		result.status = DocspadDiskCacheService.CacheResult.Status.SUCCESS;
		service.publishResult(result);   //report success
	}
}
