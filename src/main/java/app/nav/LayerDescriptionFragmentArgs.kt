/*
 * Carries the layer name and description passed to a navigation destination and rebuilds them from
 * a Bundle, requiring both string entries to be present and non-null.
 */
package app.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class LayerDescriptionFragmentArgs(
    val layerName: String,
    val layerDescription: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): LayerDescriptionFragmentArgs {
            bundle.classLoader = LayerDescriptionFragmentArgs::class.java.classLoader
            val __layerName : String?
            if (bundle.containsKey("layerName")) {
                __layerName = bundle.getString("layerName")
                // A key mapped to null and an absent key both throw IllegalArgumentException, with
                // different messages; for example, a bundle holding only layerName fails at the
                // layerDescription check.
                if (__layerName == null) {
                    throw IllegalArgumentException("Argument \"layerName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"layerName\" is missing and does not have an android:defaultValue")
            }
            val __layerDescription : String?
            if (bundle.containsKey("layerDescription")) {
                __layerDescription = bundle.getString("layerDescription")
                if (__layerDescription == null) {
                    throw IllegalArgumentException("Argument \"layerDescription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"layerDescription\" is missing and does not have an android:defaultValue")
            }
            return LayerDescriptionFragmentArgs(__layerName, __layerDescription)
        }
    }
}
