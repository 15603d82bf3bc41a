/*
 * Keeps recorded routes in step between the local Room store and the remote routes API. Reads and
 * writes go through dradeToDao, and mapper converts between DradeTo, local rows, sync statuses and
 * create or edit requests. Remote writes upload files through filesRepository while the requests
 * are built. Fetching pulls the user's recorded routes from the server and hands them to
 * saveRouteRecordings, which merges them with the cache. Some writes by uuid skip the DAO methods
 * and run raw SQL on its database, matching the uuid against the table's id column.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.route_recording

import androidx.room.util.performSuspending
import com.alsatra.wellsitenavigatorusa.core.database.daos.DradeToStore
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.core.network.api.routes.RoutesRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.OrderByColumn
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.OrderByDirection
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RouteFilterType
import com.alsatra.wellsitenavigatorusa.core.repository.files.FileRepository
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import com.apollographql.apollo.api.Optional.Present
import logging.AppLog
import app.route.api.OrderBy
import app.route.api.RouteFilter
import app.route.api.RoutesInput
import app.dradeto.serialization.DradeTo
import app.dradeto.serialization.DradeToStop

/**
 * logger defaults to the AppLog object, so callers may leave it out.
 */
class DradeToRepositoryImpl(
    private val filesRepository: FileRepository,
    private val routesRemoteSource: RoutesRemoteSourceImpl,

    private val dradeToDao: DradeToStore,
    private val appPreferences: PreferenceObserver,

    private val mapper: DradeToMapper,
    private val logger: AppLog = AppLog
) : DradeToCallback {

    override suspend fun saveRouteRecordings(routes: List<DradeTo>) {
        // Loaded once, so every incoming route is matched against the same snapshot instead of a
        // query per route.
        val allCachedRecordings = dradeToDao.getAllRouteRecordings()

        // Routes with unsynced local changes are skipped; cached ones keep their local id.
        val sanitizedRoutes = routes.mapNotNull { route ->
            val cachedRecording = route.recordedRouteId?.let { id ->
                allCachedRecordings.firstOrNull { it.recordedRouteId == id }
            }

            when {
                // Example: an incoming route with recordedRouteId 7 and a cached row with
                // recordedRouteId 7 and id "a" is written with id "a". If that row is NOT_SYNCED,
                // the incoming route is dropped. A route with a null recordedRouteId finds no
                // match and is kept as it is.
                cachedRecording?.syncStatus == LocalDradeToSyncStatus.NOT_SYNCED -> null
                cachedRecording == null -> route

                else -> route.copy(id = cachedRecording.id)
            }
        }
        val localRecordings = sanitizedRoutes.map { mapper.toLocalDradeTo(it) }
        // Every surviving route, new or matched, is written in a single insertAll call.
        dradeToDao.insertAll(localRecordings)
    }

    override suspend fun getAllRouteRecordings(): List<DradeTo> {
        return dradeToDao.getAllRouteRecordings().map { mapper.toDradeTo(it) }
    }

    override suspend fun getSyncedRouteRecordings(): List<DradeTo> {
        return dradeToDao.getSyncedRouteRecordings().map { mapper.toDradeTo(it) }
    }

    override suspend fun getUnSyncedRouteRecordings(): List<DradeTo> {
        return dradeToDao.getUnSyncedRecordings().map { mapper.toDradeTo(it) }
    }

    override suspend fun getDradeTo(id: Int): DradeTo {
        return dradeToDao.getDradeTo(id).let {
            mapper.toDradeTo(localDradeTo = it)
        }
    }

    override suspend fun getDradeTo(uuid: String): DradeTo {
        return dradeToDao.getDradeToByUUID(uuid).let {
            mapper.toDradeTo(localDradeTo = it)
        }
    }

    /**
     * The row of uuid gets the status together with the server's recordedRouteId.
     */
    override suspend fun updateSyncStatus(
        uuid: String,
        recordedRouteId: Int,
        syncStatus: DradeToSyncStatus
    ) {
        val status = mapper.toLocalSyncStatus(syncStatus)
        dradeToDao.updateSyncStatus(status, recordedRouteId, uuid)
    }

    override suspend fun updateSyncStatus(uuid: String, syncStatus: DradeToSyncStatus) {
        val status = mapper.toLocalSyncStatus(syncStatus)
        // Runs a raw UPDATE through Room's performSuspending on the DAO's database rather than
        // through a DAO method.
        performSuspending(dradeToDao.database, false, true) { connection ->
            connection.prepare("UPDATE LocalDradeTo SET syncStatus = ? WHERE id = ?").use { statement ->
                statement.bindText(1, status.name)
                // The uuid is bound to the id column, so the id column holds the uuid string. If
                // no row matches, nothing changes.
                statement.bindText(2, uuid)
                statement.step()
            }
        }
    }

    override suspend fun createRemoteRecordedRoute(route: DradeTo): Int {
        // The mapper receives uploadFile as a callback, so file uploads happen while the request
        // is built, before createRoute is sent.
        val createRecordRequest = mapper.toCreateRequest(
            route,
            callback = filesRepository::uploadFile
        )
        val routeResponse =
            routesRemoteSource.createRoute(createRecordRequest)
        // The result is the server's id for the new route, not the local uuid.
        return routeResponse.data.id
    }

    override suspend fun updateRemoteRecordedRoute(route: DradeTo): Int {

        // Throws IllegalArgumentException before any upload or network call when the route has no
        // server id yet.
        val dradeToId = requireNotNull(route.recordedRouteId) {
            "recordedRouteId cannot be null when updating recorded route"
        }
        val updateRecordRequest = mapper.toEditRequest(
            route,
            callback = filesRepository::uploadFile
        )
        val recordingResponse =
            routesRemoteSource.updateRecordedRoute(
                dradeToId = dradeToId,
                editDradeToRequestData = updateRecordRequest
            )
        return recordingResponse.data.id
    }

    override suspend fun deleteDradeTo(id: Int) {
        // The same id goes to clearDradeTo and to the remote delete, and the local clear runs
        // first.
        dradeToDao.clearDradeTo(id)
        routesRemoteSource.deleteRecordedRoute(id)
    }

    override suspend fun deleteDradeToByUuid(uuid: String) {
        performSuspending(dradeToDao.database, false, true) { connection ->
            connection.prepare("DELETE FROM LocalDradeTo WHERE id = ?").use { statement ->
                statement.bindText(1, uuid)
                statement.step()
            }
        }
    }

    override suspend fun createOrUpdate(route: DradeTo) {
        dradeToDao.insertAll(listOf(mapper.toLocalDradeTo(route)))
    }

    override suspend fun replaceLocalRecordings(routes: List<DradeTo>) {
        // Each route's id is passed as the uuid to remove its local row. No rows are written here.
        routes.forEach { deleteDradeToByUuid(it.id) }
    }

    override suspend fun updateStops(uuid: String, stops: List<DradeToStop>) {
        // Loads the row by uuid, replaces only its stops and writes the whole route back through
        // createOrUpdate.
        createOrUpdate(getDradeTo(uuid).copy(stops = stops))
    }

    override suspend fun fetchAndSaveRouteRecordings() {
        val recordings = fetchRouteRecordings()
        // Saving through saveRouteRecordings keeps its merge rules, so local routes that are still
        // NOT_SYNCED are not overwritten by the fetched copies.
        saveRouteRecordings(recordings)
    }

    private suspend fun fetchRouteRecordings():
            List<DradeTo> {
        // The value from getSyncVersion serves as the user id, both for the query and for the
        // creator filter.
        val userId = appPreferences.getSyncVersion()
        if (userId == null) {
            logger.logDebug("DradeToRepository", "userId is null, cannot fetch routes")
            // Returning an empty list makes the caller save nothing instead of failing.
            return emptyList()
        }

        // Requests only RECORDED routes created by this user, newest updatedAt first. Present
        // marks each optional GraphQL input as set.
        val input = RoutesInput(
            userId = userId,
            filter = Present(
                RouteFilter(
                    createdByUserId = Present(listOf(userId)),
                    routeType = Present(listOf(RouteFilterType.RECORDED))
                )
            ),
            orderBy =
                Present(
                    listOf(
                        OrderBy(
                            column = OrderByColumn.updatedAt,
                            order = OrderByDirection.DESC
                        )
                    )
                )
        )

        val response = routesRemoteSource.routes(input = input)
        // The mapper turns the query response into DradeTo values, which are not yet stored.
        return mapper.toRouteRecordings(response)
    }

    override suspend fun fetchAndSaveRouteRecordingsForIds(ids: List<Int>) {
        // Goes through the same merge as a full fetch, so unsynced local edits of these routes are
        // also kept.
        val recordings = fetchRouteRecordingsForIds(ids)
        saveRouteRecordings(recordings)
    }

    private suspend fun fetchRouteRecordingsForIds(ids: List<Int>):
            List<DradeTo> {
        val userId = appPreferences.getSyncVersion()
        if (userId == null) {
            logger.logDebug("DradeToRepository", "userId is null, cannot fetch routes")
            return emptyList()
        }

        // This is the same query as in fetchRouteRecordings, but it is filtered by the given route
        // ids instead of by creator, and it is still limited to RECORDED routes.
        val input = RoutesInput(
            userId = userId,
            filter = Present(
                RouteFilter(
                    routeId = Present(ids),
                    routeType = Present(listOf(RouteFilterType.RECORDED))
                )
            ),
            orderBy =
                Present(
                    listOf(
                        OrderBy(
                            column = OrderByColumn.updatedAt,
                            order = OrderByDirection.DESC
                        )
                    )
                )
        )

        val response = routesRemoteSource.routes(input = input)
        return mapper.toRouteRecordings(response)
    }
}
