package app.graphql.adapter

import app.graphql.Geom
import app.graphql.StopSummary
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.missingField

/**
 * Stop summary; all four fields are required.
 */
object StopAdapter : Adapter<StopSummary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopSummary {
        var id: Int? = null
        var order: Int? = null
        var name: String? = null
        var geom: Geom? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                // order is taken as given; it is not checked against other stops or for
                // duplicates.
                1 -> order = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> geom = Adapters.obj(StopGeometryAdapter).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Any missing field goes to missingField with its name instead of producing a stop with
        // defaults.
        return StopSummary(
            id = id ?: missingField(reader, "id"),
            order = order ?: missingField(reader, "order"),
            name = name ?: missingField(reader, "name"),
            geom = geom ?: missingField(reader, "geom")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopSummary) {
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("order")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.order)
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("geom")
        Adapters.obj(StopGeometryAdapter).toJson(writer, customScalarAdapters, value.geom)
    }

    /**
     * Positions here must match the branch indices in fromJson.
     */
    val RESPONSE_NAMES = listOf("id", "order", "name", "geom")
}
