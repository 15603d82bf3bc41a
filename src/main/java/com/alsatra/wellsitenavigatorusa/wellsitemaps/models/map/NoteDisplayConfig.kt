package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import kotlinx.parcelize.Parcelize

/**
 * Note display configuration
 * @param visible Whether the note should be displayed
 * @param title Note title
 * @param description Note description
 * @param audio Audio file path
 * @param image Image file path
 */
@Parcelize
data class NoteDisplayConfig(
    val visible: Boolean = false,
    val title: String? = null,
    val description: String? = null,
    val audio: MediaPath? = null,
    val image: MediaPath? = null
) : Parcelable
