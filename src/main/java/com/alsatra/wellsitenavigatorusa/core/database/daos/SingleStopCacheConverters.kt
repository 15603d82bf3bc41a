package com.alsatra.wellsitenavigatorusa.core.database.daos

/**
 * The name the database, the DAO factory and the route repository know the single-stop route
 * cache DAO by.
 */
typealias SingleStopCacheConverters = SingleStopRoutesCacheDao_Impl
