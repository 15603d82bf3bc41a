/*
 * A function object that, given an open SQLite connection, writes one navigation session. It uses
 * the DAO's insert adapter when kind is 0 and its update adapter otherwise.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import app.cache.local.LocalNavigationSession as NavigationSession
import androidx.sqlite.SQLiteConnection as SqliteConnection

class NavigationSessionWriter(
    val dao: NavigationSessionDaoImpl,
    val session: NavigationSession,
    val kind: Int,
) : (SqliteConnection) -> Unit {
    // 0 inserts the session, any other value updates it.
    @Suppress("LocalVariableName")
    override fun invoke(_connection: SqliteConnection) {
        when (kind) {
            0 -> dao.insertAdapter.insert(_connection, session)
            else -> dao.updateAdapter.handle(_connection, session)
        }
    }
}
