/*
 * Wraps a MapViewModel receiver as a no-argument callback that opens the map settings sheet with
 * the user's stored settings. It reads the layer and two marker toggles from the view model's
 * preferences through PreferenceHelper. If a layer is stored, it sets navigationEvent to the
 * settings action with those values; otherwise it sets a localized error string on
 * messageLiveData.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MapSettingsButtonClickedReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    MapViewModel::class.java,
    "onMapSettingsButtonClicked",
    "onMapSettingsButtonClicked()V",
    0,
), Function0<Any?> {

    override fun invoke() {
      val viewModel = (receiver as MapViewModel)
      val userLayer = PreferenceHelper.get<String?>(
          viewModel.preferences,
          PreferenceHelper.Key.USER_LAYER
      )
      // A missing toggle defaults to true, so both marker kinds appear on until a value is stored.
      val nearbyMarkers = PreferenceHelper.get<Boolean?>(
          viewModel.preferences,
          PreferenceHelper.Key.USER_SHOW_NEARBY_MARKERS
      ) ?: true
      val customLayerMarkers = PreferenceHelper.get<Boolean?>(
          viewModel.preferences,
          PreferenceHelper.Key.USER_SHOW_NEARBY_CUSTOM_MARKERS
      ) ?: true


      // Only the layer decides the branch; the toggles cannot block navigation because both have
      // defaults.
      userLayer?.let {
        val event = ActionMapFragmentToMapSettingsSheetModalFragment(
            userLayer,
            nearbyMarkers,
            customLayerMarkers
        )

        viewModel.navigationEvent.value = event
      } ?: run {
        // The error text is looked up through the application context from the view model's
        // Application.
        val message =
            viewModel.getApplication<android.app.Application>().applicationContext.getString(R.string.default_user_layer_map_settings_error)

        viewModel.messageLiveData.value = message
      }
    }
}
