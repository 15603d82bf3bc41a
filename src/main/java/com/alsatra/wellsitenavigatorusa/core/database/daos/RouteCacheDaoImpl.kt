package com.alsatra.wellsitenavigatorusa.core.database.daos

/**
 * The name the database, the DAO factory and the route repository know the user-location-leg
 * route cache DAO by.
 */
typealias RouteCacheDaoImpl = UserLocationLegRoutesCacheDao_Impl
