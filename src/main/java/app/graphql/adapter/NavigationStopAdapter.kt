/*
 * Converts a route stop between Apollo JSON and RouteStopResponse, one field at a time, using
 * Apollo's scalar adapters and a shared stop-type adapter. Writing emits name, coordinates, active
 * and type in that order. Reading accepts the keys in any order and requires coordinates and
 * active. It leaves name and type null when they are absent.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.missingField
import app.graphql.RouteStopResponse
import app.network.adapter.TypeAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APINavigationStopType

object NavigationStopAdapter: Adapter<RouteStopResponse> {
    /**
     * selectName returns the index of the next matching key in this list, and -1 at the end of the
     * object, so this order must match the branches in fromJson.
     */
    val FIELD_NAMES = listOf("name", "coordinates", "active", "type")

    /**
     * Writes only the four properties and emits no beginObject or endObject, so the caller must
     * open and close the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteStopResponse) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("coordinates")
        DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)

        writer.name("active")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.active)

        writer.name("type")
        TypeAdapters.navigationStopTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }

    /**
     * Each field starts null so the else branch can tell which required keys never arrived, and a
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteStopResponse {
        var name: String? = null
        var coordinates: List<Double>? = null
        var active: Boolean? = null
        var type: APINavigationStopType? = null

        while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> coordinates = DoubleAdapter.list().fromJson(reader, customScalarAdapters)
                2 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> type = TypeAdapters.navigationStopTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // Reports the missing field and never returns.
                    if(coordinates == null) {
                        missingField(reader, "coordinates")
                    }
                    if(active == null) {
                        missingField(reader, "active")
                    }
                    // Reached only when coordinates and active are both set; for example
                    // {"coordinates":[1.0,2.0],"active":true} gives name and type null.
                    return RouteStopResponse(name, coordinates, active, type,
                    )
                }
            }
        }
    }
}
