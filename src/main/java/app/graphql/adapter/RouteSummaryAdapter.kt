/*
 * Converts JSON to Folder2 and back, with all five fields required. Writing emits id, name,
 * createdAt, updatedAt and routeCount in that order, without enclosing braces. Reading accepts the
 * keys in any order, then checks each field and stops at the first one still null via
 * missingField.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.missingField
import app.graphql.Folder2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RouteSummaryAdapter: Adapter<Folder2> {
    /**
     * selectName indices map to the when branches in fromJson, so reordering this list means
     * reordering those branches.
     */
    val FIELD_NAMES = listOf("id", "name", "createdAt", "updatedAt", "routeCount")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Folder2) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("createdAt")
        // createdAt and updatedAt go through AnyAdapter, so whatever value Folder2 holds is
        // written as a generic JSON value with no date formatting.
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)


        writer.name("updatedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

        writer.name("routeCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.routeCount)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Folder2 {
        var id: Int? = null
        var createdAt: Any? = null
        var updatedAt: Any? = null
        var routeCount: Int? = null
        var name: String? = null

        while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter keeps the decoded JSON value as it is, so a timestamp string stays a
                // String.
                2 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> routeCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // The checks run in this order, so when both id and name are absent the error
                    // names id, and each passed check smart-casts its field to non-null for the
                    // constructor.
                    if(id == null) {
                        missingField(reader, "id")
                    }
                    if(name == null) {
                        missingField(reader, "name")
                    }
                    if(createdAt == null) {
                        missingField(reader, "createdAt")
                    }
                    if(updatedAt == null) {
                        missingField(reader, "updatedAt")
                    }
                    if(routeCount == null) {
                        missingField(reader, "routeCount")
                    }
                    // The named arguments make Folder2's parameter order irrelevant here;
                    // {"id":3,"name":"X","createdAt":"a","updatedAt":"b","routeCount":0} yields
                    // routeCount 0, which counts as present because only null fails.
                    return Folder2(id = id,
                        routeCount =  routeCount,
                        createdAt = createdAt,
                        updatedAt = updatedAt,
                        name = name)
                }
            }
        }
    }
}
