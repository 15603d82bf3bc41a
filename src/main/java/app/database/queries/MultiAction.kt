/*
 * Runs one of several actions, picked by the integer mode set at construction, on the input passed
 * to invoke. The target and argument are fixed when the object is built. The database modes take a
 * SQLiteConnection and either insert through an adapter or DAO, or run a raw query and return its
 * rows. Mode 11 fills an analytics parameters builder, and any other mode treats the input as
 * password text. Every branch casts its operands, so a mode paired with the wrong objects fails
 * with a ClassCastException when invoked.
 */
package app.database.queries

import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLiteConnection
import app.map.MapPoint
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.google.firebase.analytics.ParametersBuilder
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

// One callback class for several actions, chosen by mode: database writes and
// a raw query, analytics event parameters, and password input validation.
class MultiAction(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds a raw-query action with mode 6, the SQL text as target and the RoomRawQuery as
     * argument; the dao parameter is not stored.
     */
    constructor(sql: String, query: androidx.room.RoomRawQuery, dao: Any?) : this(6, sql, query)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            // Modes 0, 1, 4, 5 and 7 to 10 take the insert adapter itself as target.
            0 -> {
                val connection = input as SQLiteConnection
                (target as DaoInsertionAdapter).insert(connection, argument as List<Any>)
                Unit
            }
            1 -> {
                val connection = input as SQLiteConnection
                (target as DaoInsertionAdapter).insert(connection, argument as Any)
                Unit
            }
            2 -> {
                val connection = input as SQLiteConnection
                (target as LayerDao).__dao.insert(connection, argument as LayerEntity)
                Unit
            }
            3 -> {
                val connection = input as SQLiteConnection
                (target as LayerDao).__dao.insert(connection, argument as List<LayerEntity>)
                Unit
            }
            4 -> {
                val connection = input as SQLiteConnection
                (target as DaoInsertionAdapter).insert(connection, argument as Any)
                Unit
            }
            5 -> {
                val connection = input as SQLiteConnection
                (target as DaoInsertionAdapter).insert(connection, argument as List<Any>)
                Unit
            }
            6 -> {
                val query = argument as androidx.room.RoomRawQuery
                val connection = input as SQLiteConnection
                val statement = connection.prepare(target as String)
                // Binds the query arguments, then maps every result row.
                try {
                    query.getBindingFunction().invoke(statement)
                    val list = ArrayList<Any?>()
                    while (statement.step()) {
                        // Each row becomes a list of its column values read as text, so a 3-column
                        // row gives a 3-element list; the outer list is the result.
                        list.add(List(statement.getColumnCount()) { statement.getText(it) })
                    }
                    list
                } finally {
                    // Closes the statement whether binding and stepping succeed or throw.
                    statement.close()
                }
            }
            7 -> {
                val connection = input as SQLiteConnection
                (target as DaoInsertionAdapter).insert(connection, argument as Any)
                Unit
            }
            8 -> {
                val connection = input as SQLiteConnection
                (target as DaoInsertionAdapter).insertAndReturnId(connection, argument as Any)
            }
            9 -> {
                val connection = input as SQLiteConnection
                (target as DaoInsertionAdapter).insert(connection, argument as List<Any>)
                Unit
            }
            10 -> {
                val connection = input as SQLiteConnection
                (target as DaoInsertionAdapter).insert(connection, argument as Any)
                Unit
            }
            11 -> {
                val builder = input as ParametersBuilder
                val point = target as MapPoint
                builder.param("latitude", point.position.latitude)
                builder.param("longitude", point.position.longitude)
                val entrance = argument as Entrance
                val markerId = entrance.markerId
                // Latitude and longitude are always added; marker id, entrance id and marker name
                // are added only when non-null.
                if (markerId != null) {
                    builder.param("markerId", markerId)
                }
                val id = entrance.id
                if (id != null) {
                    builder.param("entranceId", id)
                }
                val name = entrance.name
                if (name != null) {
                    builder.param("markerName", name)
                }
                Unit
            }
            else -> {
                // Reached by every mode outside 0 to 11, negative values included.
                val text = input as String
                val passwordState = target as MutableState<String>
                // The raw, untrimmed text is stored first, and validation then reads it back from
                // the state.
                passwordState.value = text
                val password = passwordState.value
                // Only the trimmed length counts: "  abc  " trims to 3 characters and sets the
                // message, while "abcdef" gives null and clears the error state.
                val error = if (password.trim().length >= 6) null else "Use at least 6 characters"
                (argument as MutableState<String?>).value = error
                Unit
            }
        }
    }
}
