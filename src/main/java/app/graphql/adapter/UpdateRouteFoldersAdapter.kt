/*
 * Reads and writes the top-level object of the folder update. Its single required
 * updatedRouteFolderIds entry is parsed by RouteFolderIdsAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.UpdatedRouteFolderIds
import app.graphql.UpdatedRouteFolderIdsData

object UpdateRouteFoldersAdapter : Adapter<UpdatedRouteFolderIdsData> {
    private val RESPONSE_NAMES = listOf("updatedRouteFolderIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatedRouteFolderIdsData {
        var updatedRouteFolderIds: UpdatedRouteFolderIds? = null
        // The loop runs while selectName returns 0, and a repeated key keeps its last value. A
        // response without the key aborts through missingField.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            updatedRouteFolderIds = RouteFolderIdsAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        return UpdatedRouteFolderIdsData(updatedRouteFolderIds ?: missingField(reader, "updatedRouteFolderIds"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdatedRouteFolderIdsData
    ) {
        writer.name("updatedRouteFolderIds")
        // obj() writes the surrounding braces, since RouteFolderIdsAdapter itself writes only the
        // two names and their lists.
        RouteFolderIdsAdapter.obj().toJson(writer, customScalarAdapters, value.updatedRouteFolderIds)
    }
}
