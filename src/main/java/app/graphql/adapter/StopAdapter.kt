/*
 * Converts one stop of a route, read as an element of RouteAdapter2's stops list, between JSON and
 * StopSummary. All four fields are required. id, order and name are scalars read directly, and
 * geom is parsed by StopGeometryAdapter inside obj(). Keys may arrive in any order, because the
 * presence checks run only after the loop.
 */
package app.graphql.adapter

import app.graphql.Geom
import app.graphql.StopSummary
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StopAdapter : Adapter<StopSummary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopSummary {
        var id: Int? = null
        var order: Int? = null
        var name: String? = null
        var geom: Geom? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                // order is stored as received. Nothing here sorts stops or checks that the values
                // are unique or consecutive.
                1 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> geom = StopGeometryAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // An absent key for any of the four fields makes missingField throw, naming that field.
        return StopSummary(
            id = id ?: missingField(reader, "id"),
            order = order ?: missingField(reader, "order"),
            name = name ?: missingField(reader, "name"),
            geom = geom ?: missingField(reader, "geom")
        )
    }

    /**
     * Writes the four keys in RESPONSE_NAMES order without opening an object, so it relies on
     * obj() in the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopSummary) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("order")
        IntAdapter.toJson(writer, customScalarAdapters, value.order)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("geom")
        StopGeometryAdapter.obj().toJson(writer, customScalarAdapters, value.geom)
    }

    val RESPONSE_NAMES = listOf("id", "order", "name", "geom")
}
