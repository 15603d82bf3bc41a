package com.alsatra.wellsitenavigatorusa.common.utils

/**
 * Declares no members, so any class may implement it.
 */
interface MarkerInterface {
}
