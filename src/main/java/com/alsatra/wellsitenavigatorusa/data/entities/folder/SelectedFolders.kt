/*
 * A Parcelable holder for a replaceable list whose folder entries may be null.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedFolders(var list: List<Folder?>) : Parcelable
