package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.a_2
import androidx.room.EntityUpsertAdapter as c_2
import app.cache.local.RouteSummariesAndFolders
import com.google.firebase.crashlytics.internal.common.i_2
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteType
import androidx.room.util.performInTransactionSuspending

class RouteSummaryDaoImpl(
    val database: RoomDatabase
) : RouteSummaryDao {

    val converters = i_2(14, 0.toByte())

    val summaryAdapter = c_2(ConvertingInsertAdapter(this, 2), ConvertingUpdateAdapter(this, 2))

    val downloadStatusAdapter = c_2(SimpleInsertAdapter(1), SimpleUpdateAdapter(1))

    val routeTypeAdapter = c_2(SimpleInsertAdapter(2), SimpleUpdateAdapter(2))

    override suspend fun insertSummaries(data: RouteSummariesAndFolders) {
        // The whole insert runs in one transaction with this DAO and the data, so summaries and folders
        // are written by one block rather than by separate calls here.
        performInTransactionSuspending(database, RouteListDaoImplInsertRouteSummariesAndFolders(this, data, null))
    }

    fun toDownloadStatus(value: String): LocalRouteCacheDownloadStatus {
        // Strings not among the three listed names make this throw IllegalArgumentException, so an
        // unexpected stored value fails the read instead of becoming a default.
        return when (value) {
            "NOT_DOWNLOADED" -> LocalRouteCacheDownloadStatus.NOT_DOWNLOADED
            "PARTIALLY_DOWNLOADED" -> LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED
            "DOWNLOADED" -> LocalRouteCacheDownloadStatus.DOWNLOADED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    fun toRouteType(value: String): LocalRouteType {
        return when (value) {
            "RECORDED" -> LocalRouteType.RECORDED
            "DYNAMIC" -> LocalRouteType.DYNAMIC
            "DISPATCHED" -> LocalRouteType.DISPATCHED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    /**
     * Exhaustive when with no else: adding a LocalRouteType constant fails compilation here until
     * its stored string is added, which must also match toRouteType.
     */
    fun fromRouteType(routeType: LocalRouteType): String {
        return when (routeType) {
            LocalRouteType.RECORDED -> "RECORDED"
            LocalRouteType.DYNAMIC -> "DYNAMIC"
            LocalRouteType.DISPATCHED -> "DISPATCHED"
        }
    }
}
