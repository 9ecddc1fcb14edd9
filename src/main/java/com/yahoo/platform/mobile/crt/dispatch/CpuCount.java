/*
 * Caches the processor count, clamped to 1..4, as the executor's core pool size.
 */
package com.yahoo.platform.mobile.crt.dispatch;

final class CpuCount {
	
	private static int poolSize = 0;
	
	public static int getPoolSize() {
		// Zero means the value has not been computed yet.
		if (poolSize == 0) {			
			poolSize = Runtime.getRuntime().availableProcessors();
			if (poolSize == 0) {
				poolSize = 1;
			} else if (poolSize > 4) {
				//cap the pool size at 4
				poolSize = 4;
			}
		}
		return poolSize;
	}
}
