/*
 * Runs a raw Room query on a given SQLite connection and maps each result row to a
 * LocalRouteFolder. The caller supplies the SQL and its argument binding through the RoomRawQuery.
 * The five column indexes are looked up by name once, before the row loop, and then used for every
 * row. The query may therefore select these columns in any order and may include others.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomRawQuery
import app.cache.local.LocalRouteFolder
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.SQLiteStatement as SqliteStatement
import androidx.room.util.getColumnIndexOrThrow

class RouteListReader(
    val database: RoomRawQuery,
) : (SqliteConnection) -> List<LocalRouteFolder> {
    @Suppress("LocalVariableName")
    override fun invoke(_connection: SqliteConnection): List<LocalRouteFolder> {
        // The statement is prepared from database.sql and handed to its binding function before any step; the
        // try/finally closes it on every path, including a throw while reading rows.
        val _stmt: SqliteStatement = _connection.prepare(database.sql)
        database.getBindingFunction().invoke(_stmt)
        try {
            // getColumnIndexOrThrow fails here, before any row is read, if the result lacks a
            // column with this name.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfRouteCount: Int = getColumnIndexOrThrow(_stmt, "routeCount")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _result: MutableList<LocalRouteFolder> = mutableListOf()
            while (_stmt.step()) {
                val _item: LocalRouteFolder
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpRouteCount: Int
                // routeCount is read as a Long and narrowed to Int, which keeps only the low 32
                // bits of larger values.
                _tmpRouteCount = _stmt.getLong(_columnIndexOfRouteCount).toInt()
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                _item =
                    LocalRouteFolder(
                        id = _tmpId,
                        name = _tmpName,
                        routeCount = _tmpRouteCount,
                        createdAt = _tmpCreatedAt,
                        updatedAt = _tmpUpdatedAt,
                    )
                _result.add(_item)
            }
            // A query that matches no rows yields an empty list, not null.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
