/*
 * Contract for objects that expose a cache name and a cache value as strings.
 */
package com.calvator.xxt.comm;

public interface CacheResponse {

	public String getCacheName();
	
	public String getCacheValue();
}
