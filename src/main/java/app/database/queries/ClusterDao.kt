package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

/**
 * The clusters table of a layer database: marker counts per geohash cell at each zoom level.
 */
class ClusterDao(
    val database: RoomDatabase
) {
    /** The clusters of the zoom level in the states. */
    fun findClustersInStates(zoom: Int, stateIds: List<String>): List<DatabaseCluster> {
        if (stateIds.isEmpty()) return emptyList()
        val sql = buildString {
            append("SELECT * FROM clusters WHERE zoom = ? AND stateId IN (")
            appendPlaceholders(this, stateIds.size)
            append(")")
        }
        return readClusters(sql, listOf(zoom.toLong()), stateIds)
    }

    /**
     * The clusters of the zoom level in the states whose geohash, cut to the area cells' length
     * ([levelsUp] characters shorter than the zoom level's own cells), is one of the area cells.
     */
    fun findClustersInStatesAndAreas(zoom: Int, stateIds: List<String>, levelsUp: Int, adjacents: List<String>): List<DatabaseCluster> {
        if (stateIds.isEmpty() || adjacents.isEmpty()) return emptyList()
        val sql = buildString {
            append("SELECT * FROM clusters WHERE zoom = ? AND substr(geoHash, 1, ?) IN (")
            appendPlaceholders(this, adjacents.size)
            append(") AND stateId IN (")
            appendPlaceholders(this, stateIds.size)
            append(")")
        }
        return readClusters(sql, listOf(zoom.toLong(), (zoom - levelsUp).toLong()), adjacents + stateIds)
    }

    /** The [limit] clusters of the zoom level nearest the point. */
    fun findNearestClusters(zoom: Int, latitude: Double, longitude: Double, limit: Int): List<DatabaseCluster> =
        readClusters(
            "SELECT * FROM clusters WHERE zoom = ? ORDER BY (latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?) LIMIT ?",
            emptyList(), emptyList(),
            listOf(zoom, latitude, latitude, longitude, longitude, limit)
        )

    /**
     * The [limit] clusters of the zoom level nearest the point whose geohash, cut to [precision]
     * characters, is one of the cells.
     */
    fun findNearestClustersInCells(zoom: Int, precision: Int, cells: List<String>, latitude: Double, longitude: Double, limit: Int): List<DatabaseCluster> {
        if (cells.isEmpty()) return emptyList()
        val sql = buildString {
            append("SELECT * FROM clusters WHERE zoom = ? AND substr(geoHash, 1, ?) IN (")
            appendPlaceholders(this, cells.size)
            append(") ORDER BY (latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?) LIMIT ?")
        }
        return readClusters(sql, emptyList(), emptyList(), listOf<Any>(zoom, precision) + cells + listOf(latitude, latitude, longitude, longitude, limit))
    }

    private fun readClusters(sql: String, numbers: List<Long>, texts: List<String>): List<DatabaseCluster> =
        readClusters(sql, numbers, texts, emptyList())

    /** Binds the numbers, then the texts, then the mixed arguments, in placeholder order. */
    private fun readClusters(sql: String, numbers: List<Long>, texts: List<String>, arguments: List<Any>): List<DatabaseCluster> =
        performBlocking(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                numbers.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
                texts.forEachIndexed { index, value -> statement.bindText(numbers.size + index + 1, value) }
                arguments.forEachIndexed { index, value ->
                    val position = numbers.size + texts.size + index + 1
                    when (value) {
                        is Int -> statement.bindLong(position, value.toLong())
                        is Double -> statement.bindDouble(position, value)
                        else -> statement.bindText(position, value.toString())
                    }
                }
                val cLatitude = getColumnIndexOrThrow(statement, "latitude")
                val cLongitude = getColumnIndexOrThrow(statement, "longitude")
                val cStateId = getColumnIndexOrThrow(statement, "stateId")
                val cSize = getColumnIndexOrThrow(statement, "size")
                val cGeoHash = getColumnIndexOrThrow(statement, "geoHash")
                val cZoom = getColumnIndexOrThrow(statement, "zoom")
                val result = ArrayList<DatabaseCluster>()
                while (statement.step()) {
                    result.add(
                        DatabaseCluster(
                            latitude = if (statement.isNull(cLatitude)) null else statement.getDouble(cLatitude),
                            longitude = if (statement.isNull(cLongitude)) null else statement.getDouble(cLongitude),
                            stateId = statement.getText(cStateId),
                            size = if (statement.isNull(cSize)) null else statement.getLong(cSize).toInt(),
                            geoHash = statement.getText(cGeoHash),
                            zoom = if (statement.isNull(cZoom)) null else statement.getLong(cZoom).toInt(),
                        )
                    )
                }
                result
            }
        }
}
