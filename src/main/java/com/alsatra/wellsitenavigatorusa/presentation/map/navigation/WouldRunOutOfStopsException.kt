/*
 * Error for removing a stop when only one stop remains.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

class WouldRunOutOfStopsException : IllegalArgumentException("Cannot remove a stop when there is only one there")
