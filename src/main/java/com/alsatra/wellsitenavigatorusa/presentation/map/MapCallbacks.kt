/*
 * Declares MapCallbacks as an interface that has no members.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

interface MapCallbacks
