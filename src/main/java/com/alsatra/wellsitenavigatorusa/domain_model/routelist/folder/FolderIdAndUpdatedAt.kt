/*
 * Pairs a folder id with its update timestamp, and is parcelable for Android bundles.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FolderIdAndUpdatedAt(
    val id: Long,
    val updatedAt: Long
) : Parcelable
