/*
 * Lets the navigation library carry three argument types, chosen by kind: 0 for
 * DradeToDetailsLaunchedFor, 1 for a nullable PrefillDetails, and any other number for a list of
 * NavigationStop. Values are stored as JSON strings in the Bundle and as URI-encoded JSON in route
 * strings. So put pairs with get, and serializeAsValue pairs with parseValue.
 */
package app.recording.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import app.route.model.NavigationStop
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal class RecordingNavType(
    isNullableAllowed: Boolean,
    private val kind: Int,
) : NavType<Any?>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): Any? = when (kind) {
        0 -> bundle.getString(key)?.let { Json.decodeFromString(DradeToDetailsLaunchedFor.serializer().nullable, it) }
        1 -> bundle.getString(key)?.let { Json.decodeFromString(PrefillDetails.serializer().nullable, it) }
        else -> bundle.getString(key)?.let { Json.decodeFromString(ListSerializer(NavigationStop.serializer()).nullable, it) }
    }

    override fun parseValue(value: String): Any? = when (kind) {
        0 -> Json.decodeFromString(DradeToDetailsLaunchedFor.serializer(), Uri.decode(value))
        // A null PrefillDetails is serialized as an empty string. Decoding that fails, and
        // runCatching turns the failure back into null, as it does for any other unreadable value.
        1 -> runCatching { Json.decodeFromString(PrefillDetails.serializer().nullable, Uri.decode(value)) }.getOrNull()
        else -> Json.decodeFromString(ListSerializer(NavigationStop.serializer()), Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: Any?) {
        when (kind) {
            // Kind 0 and the list kind expect a non-null value; their casts throw on null.
            0 -> bundle.putString(key, Json.encodeToString(DradeToDetailsLaunchedFor.serializer(), value as DradeToDetailsLaunchedFor))
            // A null PrefillDetails writes nothing, so get later finds no string and returns null.
            1 -> (value as PrefillDetails?)?.let { bundle.putString(key, Json.encodeToString(PrefillDetails.serializer(), it)) }
            else -> bundle.putString(key, Json.encodeToString(ListSerializer(NavigationStop.serializer()), value as List<NavigationStop>))
        }
    }

    override fun serializeAsValue(value: Any?): String = when (kind) {
        0 -> Uri.encode(Json.encodeToString(DradeToDetailsLaunchedFor.serializer(), value as DradeToDetailsLaunchedFor))
        1 -> (value as PrefillDetails?)?.let { Uri.encode(Json.encodeToString(PrefillDetails.serializer(), it)) }.orEmpty()
        else -> Uri.encode(Json.encodeToString(ListSerializer(NavigationStop.serializer()), value as List<NavigationStop>))
    }
}
