/*
 * Wraps one optional "navigation" object and passes it to RouteAdapter4 for both reading and
 * writing a NavigationField.
 */
package app.graphql.adapter

import app.graphql.Navigation
import app.graphql.NavigationField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object NavigationFieldAdapter : Adapter<NavigationField> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NavigationField,
  ) {
    writer.name("navigation")
    // nullable() writes a null navigation as JSON null and reads a JSON null back as null.
    RouteAdapter4.obj().nullable().toJson(writer, customScalarAdapters,
        value.navigation)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NavigationField {
    var _navigation: Navigation? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _navigation =
            RouteAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no missingField check here, so an absent key gives the same null navigation as an
    // explicit null.
    return NavigationField(
      navigation = _navigation
    )
  }

  /**
   * The single entry is matched as index 0, which is the only branch fromJson handles.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "navigation",
  )
}
