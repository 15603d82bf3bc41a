/*
 * Routes broadcast actions to MainActivity and its view model, with the index given at
 * construction choosing one of two action sets. Index 0 handles session expiry and the return to
 * onboarding, the two actions BaseActivity registers it for. Any other index handles GPS provider
 * changes, location permission requests, finished layer downloads, the installing dialog's show,
 * update and dismiss steps, and adding a pin. Each branch sets LiveData with value and touches
 * activity dialogs, so it depends on delivery on the main thread, where a receiver registered
 * without a handler gets its broadcasts.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import logging.ExceptionLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.SessionUtils
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData

class ActivityBroadcastReceiver(
    val activityX: MainActivity,
    val index: Int
) : BroadcastReceiver() {
    override fun onReceive( context: Context?, intent: Intent? ) {
        // A null intent or an intent without an action is ignored before any branch runs.
        val action = intent?.action ?: return
        when (index) {
            0 -> {
                when( action ) {
                    "BROADCAST_SESSION_EXPIRED" -> {
                        val model = activityX.viewModel
                        // Expiry acts only while a user is signed in, so a repeated expiry
                        // broadcast after logout changes nothing.
                        if( SessionUtils.isUserLoggedIn() ) {
                            // A failing logout is only logged, so the loading flag and the
                            // navigation below still run.
                            try {
                                SessionUtils.logout( model.app )
                            } catch ( e: Exception ) {
                                ExceptionLogger.log( "BaseActivityVM", e )
                            }
                            model.mapDataLoading.value = true
                            // Signed out, the app goes back to the onboarding chooser.
                            model.navigationEvents.value = NavigationAction( 2131427443 )
                        }
                    }
                    "BROADCAST_RETURN_ONBOARDING" -> {
                        activityX.viewModel.navigationEvents.value = NavigationAction( 2131427443 )
                    }
                }
            }
            else -> {
                when( action ) {
                    LocationManager.PROVIDERS_CHANGED_ACTION -> {
                        // The dialog is shown when GPS goes off, and dismissed and nulled when it
                        // comes back, so a later off state builds a fresh one. The view model
                        // hears the new state in both cases.
                        if( !activityX.isGpsEnabled() ) {
                            activityX.showGpsDisabledDialog()
                        } else {
                            activityX.gpsDisabledDialog?.dismiss()
                            activityX.gpsDisabledDialog = null
                        }
                        activityX.viewModel.onLocationStatusChanged(activityX.isGpsEnabled())
                    }

                    "BROADCAST_CHECK_LOCATION_PERMISSION" -> {
                        activityX.requestLocationPermission()
                    }
                    "action_download_finish" -> {
                        // The finished layer's id becomes the selected layer and goes to
                        // layerChanges. The toast shows the id with underscores turned to spaces,
                        // for example OIL_WELLS as OIL WELLS, or "-" when the extra is missing.
                        val bundle = intent.extras
                        val id = bundle?.getString( "DOWNLOAD_EXTRA_ID" )
                        if( id != null ) {
                            activityX.viewModel.setSelectedLayer( id )
                            activityX.viewModel.layerChanges.value = id
                        }
                        val title = id?.replace( "_", " " ) ?: "-"
                        val installFinishedMessage = activityX.getString( R.string.toast_message_installation_has_finished, title )
                        android.widget.Toast.makeText( activityX, installFinishedMessage, android.widget.Toast.LENGTH_SHORT ).show()
                    }
                    "BROADCAST_SHOW_INSTALLING_POP_UP" -> {
                        // The null check keeps a second show broadcast from opening another dialog
                        // while one is up. A missing many-layers extra counts as false, and
                        // layerChanges is reset to null.
                        if( activityX.installingDialog2 == null ) {
                            val bundle = intent.extras
                            activityX.isDradeTo = bundle?.getBoolean( "BROADCAST_SHOW_INSTALLING_MANY_LAYERS" ) == true
                            activityX.showInstallingDialog()
                            activityX.viewModel.layerChanges.value = null
                        }
                    }

                    "BROADCAST_DISMISS_INSTALLING_POP_UP" -> {
                        // Update and dismiss broadcasts act only while an installing dialog
                        // exists. Both error actions, including the one for no free space, close
                        // it the same way.
                        if( activityX.installingDialog2 != null ) {
                            activityX.updateInstallingDialog()
                        }
                    }
                    "BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR" -> {
                        if( activityX.installingDialog2 != null ) {
                            activityX.dismissInstallingDialog()
                        }
                    }
                    "BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR_ERROR_NO_SPACE_AVAILABLE" -> {
                        if( activityX.installingDialog2 != null ) {
                            activityX.dismissInstallingDialog()
                        }
                    }
                    "BROADCAST_PIN_ADD_TO_MY_PINS" -> {
                        val bundle = intent.extras
                        // Without a parcelable under this key, userState keeps its current value.
                        val customMarker: MarkerData? = bundle?.getParcelable( "BROADCAST_PIN_ADD_TO_MY_PINS" )
                        customMarker?.let {
                            activityX.viewModel.userState.value = it
                        }
                    }
                }
            }
        }
    }
}
