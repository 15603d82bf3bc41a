/*
 * Maps a route's details object between Apollo JSON and RouteDetails. Writing emits id, name,
 * description and canNavigate in a fixed order without enclosing braces, leaving those to the
 * caller. Reading loops over the keys in any order and fails through missingField when id or name
 * is absent. It keeps description and canNavigate null when they are missing or null.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.missingField
import app.graphql.RouteDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RouteDetailsAdapter : Adapter<RouteDetails> {
    /**
     * These indices are what selectName returns, so they must line up with the branches in
     * fromJson.
     */
    val FIELD_NAMES = listOf("id", "name", "description", "canNavigate")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteDetails) {
        writer.name("id")

        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("canNavigate")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canNavigate)

    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteDetails {
        // Mandatory field.
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var canNavigate: Boolean? = null

        while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> canNavigate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // id and name can only still be null if their keys never appeared, since the
                    // non-null Int and String adapters read a concrete value.
                    if(id == null) {
                        missingField(reader, "id")
                    }

                    if(name == null) {
                        missingField(reader, "name")
                    }

                    // missingField never returns, so id and name are smart-cast to non-null here;
                    // for example {"name":"A","id":7} yields RouteDetails(7, "A", null, null).
                    return RouteDetails(
                        id = id,
                        name = name,
                        description = description,
                        canNavigate = canNavigate
                    )
                }
            }
        }
    }



}
