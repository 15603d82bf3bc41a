/*
 * Holds the optional idTruck argument of the truck editor and rebuilds it from the Bundle
 * delivered by navigation, with fromBundle as the entry point.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.os.Bundle
import androidx.navigation.NavArgs

public data class NewOrEditTruckFragmentArgs(
  public val idTruck: String? = null,
) : NavArgs {
    companion object {
      @JvmStatic
      @Suppress("DEPRECATION")
      public fun fromBundle(bundle: Bundle): NewOrEditTruckFragmentArgs {
        // Sets the class loader before reading, so the Bundle unparcels with this class's loader.
        bundle.setClassLoader(NewOrEditTruckFragmentArgs::class.java.classLoader)
        val __idTruck : String?
        if (bundle.containsKey("idTruck")) {
          __idTruck = bundle.getString("idTruck")
        } else {
          __idTruck = null
        }
        return NewOrEditTruckFragmentArgs(__idTruck)
      }
    }
}
