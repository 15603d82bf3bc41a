/*
 * Reads one route's download record from a SQLite connection and maps it to a
 * LocalRouteTilesDownload, or to null when no row matches. The action is a function of the
 * connection, so it prepares, binds, reads and closes its statement within that one call. Status,
 * type and failure reason go through the parse functions on RouteTilesDownloadDao's companion, and
 * the results column is decoded from JSON. Any stored value that these reject makes the call
 * throw.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import app.cache.local.LocalRouteTilesDownload

internal class RouteDownloadQueryAction(
    val routeId: kotlin.String,
    val dao: com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao,
    val kind: Int
) : (androidx.sqlite.SQLiteConnection) -> app.cache.local.LocalRouteTilesDownload? {
    override fun invoke(_connection: androidx.sqlite.SQLiteConnection): app.cache.local.LocalRouteTilesDownload? {
        // If more than one row matches, only the first is read, because step is called once.
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare("SELECT * FROM LocalRouteTilesDownload WHERE routeId = ?")
        try {
            // Parameters are 1-based, so index 1 fills the single ? placeholder.
            _stmt.bindText(index = 1, value = routeId)
            // Columns are found by name rather than by position, so the mapping holds whatever
            // column order SELECT * returns. A missing column throws before any row is read.
            val _columnIndexOfRouteId: kotlin.Int = androidx.room.util.getColumnIndexOrThrow(
                _stmt,
                "routeId"
            )
            val _columnIndexOfProgress: kotlin.Int = androidx.room.util.getColumnIndexOrThrow(
                _stmt,
                "progress"
            )
            val _columnIndexOfStatus: kotlin.Int = androidx.room.util.getColumnIndexOrThrow(
                _stmt,
                "status"
            )
            val _columnIndexOfType: kotlin.Int = androidx.room.util.getColumnIndexOrThrow(
                _stmt,
                "type"
            )
            val _columnIndexOfTileTypeDownloadResults: kotlin.Int = androidx.room.util.getColumnIndexOrThrow(
                _stmt,
                "tileTypeDownloadResults"
            )
            val _columnIndexOfFailureReason: kotlin.Int = androidx.room.util.getColumnIndexOrThrow(
                _stmt,
                "failureReason"
            )
            val _result: app.cache.local.LocalRouteTilesDownload?
            if (_stmt.step()) {
                val _tmpRouteId: kotlin.String
                _tmpRouteId = _stmt.getText(_columnIndexOfRouteId)
                val _tmpProgress: kotlin.Int
                // The column is read as a Long and narrowed with toInt, which keeps only its low
                // 32 bits.
                _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                val _tmpStatus: com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus
                // parseStatus throws IllegalArgumentException for text it does not recognize, for
                // example lowercase "queued".
                _tmpStatus = com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao.parseStatus(
                    s = _stmt.getText(_columnIndexOfStatus)
                )
                val _tmpType: com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadType
                _tmpType = com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao.parseType(
                    s = _stmt.getText(_columnIndexOfType)
                )
                val _tmp_1: kotlin.String?
                if (_stmt.isNull(_columnIndexOfTileTypeDownloadResults)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfTileTypeDownloadResults)
                }
                // The text must be a JSON array of LocalTileTypeDownloadSummary objects. Malformed
                // JSON makes decodeFromString throw.
                val _tmpTileTypeDownloadResults = _tmp_1?.let { kotlinx.serialization.json.Json.decodeFromString(kotlinx.serialization.builtins.ListSerializer(app.cache.local.LocalTileTypeDownloadSummary.serializer()), it) }
                val _tmpFailureReason: com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason?
                if (_stmt.isNull(_columnIndexOfFailureReason)) {
                    _tmpFailureReason = null
                } else {
                    _tmpFailureReason = com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao.parseFailureReason(
                        s = _stmt.getText(_columnIndexOfFailureReason)
                    )
                }
                _result = LocalRouteTilesDownload(
                    routeId = _tmpRouteId,
                    progress = _tmpProgress,
                    status = _tmpStatus,
                    type = _tmpType,
                    tileTypeDownloadResults = _tmpTileTypeDownloadResults,
                    failureReason = _tmpFailureReason
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs on every exit, including when a parse or decode step throws.
            _stmt.close()
        }
    }
}
