/*
 * Reads and writes vehicle profiles in the hazmat table, blocking the calling thread because every
 * method goes through performBlocking. Inserts go through insertAdapter, and the full update is
 * handed to UpdateHazmatAction. The single-row updates and the delete share execute, which binds
 * its long arguments in order, and reads map every column by name through readAll. The default
 * flag is written one row at a time, so keeping a single default requires the caller to clear the
 * old default, found with getCurrentDefault, before setting a new one.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

/**
 * The hazmat (vehicle profile) table. At most one row is meant to carry isDefault = 1.
 */
class HazmatDao(
    val database: RoomDatabase,
) {
    /**
     * Used only by insert, which needs the generated row id back.
     */
    val insertAdapter = DaoInsertionAdapter(12)

    /**
     * Returns the row id SQLite assigned to the inserted profile.
     */
    fun insert(hazmat: DatabaseHazmat): Long =
        performBlocking(database, false, true) { connection -> insertAdapter.insertAndReturnId(connection, hazmat) }

    /** Overwrites the profile's columns by its id. */
    fun update(hazmat: DatabaseHazmat) {
        // The action object is passed as the block. The profile's id, passed last, picks the row;
        // units, onlineId and isDefault are not among the values handed over.
        performBlocking(
            database, false, true,
            UpdateHazmatAction(
                hazmat.profileName, hazmat.shippedHazardousGoods, hazmat.transportMode, hazmat.height, hazmat.grossWeight,
                hazmat.weightPerAxle, hazmat.weightPerAxleGroup, hazmat.width, hazmat.length, hazmat.tunnelCategory,
                hazmat.axleCount, hazmat.trailerAxleCount, hazmat.tiresCount, hazmat.category, hazmat.trailerCount,
                hazmat.hovOccupancy, hazmat.licensePlate, hazmat.speedCap, hazmat.type, hazmat.id
            )
        )
    }

    /**
     * readAll closes the statement once every row is read.
     */
    fun getAllProfiles(): List<DatabaseHazmat> =
        performBlocking(database, true, false) { connection -> readAll(connection.prepare("SELECT * FROM hazmat")) }

    /**
     * first() throws NoSuchElementException when no profile has the id.
     */
    fun getHazmatProfileById(id: Int): DatabaseHazmat =
        performBlocking(database, true, false) { connection ->
            readAll(connection.prepare("SELECT *\n                FROM hazmat\n                WHERE id = :id").apply { bindLong(1, id.toLong()) }).first()
        }

    /**
     * Deleting an unknown id changes nothing.
     */
    fun delete(id: Int) {
        execute("DELETE FROM hazmat\n                WHERE id = :id", id.toLong())
    }

    /** Stores the id the server gave the profile. */
    fun editMarkerStatus(onlineId: Int, id: Int) {
        // Positional ? parameters: onlineId binds to 1 and id to 2, matching the argument order
        // given to execute.
        execute("UPDATE hazmat SET onlineId = ? WHERE id = ?", onlineId.toLong(), id.toLong())
    }

    /** The id of the default profile, null when none is. */
    fun getCurrentDefault(): Int? =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT id FROM hazmat WHERE isDefault = 1").use { statement ->
                if (statement.step()) statement.getLong(0).toInt() else null
            }
        }

    /**
     * status is written as given, 1 to set and 0 to clear; every other row keeps its isDefault
     * value.
     */
    fun setDefaultStatus(status: Int, id: Int) {
        execute("UPDATE hazmat SET isDefault = ? WHERE id = ?", status.toLong(), id.toLong())
    }

    /**
     * Each argument goes to index + 1 because SQLite parameters count from 1: execute(sql, 5, 2)
     * binds 5 to the first ? and 2 to the second.
     */
    private fun execute(sql: String, vararg arguments: Long) {
        performBlocking(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                arguments.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
                statement.step()
            }
        }
    }

    /**
     * use closes the statement after the loop, even if mapping a row throws.
     */
    private fun readAll(statement: SQLiteStatement): List<DatabaseHazmat> = statement.use {
        // These helpers resolve the column index on every call and return null for NULL cells; int
        // narrows the stored Long to Int.
        fun text(name: String): String? = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
        fun real(name: String): Double? = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getDouble(it) }
        fun int(name: String): Int? = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getLong(it).toInt() }
        val result = mutableListOf<DatabaseHazmat>()
        // id and profileName are read with !!, so a NULL in either throws NullPointerException and
        // aborts the whole read.
        while (statement.step()) {
            result.add(
                DatabaseHazmat(
                    id = int("id")!!,
                    onlineId = int("onlineId"),
                    profileName = text("profileName")!!,
                    shippedHazardousGoods = text("shippedHazardousGoods"),
                    transportMode = text("transportMode"),
                    isDefault = int("isDefault") != 0,
                    height = real("height"),
                    grossWeight = real("grossWeight"),
                    weightPerAxle = real("weightPerAxle"),
                    weightPerAxleGroup = text("weightPerAxleGroup"),
                    width = real("width"),
                    length = real("length"),
                    tunnelCategory = text("tunnelCategory"),
                    axleCount = int("axleCount"),
                    trailerAxleCount = int("trailerAxleCount"),
                    tiresCount = int("tiresCount"),
                    category = text("category"),
                    trailerCount = int("trailerCount"),
                    hovOccupancy = int("hovOccupancy"),
                    licensePlate = text("licensePlate"),
                    speedCap = int("speedCap"),
                    type = text("type"),
                    units = text("units")
                )
            )
        }
        result
    }
}
