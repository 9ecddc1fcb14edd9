package comms.yahoo.com.docspad;

/**
 * DiskCacheReader reads from the disk cache and publishes the content to the service's callback
 */
public final class DiskCacheReader implements Runnable {

	public DiskCacheReader(DocspadDiskCacheService service) {
		this.service = service;
	}

	private final DocspadDiskCacheService service;

	@Override
	public void run() {
		// Only entry "_1" is read, and no stale key is passed. A missing entry still reports
		// SUCCESS, with null content.
		String msg = DocspadDiskCacheService.readFromCache(service.diskCache, service.cacheKey1, null);
		DocspadDiskCacheService.CacheResult result = new DocspadDiskCacheService.CacheResult();
		result.content = msg;
		result.status = DocspadDiskCacheService.CacheResult.Status.SUCCESS;
		// This content came from the cache, so the receiver is told it does not need writing back.
		result.needsWrite = false;
		service.publishResult(result);
	}
}
