/*
 * Lists, inserts and clears rows of the states table, mapping each row to a DatabaseStates.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

class StateDao(
    val database: RoomDatabase
) {
    val insertAdapter = DaoInsertionAdapter(18)

    /**
     * selected is stored as an integer: any nonzero value reads as true, and 0 reads as false.
     */
    fun getAllState(): List<DatabaseStates> =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT * FROM states").use { statement ->
                val cId = getColumnIndexOrThrow(statement, "id")
                val cName = getColumnIndexOrThrow(statement, "name")
                val cSelected = getColumnIndexOrThrow(statement, "selected")
                val result = mutableListOf<DatabaseStates>()
                while (statement.step()) {
                    result.add(DatabaseStates(statement.getText(cId), statement.getText(cName), statement.getLong(cSelected) != 0L))
                }
                result
            }
        }

    /** A state already stored under the same id is kept. */
    fun insertAll(states: List<DatabaseStates>) {
        // All states are written in one transaction, so an exception partway leaves none of them
        // stored.
        performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, states) }
    }

    fun deleteAll() {
        // Removes every state, selected or not, inside a transaction on a writable connection.
        performBlocking(database, false, true) { connection -> connection.prepare("DELETE FROM states").use { it.step() } }
    }
}
