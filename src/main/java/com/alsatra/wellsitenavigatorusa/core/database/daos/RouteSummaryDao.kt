package com.alsatra.wellsitenavigatorusa.core.database.daos

/**
 * The name the database and the route list repository know the route list DAO by; the graph
 * hands them the [RouteListDao].
 */
typealias RouteSummaryDao = RouteListDao
