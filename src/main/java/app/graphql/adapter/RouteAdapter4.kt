/*
 * Serializes and parses Navigation by sending its eleven keys to other adapters.
 * NavigationStopAdapter handles stops, GeometryAdapter handles preview, StopAdapter2 handles
 * notes, TypeAdapters.rerouteRejectionReasonAdapter handles reason, and the built-in scalar
 * adapters handle the rest. Every field is nullable and none is checked with missingField, so an
 * empty JSON object yields a Navigation with all eleven fields null. NavigationFieldAdapter calls
 * it through obj().nullable().
 */
package app.graphql.adapter

import app.graphql.Navigation
import app.graphql.Note3
import app.graphql.Preview3
import app.graphql.RouteStopResponse
import app.network.adapter.TypeAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRerouteRejectionReason

public object RouteAdapter4 : Adapter<Navigation> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Navigation,
  ) {
    writer.name("travelTimeSeconds")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.travelTimeSeconds)
    writer.name("travelLengthMeters")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.travelLengthMeters)
    writer.name("stops")
    // stops is a nullable list of objects. The list itself may be JSON null, but obj() requires
    // each element to be an object.
    NavigationStopAdapter.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.stops)
    writer.name("preview")
    GeometryAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.preview)
    writer.name("notes")
    StopAdapter2.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.notes)
    writer.name("instructions")
    // instructions is passed through as an untyped value, so its nested shape is not checked in
    // either direction.
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.instructions)
    writer.name("connections")
    // connections has three levels of arrays. For example, [[[-97.5, 35.1], [-97.4, 35.2]]] is one
    // group holding one line of two points. Only the outermost list may be null.
    DoubleAdapter.list().list().list().nullable().toJson(writer,
        customScalarAdapters, value.connections)
    writer.name("hasRouteToFirstStop")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasRouteToFirstStop)
    writer.name("uuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("rerouted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rerouted)
    writer.name("reason")
    // reason goes through an adapter from TypeAdapters instead of the rawValue/safeValueOf pattern
    // that the other enums in this package use.
    TypeAdapters.rerouteRejectionReasonAdapter.nullable().toJson(writer, customScalarAdapters,
        value.reason)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Navigation {
    var _travelTimeSeconds: Int? = null
    var _travelLengthMeters: Int? = null
    var _stops: List<RouteStopResponse>? = null
    var _preview: Preview3? = null
    var _notes: List<Note3>? = null
    var _instructions: Any? = null
    var _connections: List<List<List<Double>>>? = null
    var _hasRouteToFirstStop: Boolean? = null
    var _uuid: String? = null
    var _rerouted: Boolean? = null
    var _reason: APIRerouteRejectionReason? = null
    // selectName returns the index of the next key found in RESPONSE_NAMES, and -1 once the object
    // has no more keys. That -1 falls into else and ends the loop. A key seen twice keeps its last
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _travelTimeSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _travelLengthMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _stops =
            NavigationStopAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        3 -> _preview = GeometryAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        4 -> _notes = StopAdapter2.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        5 -> _instructions = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        6 -> _connections =
            DoubleAdapter.list().list().list().nullable()
            .fromJson(reader, customScalarAdapters)
        7 -> _hasRouteToFirstStop = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> _uuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _rerouted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> _reason = TypeAdapters.rerouteRejectionReasonAdapter.nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Values go straight into Navigation with no defaults, so afterwards an absent key cannot be
    // told apart from a JSON null.
    return Navigation(
      travelTimeSeconds = _travelTimeSeconds,
      travelLengthMeters = _travelLengthMeters,
      stops = _stops,
      preview = _preview,
      notes = _notes,
      instructions = _instructions,
      connections = _connections,
      hasRouteToFirstStop = _hasRouteToFirstStop,
      uuid = _uuid,
      rerouted = _rerouted,
      reason = _reason
    )
  }

  /**
   * Each name's position is its branch number in fromJson's when, e.g. "uuid" is at index 8.
   * Reordering or inserting a name without renumbering the branches assigns values to the wrong
   * fields.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "travelTimeSeconds",
    "travelLengthMeters",
    "stops",
    "preview",
    "notes",
    "instructions",
    "connections",
    "hasRouteToFirstStop",
    "uuid",
    "rerouted",
    "reason",
  )
}
