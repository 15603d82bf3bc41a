/*
 * Packs a layer name and description into navigation directions for the global layer description
 * action, and the destination reads them under the keys "layerName" and "layerDescription".
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

public class LayerDescriptionAction(
  public val layerName: String,
  public val layerDescription: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_layer_description_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("layerName", this.layerName)
      result.putString("layerDescription", this.layerDescription)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as LayerDescriptionAction

    if (layerName != other.layerName) return false
    if (layerDescription != other.layerDescription) return false

    return true
  }

  public override fun hashCode(): Int {
    // Combines the hashes as 31 * nameHash + descriptionHash, with Int overflow wrapping; for name
    // "a" (97) and description "b" (98) the result is 3105.
    var result = layerName.hashCode()
    result = 31 * result + layerDescription.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalLayerDescriptionFragment(layerName=$layerName, layerDescription=$layerDescription)"
  }
}
