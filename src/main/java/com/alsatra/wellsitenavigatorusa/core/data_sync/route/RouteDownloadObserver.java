/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route;

public interface RouteDownloadObserver {}
