package com.alsatra.wellsitenavigatorusa.core.repository.routes

/** The name the DI graph and some use cases know the routes repository interface by. */
typealias RoutesRepository = RouteListener
