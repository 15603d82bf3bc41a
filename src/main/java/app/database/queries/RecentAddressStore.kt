/*
 * Reads, deletes, inserts and trims rows of the address_recents table. Every method runs through
 * performBlocking: the read is read-only without a transaction, and each write runs in a write
 * transaction. Inserts go through insertAdapter, and trimming is handed to DatabaseQueryFunction
 * with selector 19.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import app.db.query.DatabaseQueryFunction
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

public class RecentAddressStore(
    public val `__db`: RoomDatabase,
) {
    public val insertAdapter = DaoInsertionAdapter(4)

    /** The user's recent addresses, newest first. */
    public fun getRecents(userId: Int): List<RecentAddress> =
        performBlocking(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM address_recents WHERE userId = ? ORDER BY id DESC").use { statement ->
                statement.bindLong(1, userId.toLong())
                // Columns are found by name because of SELECT *, and a missing column throws
                // before any row is read. The newest-first order of ORDER BY id DESC relies on ids
                // growing with each insert.
                val cId = getColumnIndexOrThrow(statement, "id")
                val cUserId = getColumnIndexOrThrow(statement, "userId")
                val cAddressId = getColumnIndexOrThrow(statement, "addressId")
                val cLatitude = getColumnIndexOrThrow(statement, "latitude")
                val cLongitude = getColumnIndexOrThrow(statement, "longitude")
                val cName = getColumnIndexOrThrow(statement, "name")
                val cDescription = getColumnIndexOrThrow(statement, "description")
                val result = mutableListOf<RecentAddress>()
                while (statement.step()) {
                    result.add(
                        RecentAddress(
                            statement.getLong(cId).toInt(),
                            statement.getLong(cUserId).toInt(),
                            statement.getText(cAddressId),
                            statement.getDouble(cLatitude),
                            statement.getDouble(cLongitude),
                            statement.getText(cName),
                            statement.getText(cDescription),
                        )
                    )
                }
                result
            }
        }

    public fun clearRecents(userId: Int) {
        // Deletes every recent of that user and no one else.
        performBlocking(__db, false, true) { connection ->
            connection.prepare("DELETE FROM address_recents WHERE userId = ?").use { statement ->
                statement.bindLong(1, userId.toLong())
                statement.step()
            }
        }
    }

    /**
     * Matches addressId across all users, so the same address is removed from the recents of every
     * user.
     */
    public fun deleteByAddressId(addressId: String) {
        performBlocking(__db, false, true) { connection ->
            connection.prepare("DELETE FROM address_recents WHERE addressId = ?").use { statement ->
                statement.bindText(1, addressId)
                statement.step()
            }
        }
    }

    public fun insert(recent: RecentAddress) {
        // insertAdapter writes the row inside the write transaction; the new id is not returned.
        performBlocking(__db, false, true) { connection -> insertAdapter.insert(connection, recent) }
    }

    /** Keeps only the ten newest recents. */
    public fun trimRecents() {
        // Selector 19 picks the statement that DatabaseQueryFunction runs, and it executes inside
        // a write transaction like the other writes.
        performBlocking(__db, false, true, DatabaseQueryFunction(19))
    }
}
