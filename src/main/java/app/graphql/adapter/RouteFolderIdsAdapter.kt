/*
 * Reads and writes the result of a route-folder update as two required integer lists,
 * deletedFolderIds and folderIds.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.UpdatedRouteFolderIds

object RouteFolderIdsAdapter : Adapter<UpdatedRouteFolderIds> {
    private val RESPONSE_NAMES = listOf("deletedFolderIds", "folderIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatedRouteFolderIds {
        var deletedFolderIds: List<Int>? = null
        var folderIds: List<Int>? = null
        // Either key may come first. The loop ends at the first selectName result that is neither
        // 0 nor 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() is used without nullable(), so a JSON null here fails instead of giving
                // null. An empty array gives an empty list, which passes the missingField check.
                0 ->
                    deletedFolderIds =
                        IntAdapter.list()
                            .fromJson(reader, customScalarAdapters)

                1 ->
                    folderIds =
                        IntAdapter.list()
                            .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // An absent key leaves its variable null, so missingField aborts. For
        // {"deletedFolderIds":[],"folderIds":[2,5]} the result has no deleted ids and folder ids 2
        // and 5.
        return UpdatedRouteFolderIds(
            deletedFolderIds = deletedFolderIds ?: missingField(reader, "deletedFolderIds"),
            folderIds = folderIds ?: missingField(reader, "folderIds")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdatedRouteFolderIds
    ) {
        writer.name("deletedFolderIds")
        IntAdapter.list().toJson(
            writer,
            customScalarAdapters,
            value.deletedFolderIds
        )
        writer.name("folderIds")
        IntAdapter.list().toJson(
            writer,
            customScalarAdapters,
            value.folderIds
        )
    }
}
