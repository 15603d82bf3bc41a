/*
 * Reads one LocalNavigationSession row by id over a SQLite connection and returns either the whole
 * mapped session or only its state, typed as Any? so one callable type can serve both queries.
 * invoke picks the query from mode. Each query prepares a statement, binds the id, steps at most
 * once and closes the statement in a finally block. Route type and session state text go through
 * static converters on NavigationSessionDaoImpl. The notes and stops columns are decoded as JSON
 * lists with kotlinx.serialization, and the dao field is not read here.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import kotlinx.serialization.builtins.ListSerializer
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlinx.serialization.json.Json
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationRouteType
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationSessionState
import app.cache.local.LocalNavigationSessionStop
import app.cache.local.LocalNavigationSession as NavigationSession
import app.cache.local.LocalNavigationSessionNote as NavigationSessionNote

/** Query run on a connection: modes 0 and 1 load the whole session, any other mode only its state. */
class GetSessionCallable(val sessionId: Int, val dao: NavigationSessionDaoImpl, val mode: Int) : (SQLiteConnection) -> Any? {
    /**
     * The result is a NavigationSession? for modes 0 and 1 and a LocalNavigationSessionState?
     * otherwise, so the caller must cast to match the mode it passed. For example, mode 2 or -1
     * both reach the state query.
     */
    override fun invoke(_connection: SQLiteConnection): Any? {
        return when (mode) {
            0 -> querySession(_connection)
            1 -> querySession(_connection)
            else -> querySessionState(_connection)
        }
    }

    /**
     * Every column index is resolved by name before the row is read. getColumnIndexOrThrow throws
     * if a column is absent from the result, so a table lacking any of these columns fails here,
     * before any value is read.
     */
    private fun querySession(_connection: SQLiteConnection): NavigationSession? {
        var session: NavigationSession? = null
        val sql = "SELECT * FROM LocalNavigationSession WHERE id = ?"
        val statement = _connection.prepare(sql)
        try {
            // SQLite parameters are numbered from 1, and the Int id is widened because bindLong
            // takes a Long.
            statement.bindLong(1, sessionId.toLong())
            val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
            val _columnIndexOfDescription = getColumnIndexOrThrow(statement, "description")
            val _columnIndexOfRouteId = getColumnIndexOrThrow(statement, "routeId")
            val _columnIndexOfTravelTimeSeconds = getColumnIndexOrThrow(statement, "travelTimeSeconds")
            val _columnIndexOfTravelLengthMeters = getColumnIndexOrThrow(statement, "travelLengthMeters")
            val _columnIndexOfCanNavigate = getColumnIndexOrThrow(statement, "canNavigate")
            val _columnIndexOfNotes = getColumnIndexOrThrow(statement, "notes")
            val _columnIndexOfStopArrayString = getColumnIndexOrThrow(statement, "stopArrayString")
            val _columnIndexOfPreview = getColumnIndexOrThrow(statement, "preview")
            val _columnIndexOfCompressedPreview = getColumnIndexOrThrow(statement, "compressedPreview")
            val _columnIndexOfInstructions = getColumnIndexOrThrow(statement, "instructions")
            val _columnIndexOfCompressedInstructions = getColumnIndexOrThrow(statement, "compressedInstructions")
            val _columnIndexOfStops = getColumnIndexOrThrow(statement, "stops")
            val _columnIndexOfConnectionsArrayString = getColumnIndexOrThrow(statement, "connectionsArrayString")
            val _columnIndexOfCurrentLegIndex = getColumnIndexOrThrow(statement, "currentLegIndex")
            val _columnIndexOfStepIndex = getColumnIndexOrThrow(statement, "stepIndex")
            val _columnIndexOfNavigationRouteType = getColumnIndexOrThrow(statement, "navigationRouteType")
            val _columnIndexOfSessionState = getColumnIndexOrThrow(statement, "sessionState")
            val _columnIndexOfHasRouteToFirstStop = getColumnIndexOrThrow(statement, "hasRouteToFirstStop")
            val _columnIndexOfUuid = getColumnIndexOrThrow(statement, "uuid")
            val _columnIndexOfNavigationSessionId = getColumnIndexOrThrow(statement, "navigationSessionId")
            val _columnIndexOfNavigationRouteCreationType = getColumnIndexOrThrow(statement, "navigationRouteCreationType")
            // The upcomingStop_ prefixed columns hold a single stop flattened into the session row
            // rather than stored in a separate table.
            val _columnIndexOfIndex = getColumnIndexOrThrow(statement, "upcomingStop_index")
            val _columnIndexOfName_1 = getColumnIndexOrThrow(statement, "upcomingStop_name")
            val _columnIndexOfLatitude = getColumnIndexOrThrow(statement, "upcomingStop_latitude")
            val _columnIndexOfLongitude = getColumnIndexOrThrow(statement, "upcomingStop_longitude")
            val _columnIndexOfId_1 = getColumnIndexOrThrow(statement, "upcomingStop_id")
            val _columnIndexOfType = getColumnIndexOrThrow(statement, "upcomingStop_type")
            val _columnIndexOfBoolean = getColumnIndexOrThrow(statement, "upcomingStop_isCurrentLocation")
            // Only the first matching row is read; if there is no match, session stays null.
            if (statement.step()) {
                // Integer columns come back as Long, and toInt keeps only the low 32 bits of
                // values outside Int range.
                val _tmpId = statement.getLong(_columnIndexOfId).toInt()
                val _tmpName = if (statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName)
                val _tmpDescription1 = if (statement.isNull(_columnIndexOfDescription)) null else statement.getText(_columnIndexOfDescription)
                val _tmpRouteId: Int? = if (statement.isNull(_columnIndexOfRouteId)) null else statement.getLong(_columnIndexOfRouteId).toInt()
                val _tmpTravelTimeSeconds: Int? = if (statement.isNull(_columnIndexOfTravelTimeSeconds)) null else statement.getLong(_columnIndexOfTravelTimeSeconds).toInt()
                val _tmpTravelLengthMeters: Int? = if (statement.isNull(_columnIndexOfTravelLengthMeters)) null else statement.getLong(_columnIndexOfTravelLengthMeters).toInt()
                // Booleans are stored as integers, so any nonzero value reads as true, for example
                // 1 or -1, and only 0 reads as false.
                val _tmpCanNavigate = statement.getLong(_columnIndexOfCanNavigate).toInt() != 0
                // Notes are read without a null check. If the text is malformed, decodeFromString
                // throws, and the exception propagates after the finally block closes the
                // statement.
                val _tmpNotes1 = statement.getText(_columnIndexOfNotes)
                // notes and stops are stored as JSON arrays
                val _tmpNotes = Json.decodeFromString(ListSerializer(NavigationSessionNote.serializer()), _tmpNotes1)
                val _tmpStopArrayString = statement.getText(_columnIndexOfStopArrayString)
                val _tmpPreview = if (statement.isNull(_columnIndexOfPreview)) null else statement.getText(_columnIndexOfPreview)
                // The compressed columns are returned as raw byte arrays; nothing here
                // decompresses them.
                val _tmpCompressedPreview = if (statement.isNull(_columnIndexOfCompressedPreview)) null else statement.getBlob(_columnIndexOfCompressedPreview)
                val _tmpInstructions = if (statement.isNull(_columnIndexOfInstructions)) null else statement.getText(_columnIndexOfInstructions)
                val _tmpCompressedInstructions = if (statement.isNull(_columnIndexOfCompressedInstructions)) null else statement.getBlob(_columnIndexOfCompressedInstructions)
                val _tmpStops1 = statement.getText(_columnIndexOfStops)
                // Stops are decoded with the same Json default instance as the notes, so both
                // columns must follow its default rules.
                val _tmpStops = Json.decodeFromString(ListSerializer(LocalNavigationSessionStop.serializer()), _tmpStops1)
                val _tmpConnectionsArrayString = statement.getText(_columnIndexOfConnectionsArrayString)
                val _tmpCurrentLegIndex = statement.getLong(_columnIndexOfCurrentLegIndex).toInt()
                val _tmpStepIndex = statement.getLong(_columnIndexOfStepIndex).toInt()
                // The stored text is converted to enums by static functions on
                // NavigationSessionDaoImpl, so changing the stored format means changing those
                // converters too.
                val _tmpRouteType: LocalNavigationRouteType = NavigationSessionDaoImpl.stringToNavigationRouteType(statement.getText(_columnIndexOfNavigationRouteType))
                val _tmpSessionState: LocalNavigationSessionState = NavigationSessionDaoImpl.stringToSessionState(statement.getText(_columnIndexOfSessionState))
                val _tmpHasRouteToStop = statement.getLong(_columnIndexOfHasRouteToFirstStop).toInt() != 0
                val _tmpUuid = if (statement.isNull(_columnIndexOfUuid)) null else statement.getText(_columnIndexOfUuid)
                val _tmpNavigationSessionId = if (statement.isNull(_columnIndexOfNavigationSessionId)) null else statement.getText(_columnIndexOfNavigationSessionId)
                val _tmpNavigationRouteCreationType = if (statement.isNull(_columnIndexOfNavigationRouteCreationType)) null else statement.getText(_columnIndexOfNavigationRouteCreationType)
                val _tmpUpcomingStop: LocalNavigationSessionStop?
                if (statement.isNull(_columnIndexOfIndex) && statement.isNull(_columnIndexOfName_1) && statement.isNull(_columnIndexOfLatitude) && statement.isNull(_columnIndexOfLongitude) && statement.isNull(_columnIndexOfId_1) && statement.isNull(_columnIndexOfType) && statement.isNull(_columnIndexOfBoolean)) {
                    _tmpUpcomingStop = null
                } else {
                    val _tmpIndex = statement.getLong(_columnIndexOfIndex).toInt()
                    val _tmpStopName = statement.getText(_columnIndexOfName_1)
                    val _tmpLatitude = statement.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude = statement.getDouble(_columnIndexOfLongitude)
                    // The stop id is the only nullable field of the embedded stop, so it alone
                    // gets its own null check.
                    val _tmpStopId: Int?
                    if (statement.isNull(_columnIndexOfId_1)) {
                        _tmpStopId = null
                    } else {
                        _tmpStopId = statement.getLong(_columnIndexOfId_1).toInt()
                    }
                    val _tmpStopType = statement.getText(_columnIndexOfType)
                    val _tmpIsCurrentLocation = statement.getLong(_columnIndexOfBoolean).toInt() != 0
                    // The constructor arguments follow the order index, name, latitude, longitude,
                    // id, type, isCurrentLocation, which matches the order in which the column
                    // indices were resolved.
                    _tmpUpcomingStop = LocalNavigationSessionStop(_tmpIndex, _tmpStopName, _tmpLatitude, _tmpLongitude, _tmpStopId, _tmpStopType, _tmpIsCurrentLocation)
                }
                // The arguments are positional, so their order must match the constructor's.
                // upcomingStop goes between stepIndex and routeType, which is not where its
                // columns appear in the index list above.
                session = NavigationSession(_tmpId, _tmpName, _tmpDescription1, _tmpRouteId, _tmpTravelTimeSeconds, _tmpTravelLengthMeters, _tmpCanNavigate, _tmpNotes, _tmpStopArrayString, _tmpPreview, _tmpCompressedPreview, _tmpInstructions, _tmpCompressedInstructions, _tmpStops, _tmpConnectionsArrayString, _tmpCurrentLegIndex, _tmpStepIndex, _tmpUpcomingStop, _tmpRouteType, _tmpSessionState, _tmpHasRouteToStop, _tmpUuid, _tmpNavigationSessionId, _tmpNavigationRouteCreationType)
            }
            return session
        } finally {
            // Closing in finally releases the statement both on a normal return and when reading
            // or decoding throws.
            statement.close()
        }
    }

    /**
     * Only the sessionState column is selected, so it sits at result index 0 and no name lookup is
     * needed.
     */
    private fun querySessionState(_connection: SQLiteConnection): LocalNavigationSessionState? {
        val sql = "SELECT sessionState FROM LocalNavigationSession WHERE id = ?"
        val statement = _connection.prepare(sql)
        try {
            statement.bindLong(1, sessionId.toLong())
            var state: LocalNavigationSessionState? = null
            // The result is null both when no row has this id and when the stored state is NULL;
            // the caller cannot tell these two cases apart.
            if (statement.step() && !statement.isNull(0)) {
                state = NavigationSessionDaoImpl.stringToSessionState(statement.getText(0))
            }
            return state
        } finally {
            statement.close()
        }
    }
}
