/*
 * Converts Note3: a required point geometry, title and integer id, plus optional image, audio and
 * description strings. Geometry goes through PointAdapter wrapped in obj(), and the other fields
 * use scalar adapters. RouteAdapter4 applies this adapter to each element of its "notes" list.
 */
package app.graphql.adapter

import app.graphql.Geometry2
import app.graphql.Note3
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object StopAdapter2 : Adapter<Note3> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Note3,
  ) {
    writer.name("geom")
    // geom is not wrapped in nullable(), so writing always emits an object, and reading a JSON
    // null here fails inside the obj() wrapper.
    PointAdapter.obj().toJson(writer, customScalarAdapters, value.geom)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("id")
    // IntAdapter rejects JSON null. The four media fields and description below use the nullable
    // string adapter instead.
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

  /**
   * Each local starts null, so after the loop a null means the key was either absent or JSON null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Note3 {
    var _geom: Geometry2? = null
    var _title: String? = null
    var _id: Int? = null
    var _imageFileType: String? = null
    var _imageFileUrl: String? = null
    var _audioFileType: String? = null
    var _audioFileUrl: String? = null
    var _description: String? = null
    // The loop accepts keys in any order. For example, {"id": 7, "title": "Gate", "geom": {...}}
    // sets _id, then _title, then _geom, and then selectName returns -1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _geom = PointAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _imageFileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _imageFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _audioFileType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _audioFileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only geom, title and id are enforced with missingField. The five optional strings default to
    // null when their keys are absent.
    return Note3(
      geom = _geom ?: missingField(reader, "geom"),
      title = _title ?: missingField(reader, "title"),
      id = _id ?: missingField(reader, "id"),
      imageFileType = _imageFileType,
      imageFileUrl = _imageFileUrl,
      audioFileType = _audioFileType,
      audioFileUrl = _audioFileUrl,
      description = _description
    )
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "geom",
    "title",
    "id",
    "imageFileType",
    "imageFileUrl",
    "audioFileType",
    "audioFileUrl",
    "description",
  )
}
