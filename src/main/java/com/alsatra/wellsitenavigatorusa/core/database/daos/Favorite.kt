/*
 * Runs one SQL statement on the connection given at invocation: binds id at index 1 and the
 * strings from index 2 on, steps once, and always closes the statement, even when binding or
 * stepping throws.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.sqlite.SQLiteConnection as SqlConnection

class Favorite(
    val value: String,
    val id: Long,
    val sql: List<String>,
) : (SqlConnection) -> Unit {
    override operator fun invoke(p1: SqlConnection) {
        val _connection = p1
        val _stmt = _connection.prepare(value)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, id)
            _argIndex = 2
            for (_item: String in sql) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
