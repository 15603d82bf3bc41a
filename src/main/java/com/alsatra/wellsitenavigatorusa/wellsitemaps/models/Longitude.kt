/*
 * Wraps a longitude Double in a parcelable inline value class.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class Longitude(val value: Double) : Parcelable
