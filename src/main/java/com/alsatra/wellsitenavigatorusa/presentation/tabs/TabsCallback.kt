/*
 * Declares an empty interface with no members, requiring nothing of implementers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

interface TabsCallback
