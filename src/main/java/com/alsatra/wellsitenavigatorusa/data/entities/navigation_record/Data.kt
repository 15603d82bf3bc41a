package com.alsatra.wellsitenavigatorusa.data.entities.navigation_record

/**
 * The "data" object of a navigation record response; the app reads none of its fields.
 */
class Data
