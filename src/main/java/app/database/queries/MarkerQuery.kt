/*
 * Runs a prepared SELECT of marker columns on the connection it is invoked with and returns every
 * row as a DatabaseMarker, in a List typed as Any?. As a function object, it binds stringArgs as
 * text from position 1 and extraArgs from bindOffset + 1. queryKind decides whether the extras
 * bind as text or as integers. Both branches then map rows identically and need all ten columns
 * present.
 */
package app.database.queries

import androidx.room.util.getColumnIndexOrThrow


/**
 * bindOffset is independent of stringArgs.size. With stringArgs [a, b] and bindOffset 2, extras
 * start at 3. A smaller offset overwrites string bindings, and a larger one leaves the gap
 * positions NULL.
 */
class MarkerQuery(
    val sql: String,
    val stringArgs: List<String>,
    val bindOffset: Int,
    val extraArgs: List<Any>,
    val queryKind: Int,
) : (Any?) -> Any? {

    /**
     * p1 must be a SQLiteConnection, or the cast throws. Callers must cast the result back to a
     * list of DatabaseMarker.
     */
    override fun invoke(p1: Any?): Any? {
        // Kind 0 binds the extra arguments as text, any other kind binds them as integers
        return when (queryKind) {
            0 -> (p1 as androidx.sqlite.SQLiteConnection).prepare(sql).use { statement ->
                var i = 1
                stringArgs.forEach { statement.bindText(i++, it) }
                var j = bindOffset + 1
                // The cast is unchecked: a non-String element throws ClassCastException only when
                // reached, after the earlier extras are already bound.
                @Suppress("UNCHECKED_CAST")
                (extraArgs as List<String>).forEach { statement.bindText(j++, it) }

                // These lookups run before stepping, so a missing column throws
                // IllegalArgumentException even when no row matches, unlike MarkerDao.readMarker,
                // which substitutes defaults.
                val cId = getColumnIndexOrThrow(statement, "id")
                val cLatitude = getColumnIndexOrThrow(statement, "latitude")
                val cLongitude = getColumnIndexOrThrow(statement, "longitude")
                val cGeoHash = getColumnIndexOrThrow(statement, "geoHash")
                val cStateId = getColumnIndexOrThrow(statement, "stateId")
                val cName = getColumnIndexOrThrow(statement, "name")
                val cApiNum = getColumnIndexOrThrow(statement, "apiNum")
                val cStatus = getColumnIndexOrThrow(statement, "status")
                val cEntrance = getColumnIndexOrThrow(statement, "entrance")
                val cCounty = getColumnIndexOrThrow(statement, "county")

                val results = mutableListOf<DatabaseMarker>()
                // Indices were resolved once before the loop. NULL becomes null for every field
                // except id, which getLong reads as 0.
                while (statement.step()) {
                    results += DatabaseMarker(
                        id = statement.getLong(cId).toInt(),
                        latitude = if (statement.isNull(cLatitude)) null else statement.getDouble(cLatitude),
                        longitude = if (statement.isNull(cLongitude)) null else statement.getDouble(cLongitude),
                        geoHash = if (statement.isNull(cGeoHash)) null else statement.getText(cGeoHash),
                        stateId = if (statement.isNull(cStateId)) null else statement.getText(cStateId),
                        name = if (statement.isNull(cName)) null else statement.getText(cName),
                        apiNum = if (statement.isNull(cApiNum)) null else statement.getText(cApiNum),
                        status = if (statement.isNull(cStatus)) null else statement.getText(cStatus),
                        entrance = if (statement.isNull(cEntrance)) null else statement.getText(cEntrance),
                        county = if (statement.isNull(cCounty)) null else statement.getText(cCounty)
                    )
                }
                // The list is the value of use, so the statement is closed before the result
                // leaves invoke.
                results
            }
            else -> (p1 as androidx.sqlite.SQLiteConnection).prepare(sql).use { statement ->
                var i = 1
                stringArgs.forEach { statement.bindText(i++, it) }
                var j = bindOffset + 1
                // Each Number is narrowed with toInt before widening to Long: 7.9 binds as 7, and
                // a Long beyond Int range keeps only its low 32 bits.
                @Suppress("UNCHECKED_CAST")
                (extraArgs as List<Number>).forEach { statement.bindLong(j++, it.toInt().toLong()) }

                // Same column checks and row mapping as kind 0; only the binding of the extras
                // differs.
                val cId = getColumnIndexOrThrow(statement, "id")
                val cLatitude = getColumnIndexOrThrow(statement, "latitude")
                val cLongitude = getColumnIndexOrThrow(statement, "longitude")
                val cGeoHash = getColumnIndexOrThrow(statement, "geoHash")
                val cStateId = getColumnIndexOrThrow(statement, "stateId")
                val cName = getColumnIndexOrThrow(statement, "name")
                val cApiNum = getColumnIndexOrThrow(statement, "apiNum")
                val cStatus = getColumnIndexOrThrow(statement, "status")
                val cEntrance = getColumnIndexOrThrow(statement, "entrance")
                val cCounty = getColumnIndexOrThrow(statement, "county")

                val results = mutableListOf<DatabaseMarker>()
                while (statement.step()) {
                    results += DatabaseMarker(
                        id = statement.getLong(cId).toInt(),
                        latitude = if (statement.isNull(cLatitude)) null else statement.getDouble(cLatitude),
                        longitude = if (statement.isNull(cLongitude)) null else statement.getDouble(cLongitude),
                        geoHash = if (statement.isNull(cGeoHash)) null else statement.getText(cGeoHash),
                        stateId = if (statement.isNull(cStateId)) null else statement.getText(cStateId),
                        name = if (statement.isNull(cName)) null else statement.getText(cName),
                        apiNum = if (statement.isNull(cApiNum)) null else statement.getText(cApiNum),
                        status = if (statement.isNull(cStatus)) null else statement.getText(cStatus),
                        entrance = if (statement.isNull(cEntrance)) null else statement.getText(cEntrance),
                        county = if (statement.isNull(cCounty)) null else statement.getText(cCounty)
                    )
                }
                results
            }
        }
    }
}
