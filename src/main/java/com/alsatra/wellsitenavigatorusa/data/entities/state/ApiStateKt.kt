/*
 * Turns API state records into database rows one for one, dropping the country fields.
 */
@file:JvmName("ApiStateKt")

package com.alsatra.wellsitenavigatorusa.data.entities.state

import app.database.queries.DatabaseStates

fun List<ApiStateBody>.asDatabaseStateModel(): List<DatabaseStates>{
    return map {
        DatabaseStates(id = it.id, name = it.name, selected = it.selected ?: false)
    }
}
