/*
 * Converts one object of a route's notes list into NoteRecord and back, as RouteAdapter calls it.
 * The location is read through GeoPointAdapter inside obj(), so the nested point gets its own
 * braces while this adapter works between the braces its caller opens. fromJson accepts keys in
 * any order and validates only after selectName stops matching; toJson writes all eight keys in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.GeoPoint
import app.graphql.NoteRecord
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RouteStopAdapter : Adapter<NoteRecord> {

	/**
	 * Each index here is the when branch that handles the key, from geom at 0 to description at 7.
	 */
	val RESPONSE_NAMES = listOf("geom", "title", "id", "imageFileType", "imageFileUrl", "audioFileType", "audioFileUrl", "description")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteRecord {
		var geom: GeoPoint? = null
		var title: String? = null
		var id: Int? = null
		var imageFileType: String? = null
		var imageFileUrl: String? = null
		var audioFileType: String? = null
		var audioFileUrl: String? = null
		var description: String? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// geom has no nullable() layer, so a null location fails here instead of leaving
				// geom null.
				0 -> geom = GeoPointAdapter.obj().fromJson(reader, customScalarAdapters)
				1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
				2 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
				3 -> imageFileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				4 -> imageFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				5 -> audioFileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				6 -> audioFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				7 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// geom, title and id are required and missingField throws if any never appeared; the two
		// media type and URL pairs and description stay null when absent or null, with no check
		// that a type comes with its URL.
		return NoteRecord(
			geom = geom ?: missingField(reader, "geom"),
			title = title ?: missingField(reader, "title"),
			id = id ?: missingField(reader, "id"),
			imageFileType = imageFileType,
			imageFileUrl = imageFileUrl,
			audioFileType = audioFileType,
			audioFileUrl = audioFileUrl,
			description = description
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteRecord) {
		writer.name("geom")
		GeoPointAdapter.obj().toJson(writer, customScalarAdapters, value.geom)
		writer.name("title")
		StringAdapter.toJson(writer, customScalarAdapters, value.title)
		writer.name("id")
		IntAdapter.toJson(writer, customScalarAdapters, value.id)
		writer.name("imageFileType")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageFileType)
		writer.name("imageFileUrl")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageFileUrl)
		writer.name("audioFileType")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioFileType)
		writer.name("audioFileUrl")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.audioFileUrl)
		writer.name("description")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
	}
}
