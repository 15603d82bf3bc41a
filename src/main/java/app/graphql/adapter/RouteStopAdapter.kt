package app.graphql.adapter

import app.graphql.GeoPoint
import app.graphql.NoteRecord
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

object RouteStopAdapter : a_2<NoteRecord> {

	val RESPONSE_NAMES = listOf("geom", "title", "id", "imageFileType", "imageFileUrl", "audioFileType", "audioFileUrl", "description")

	/**
	 * Only geom, title and id are required. The five file and description fields stay null when
	 * absent, and D(...) is never reached for them.
	 */
	override fun o(reader: e_2, customScalarAdapters: h_2): NoteRecord {
		var geom: GeoPoint? = null
		var title: String? = null
		var id: Int? = null
		var imageFileType: String? = null
		var imageFileUrl: String? = null
		var audioFileType: String? = null
		var audioFileUrl: String? = null
		var description: String? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				// geom goes through GeoPointAdapter, so its type falls back to UNKNOWN__ rather
				// than failing.
				0 -> geom = c_2.c(GeoPointAdapter).o(reader, customScalarAdapters)
				1 -> title = c_2.a.o(reader, customScalarAdapters)
				2 -> id = c_2.b.o(reader, customScalarAdapters)
				// c_2.f is used for every optional string. Swapping it for c_2.a would make a null
				// file field fail.
				3 -> imageFileType = c_2.f.o(reader, customScalarAdapters)
				4 -> imageFileUrl = c_2.f.o(reader, customScalarAdapters)
				5 -> audioFileType = c_2.f.o(reader, customScalarAdapters)
				6 -> audioFileUrl = c_2.f.o(reader, customScalarAdapters)
				7 -> description = c_2.f.o(reader, customScalarAdapters)
				else -> break
			}
		}

		return NoteRecord(
			geom = geom ?: androidx.credentials.f.D(reader, "geom"),
			title = title ?: androidx.credentials.f.D(reader, "title"),
			id = id ?: androidx.credentials.f.D(reader, "id"),
			imageFileType = imageFileType,
			imageFileUrl = imageFileUrl,
			audioFileType = audioFileType,
			audioFileUrl = audioFileUrl,
			description = description
		)
	}

	/**
	 * All eight keys are always written, including null optional ones, so the output always
	 * carries the full key set.
	 */
	override fun m(writer: f, customScalarAdapters: h_2, value: NoteRecord) {
		writer.d0("geom")
		c_2.c(GeoPointAdapter).m(writer, customScalarAdapters, value.geom)
		writer.d0("title")
		c_2.a.m(writer, customScalarAdapters, value.title)
		writer.d0("id")
		c_2.b.m(writer, customScalarAdapters, value.id)
		writer.d0("imageFileType")
		c_2.f.m(writer, customScalarAdapters, value.imageFileType)
		writer.d0("imageFileUrl")
		c_2.f.m(writer, customScalarAdapters, value.imageFileUrl)
		writer.d0("audioFileType")
		c_2.f.m(writer, customScalarAdapters, value.audioFileType)
		writer.d0("audioFileUrl")
		c_2.f.m(writer, customScalarAdapters, value.audioFileUrl)
		writer.d0("description")
		c_2.f.m(writer, customScalarAdapters, value.description)
	}
}
