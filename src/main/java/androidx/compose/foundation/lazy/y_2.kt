/*
 * Implements a one-argument function whose branch is chosen by the selector a, using the integer b
 * and the captured object c fixed at construction. Depending on the branch, it requests a run of
 * indices on a layout scope, delegates to SnapshotStateList, builds percentage text into a
 * TextResourceBuilder, or reads one LocalRouteRecording row through a database connection and maps
 * its columns into the entity. The fields never change after construction, so an instance runs the
 * same branch with the same inputs on every call. arg must have the type that branch casts it to.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.L_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.firebase.crashlytics.internal.common.i_2
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.database.daos.DradeToStore
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteStatusMapping
import entities.LocalRouteRecording
import text.TextResourceBuilder

/** Shared body of several one-argument lambdas; [a] selects which one runs. */
class y_2 : Function1<Any?, Any?> {

   /**
    * Branch selector: 0 to 3 pick their own branches, and every other value falls to the
    * download-status text branch.
    */
   @JvmField val a: Int
   /**
    * Shared integer input: the start index in branch 0, the percentage in the text branches, and
    * the recorded route id in the query branch.
    */
   @JvmField val b: Int
   @JvmField val c: Any?

   constructor(value: Int, kind: Int, captured: Any?) {
      a = kind
      b = value
      c = captured
   }

   /**
    * Always builds a branch-0 instance, with index as the first position requested.
    */
   constructor(owner: B_2, index: Int) {
      a = 0
      c = owner
      b = index
   }

   override fun invoke(arg: Any?): Any? {
      when (a) {
         0 -> {
            val scope = arg as L_2
            val ownerState = (c as B_2).a_4
            val snapshot = androidx.compose.runtime.snapshots.g.a()
            val readObserver = snapshot?.e()
            androidx.compose.runtime.snapshots.g.d(snapshot, androidx.compose.runtime.snapshots.g.b(snapshot), readObserver)
            // Example: with b = 10 and a count of 3, this requests 10, 11 and 12; a count of -1
            // becomes 2, giving 10 and 11; a count of 0 requests nothing.
            var count = scope.a
            // -1 means no explicit count was given
            if (count == -1) {
               count = 2
            }
            for (offset in 0 until count) {
               scope.a(b + offset)
            }
            return Unit
         }
         1 -> return SnapshotStateList.a(b, c as Collection<*>, arg as List<*>)
         2 -> {
            val builder = arg as TextResourceBuilder
            // With b = 40, this appends "40% of " and then the captured resource.
            builder.appendText("${this.b}% of ")
            builder.appendResource(c as TextResource)
            return Unit
         }
         3 -> {
            val recordedRouteId = this.b
            val store = c as DradeToStore
            val connection = arg as x1.a_2
            val statement = connection.d1("SELECT * FROM LocalRouteRecording WHERE recordedRouteId = ?")
            val routeId = recordedRouteId.toLong()
            // The finally block closes the statement on every exit, including the empty-result
            // exception and any failed read or conversion.
            try {
               statement.m(1, routeId)
               val idIndex = androidx.room.util.a_2.i(statement, "id")
               val recordedRouteIdIndex = androidx.room.util.a_2.i(statement, "recordedRouteId")
               val travelLengthIndex = androidx.room.util.a_2.i(statement, "travelLengthMeters")
               val nameIndex = androidx.room.util.a_2.i(statement, "name")
               val descriptionIndex = androidx.room.util.a_2.i(statement, "description")
               val isHazmatIndex = androidx.room.util.a_2.i(statement, "isHazmat")
               val syncStatusIndex = androidx.room.util.a_2.i(statement, "syncStatus")
               val polylineIndex = androidx.room.util.a_2.i(statement, "polyline")
               val stopsIndex = androidx.room.util.a_2.i(statement, "stops")
               val notesIndex = androidx.room.util.a_2.i(statement, "notes")
               val createdAtIndex = androidx.room.util.a_2.i(statement, "createdAt")
               val updatedAtIndex = androidx.room.util.a_2.i(statement, "updatedAt")
               // Only the first row is read, and an empty result throws instead of yielding null.
               if (!statement.b1()) {
                  throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteRecording>.")
               }
               val id = statement.K0(idIndex)
               // recordedRouteId is the only column checked for SQL NULL, which maps to a null
               // Int.
               val storedRouteId: Int? = if (statement.isNull(recordedRouteIdIndex)) null else statement.getLong(recordedRouteIdIndex).toInt()
               val travelLengthMeters = statement.getLong(travelLengthIndex).toInt()
               val name = statement.K0(nameIndex)
               val description = statement.K0(descriptionIndex)
               // Any nonzero stored value reads as true, and 0 reads as false.
               val isHazmat = statement.getLong(isHazmatIndex).toInt() != 0
               val syncStatusText = statement.K0(syncStatusIndex)
               val converters = store.typeConverters
               val syncStatus: LocalDradeToSyncStatus = i_2.O(syncStatusText)
               val polyline = statement.K0(polylineIndex)
               val stops = converters.N(statement.K0(stopsIndex))
               val notes = converters.M(statement.K0(notesIndex))
               val createdAt = statement.getLong(createdAtIndex)
               val updatedAt = statement.getLong(updatedAtIndex)
               // The arguments follow the column order above; swapping same-typed ones, such as
               // the strings or the two timestamps, would still compile but store wrong fields.
               return LocalRouteRecording(id, storedRouteId, travelLengthMeters, name, description, isHazmat, syncStatus, polyline, stops, notes, createdAt, updatedAt)
            } finally {
               statement.close()
            }
         }
         else -> {
            val builder = arg as TextResourceBuilder
            builder.appendText("${this.b}% | ")
            val status = c as RouteTilesCombinedDownloadStatus?
            val ordinal = if (status != null) RouteStatusMapping.`$SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus`[status.ordinal] else -1
            if (ordinal == 5) {
               builder.appendResource(IdTextResource(2132083629))
            } else if (ordinal == 6) {
               builder.appendResource(IdTextResource(2132083002))
            } else if (ordinal == 7) {
               builder.appendResource(IdTextResource(2132082990))
            }
            return Unit
         }
      }
   }
}
