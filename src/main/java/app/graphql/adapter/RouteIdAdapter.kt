package app.graphql.adapter

import app.graphql.RouteId

/**
 * A stop reference carrying just an id.
 */
object RouteIdAdapter : Adapter<RouteId> {
    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteId {
        var id: Int? = null
        // A repeated "id" keeps the last value read.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        }
        return RouteId(id ?: missingField(reader, "id"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RouteId
    ) {
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
