package app.database.queries

import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLiteConnection
import app.map.MapPoint
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import analytics2.b_2

// One callback class for several actions, chosen by mode: database writes and
// a raw query, analytics event parameters, and password input validation.
class MultiAction(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * The dao parameter is not stored; this constructor only fixes mode 6, with the SQL as target
     * and the query as argument.
     */
    constructor(sql: String, query: androidx.room.RoomRawQuery, dao: RowDao) : this(6, sql, query)

    /**
     * Every cast below relies on the mode matching the target, argument and input types; a
     * mismatch throws ClassCastException when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Modes 0 to 10 and 11 need a connection or analytics builder as input; any other mode is
        // treated as password text.
        return when (mode) {
            0 -> {
                val connection = input as SQLiteConnection
                (target as BulkInsertDao).insertAdapter.insertAll(connection, argument as List<*>)
                Unit
            }
            1 -> {
                val connection = input as SQLiteConnection
                (target as ItemDao).insertAdapter.insert(connection, argument as Item)
                Unit
            }
            2 -> {
                val connection = input as SQLiteConnection
                (target as EntryDao).insertAdapter.insert(connection, argument as Entry)
                Unit
            }
            3 -> {
                val connection = input as SQLiteConnection
                (target as EntryDao).insertAdapter.insertAll(connection, argument as List<*>)
                Unit
            }
            4 -> {
                val connection = input as SQLiteConnection
                (target as ElementDao).insertAdapter.insert(connection, argument as Element)
                Unit
            }
            5 -> {
                val connection = input as SQLiteConnection
                (target as RowDao).insertAdapter.insertAll(connection, argument as List<*>)
                Unit
            }
            6 -> {
                val query = argument as androidx.room.RoomRawQuery
                val connection = input as SQLiteConnection
                // The target holds the SQL string in this mode, not a dao.
                val statement = connection.prepare(target as String)
                // Binds the query arguments, then maps every result row.
                try {
                    query.b.invoke(statement)
                    val list = ArrayList<Any?>()
                    // Reads until step returns false; with no matching rows the result is an empty
                    // list, not null.
                    while (statement.step()) {
                        list.add(RowDao.readRow(statement))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val connection = input as SQLiteConnection
                (target as ModelDao).insertAdapter.insert(connection, argument as Model)
                Unit
            }
            8 -> {
                // Unlike the other insert modes, this returns the insert adapter's result rather
                // than Unit.
                val connection = input as SQLiteConnection
                (target as DetailDao).insertAdapter.insertAndReturnId(connection, argument as Detail)
            }
            9 -> {
                val connection = input as SQLiteConnection
                (target as DetailDao).insertAdapter.insertAll(connection, argument as List<*>)
                Unit
            }
            10 -> {
                val connection = input as SQLiteConnection
                (target as SectionDao).insertAdapter.insert(connection, argument as Section)
                Unit
            }
            11 -> {
                val builder = input as b_2
                val point = target as MapPoint
                // Coordinates are always added; the entrance fields below are added only when
                // non-null, so absent values leave their keys out of the event.
                builder.a("latitude", point.position.latitude)
                builder.a("longitude", point.position.longitude)
                val entrance = argument as Entrance
                val markerId = entrance.markerId
                if (markerId != null) {
                    builder.b("markerId", markerId)
                }
                val id = entrance.id
                if (id != null) {
                    builder.b("entranceId", id)
                }
                val name = entrance.name
                if (name != null) {
                    builder.b("markerName", name)
                }
                Unit
            }
            else -> {
                val text = input as String
                val passwordState = target as MutableState<String>
                // The typed text is stored as-is, while the length check trims it, so
                // whitespace-only input fails. For example, "  abc  " has length 7 but only 3
                // after trimming.
                passwordState.value = text
                val password = passwordState.value
                // Null clears the error; any other value is the message to show.
                val error = if (password.trim().length >= 6) null else "Use at least 6 characters"
                (argument as MutableState<String?>).value = error
                Unit
            }
        }
    }
}
