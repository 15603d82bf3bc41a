/*
 * Runs SQL whose placeholders are filled from a list of download statuses on the connection it is
 * given. Each status is bound, in list order, as the text that statusName returns, so sql needs
 * one ? per status. The kind field chooses between stepping the statement once for its effect and
 * collecting column 0 of every result row into a list of strings.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

internal class StatusBatchAction(
    val sql: String,
    val statuses: kotlin.collections.ArrayList<com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus>,
    val dao: com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao,
    val kind: Int
) : kotlin.jvm.functions.Function1<androidx.sqlite.SQLiteConnection, kotlin.Any> {
    // Kind 0 only executes the statement; any other kind collects the first column of every row.
    override fun invoke(_connection: androidx.sqlite.SQLiteConnection): kotlin.Any {
        when (kind) {
            0 -> {
                val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(sql)
                // Binding starts at index 1. For statuses [QUEUED, FAILED], "QUEUED" goes to index
                // 1 and "FAILED" to index 2.
                var _argIndex: kotlin.Int = 1
                try {
                    for (_item: com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus in statuses) {
                        _stmt.bindText(
                            index = _argIndex,
                            value = com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao.statusName(
                                status = _item
                            )
                        )
                        _argIndex++
                    }
                    // One step executes an UPDATE or DELETE. No rows are read here.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return kotlin.Unit
            }
            else -> {
                val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(sql)
                var _argIndex: kotlin.Int = 1
                try {
                    for (_item: com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus in statuses) {
                        _stmt.bindText(
                            index = _argIndex,
                            value = com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao.statusName(
                                status = _item
                            )
                        )
                        _argIndex++
                    }
                    val _result: kotlin.collections.MutableList<kotlin.String> = kotlin.collections.ArrayList()
                    while (_stmt.step()) {
                        // Only column 0 is read, so just the first selected column reaches the
                        // result.
                        _result.add(_stmt.getText(0))
                    }
                    return _result
                } finally {
                    // Runs even when binding or reading throws.
                    _stmt.close()
                }
            }
        }
    }
}
