package com.alsatra.wellsitenavigatorusa.data.repositories

import androidx.sqlite.db.SimpleSQLiteQuery

import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyCluster
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import app.database.queries.DatabaseCluster
import app.database.queries.DatabaseMarker

class MapMarkerRepository(val database: WellsiteDatabaseReadOnly) {

    fun findMarkersInAreas(
        stateIds: List<String>,
        adjacents: List<String>
    ): ArrayList<MyLocation> {
        val newMarkers = ArrayList(database.markerDao()
            .findMarkersInAreas(stateIds, adjacents).toMyLocations())
        return newMarkers
    }

    fun findClustersInStates(zoom: Int, statesIds: List<String>): ArrayList<MyCluster> {
        return ArrayList(database.clusterDao()
            .findClustersInStates(zoom, statesIds).toMyClusters()
            )
    }

    fun searchMarkersByName(
        statesList: List<String>,
        name: String,
        regulatoryAgency: String?,
        statesLimit: Int
    ): ArrayList<MyLocation> {
        // Splitting on single spaces means every word must appear somewhere in the name, in any
        // order; doubled spaces give an empty word whose pattern "%%" matches every name.
        val names = name.split(" ")
        var whereCondition = ""
        // Values bound to the "?" placeholders of the query, in order
        val args = ArrayList<Any>()
        val allStatesSelected = statesList.size >= statesLimit
        // A non-null agency takes priority over statesList, which is then ignored.
        val singleStateSelected = regulatoryAgency != null
        // With every state selected and no agency, no state filter is added, so the search covers
        // all rows in markers.
        if (allStatesSelected && !singleStateSelected) {
            // Empty  where stm => When the user have selected all availables states and
            // no state filter was applied.
        } else if (singleStateSelected) {
            // State condition  => when user has selected apply styate filter.
            whereCondition = " WHERE stateId = ?"
            args.add(regulatoryAgency!!)
        } else {
            // Convert selected states to the where model
            // i.e {TX,CO,KS} => stateId IN (?,?,?)
            var f = 0
            whereCondition = " WHERE stateId IN ("
            statesList.forEach {
                // Closes the list after the last state, e.g. {TX,CO,KS} gives "IN (?,?,?)". An
                // empty statesList below the limit gives "IN ()", which matches no rows.
                whereCondition += "?${if (f == statesList.size -1) ")"else ","}"
                args.add(it)
                f++
            }
            if (statesList.isEmpty()) whereCondition += ")"
        }

        var query = "SELECT * FROM markers$whereCondition"
        var i = 0
        for (k in names) {
            // Only the first name term opens a WHERE, and only when no state filter was written;
            // every other term joins with AND.
            val isFirstAndNotFiltered = i == 0 && whereCondition.isEmpty()
            val condition = if (isFirstAndNotFiltered) " WHERE" else " AND"
            query += "$condition  name LIKE ?"
            // Args must be added in the same order as the placeholders, after the state values.
            args.add("%$k%")
            i++
        }
        // Results are sorted by name and capped at 50 rows.
        query += " ORDER BY name LIMIT 50"

        val sqlQuery = SimpleSQLiteQuery(query, args.toTypedArray())
        return ArrayList(database.markerDao().rawQuery(sqlQuery).toMyLocations())
    }

    fun searchMarkersByApiNum(apiNum: String, stateId: String?, statesList: List<String>): ArrayList<MyLocation> {
        val regulatoryAgency = stateId
        val selectedStateIds = statesList

        if (regulatoryAgency == null) {
            return ArrayList(
                database.markerDao()
                    .findMarkersByApiNum(
                        selectedStateIds,
                        "$apiNum%",
                        "0$apiNum%"
                    ).toMyLocations()
            )
        }

        return ArrayList(database.markerDao().findMarkersByApiNumInState(
            "$apiNum%",
            "0$apiNum%",
            regulatoryAgency
        ).toMyLocations())
    }

    fun findClustersInStatesAndAreas(statesIds: List<String>, adjacents: List<String>, zoom: Int, gHash8: Int): ArrayList<MyCluster> {
        return ArrayList(database.clusterDao().findClustersInStatesAndAreas(zoom, statesIds, gHash8, adjacents).toMyClusters())
    }

    /** The [limit] clusters of the zoom level nearest the point. */
    fun getClusters(zoom: Int, latitude: Double, longitude: Double, limit: Int): List<MyCluster> =
        database.clusterDao().findNearestClusters(zoom, latitude, longitude, limit).toMyClusters()

    /**
     * The [limit] clusters of the zoom level nearest the point within the geohash cells, which are
     * [levelsUp] characters shorter than the zoom level's own cells.
     */
    fun getClusters(cells: List<String>, zoom: Int, levelsUp: Int, latitude: Double, longitude: Double, limit: Int): List<MyCluster> =
        database.clusterDao().findNearestClustersInCells(zoom, zoom - levelsUp, cells, latitude, longitude, limit).toMyClusters()

    /** The [limit] markers nearest the point within the geohash cells. */
    fun getMarkers(cells: Collection<String>, latitude: Double, longitude: Double, limit: Int): List<MyLocation> =
        database.markerDao().findNearestMarkersInCells(cells.toList(), latitude, longitude, limit).toMyLocations()

    /** The stored marker as a location, null when there is none. */
    fun getMyLocation(id: String): MyLocation? =
        database.markerDao().getMarkerById(id.toInt())?.let { MyLocation.fromMarker(it, null) }

    /** The stored markers among the ids, as locations; ids with no row are left out. */
    fun findLocationsByIds(ids: List<Int>): List<MyLocation>? =
        database.markerDao().findByIds(ArrayList(ids)).toMyLocations()
}

/** Rows that lack a field a location needs are left out. */
private fun List<DatabaseMarker>.toMyLocations(): List<MyLocation> = mapNotNull { MyLocation.fromMarker(it, null) }

/** Rows without coordinates, size or zoom are left out. */
private fun List<DatabaseCluster>.toMyClusters(): List<MyCluster> = mapNotNull {
    MyCluster(it.latitude ?: return@mapNotNull null, it.longitude ?: return@mapNotNull null, it.stateId, it.size ?: return@mapNotNull null, it.geoHash, it.zoom ?: return@mapNotNull null)
}
