/*
 * Maps fetched state records to database rows of id, name and selected.
 */
@file:JvmName("StateKt")

package com.alsatra.wellsitenavigatorusa.domain.entities.state

import app.database.queries.DatabaseStates

fun List<StateBody>.asDatabaseStateModel(): List<DatabaseStates> {
    // Order and count are kept, and the two country fields are dropped.
    return map {
        DatabaseStates(
            id = it.id,
            name = it.name,
            selected = it.selected
        )
    }
}
