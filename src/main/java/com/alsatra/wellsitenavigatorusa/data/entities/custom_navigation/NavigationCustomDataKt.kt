/*
 * Turns navigation items into route-note Item request models and turns any item into a Note. Media
 * content maps to ContentItem by copying its type value, data, transcription and id. A missing
 * content list becomes an empty list.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import com.alsatra.wellsitenavigatorusa.data.entities.route_note.ContentItem
import com.alsatra.wellsitenavigatorusa.data.entities.route_note.ContentType
import com.alsatra.wellsitenavigatorusa.data.entities.route_note.Item
import com.alsatra.wellsitenavigatorusa.data.entities.route_note.ItemType

/**
 * Stamps every item with the caller's type, whatever the item's own type is.
 */
fun List<ItemData>.asItemRequestModel(type: ItemType): List<Item> {
    return this.map { item ->
        Item(
            type = type,
            title = item.title,
            description = item.description,
            content = item.content?.map {
                ContentItem(
                    type = it.type.value,
                    data = it.data,
                    transcription = it.transcription,
                    id = it.id
                )
            }.orEmpty(),
            lat = item.lat,
            lng = item.lng
        )
    }
}

/**
 * Takes each Item's type from the item's own type: NOTE, TURN_LEFT and TURN_RIGHT map across, and
 * any other value becomes STOP.
 */
fun List<ItemData>.asItemRequestModel(): List<Item> {
    return this.map { item ->
        Item(
            type = when (item.type) {
                TypeItemNavigation.NOTE -> ItemType.NOTE
                TypeItemNavigation.TURN_LEFT -> ItemType.TURN_LEFT
                TypeItemNavigation.TURN_RIGHT -> ItemType.TURN_RIGHT
                else -> ItemType.STOP
            },
            title = item.title,
            description = item.description,
            content = item.content?.map {
                ContentItem(
                    type = it.type.value,
                    data = it.data,
                    transcription = it.transcription,
                    id = it.id
                )
            }.orEmpty(),
            lat = item.lat,
            lng = item.lng
        )
    }
}

/**
 * Converts an item to a note whose text is the title, the description and the transcription
 * of the first attached voice record, if any
 */
fun ItemData.asNote(): Note {
    // A Note is returned as the same instance, not rebuilt.
    return if (this is Note) this
    else {
        // Only the first VOICE_RECORD entry is used; with none, the transcription is empty.
        val transcription =
            this.content?.find { it.type == ContentType.VOICE_RECORD }?.transcription.orEmpty()
        // Title "A", no description and transcription "go" give "A\n\ngo"; the two newlines are
        // always present.
        val voice = "${title.orEmpty()}\n${description.orEmpty()}\n" + transcription
        Note(
            voice,
            lat,
            lng,
            radius,
            "${this.translatedTitle.orEmpty()}${this.translatedDescription.orEmpty()}",
            this.content,
            this.color
        )
    }
}
