package com.alsatra.wellsitenavigatorusa.presentation.map.entrances

/**
 * Actions an entrance row reports to the entrance list's click listener: route to it, delete it,
 * or add a new entrance from the list's last row.
 */
enum class EntrancesListCallbackEnum {
    GO_TO, DELETE, ADD_ENTRANCE
}
