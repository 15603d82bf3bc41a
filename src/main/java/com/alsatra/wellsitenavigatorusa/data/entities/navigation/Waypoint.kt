package com.alsatra.wellsitenavigatorusa.data.entities.navigation

/**
 * One entry of a route response's "waypoints" list; the app reads none of its fields.
 */
class Waypoint
