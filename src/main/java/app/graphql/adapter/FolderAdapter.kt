/*
 * Maps one folder object to and from Folder2, and every field is required. id, name and routeCount
 * are typed scalars, while createdAt and updatedAt are untyped values passed through AnyAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.Folder2

object FolderAdapter : Adapter<Folder2> {
    private val RESPONSE_NAMES = listOf("id", "name", "routeCount", "createdAt", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Folder2 {
        var id: Int? = null
        var name: String? = null
        var routeCount: Int? = null
        var createdAt: Any? = null
        var updatedAt: Any? = null
        // Keys may arrive in any order. The loop stops at the first result outside 0 to 4, and a
        // repeated key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> routeCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter keeps the timestamp as whatever raw JSON value it decodes, so no date
                // parsing happens here. toJson writes it back through the same adapter.
                3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Named arguments make the constructor order independent of RESPONSE_NAMES order. If any
        // of the five keys is missing, missingField aborts the read.
        return Folder2(
            id = id ?: missingField(reader, "id"),
            routeCount = routeCount ?: missingField(reader, "routeCount"),
            createdAt = createdAt ?: missingField(reader, "createdAt"),
            updatedAt = updatedAt ?: missingField(reader, "updatedAt"),
            name = name ?: missingField(reader, "name")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Folder2
    ) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("routeCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.routeCount)
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
