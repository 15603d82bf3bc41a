package com.alsatra.wellsitenavigatorusa.common.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.NavControllersEnum
import com.alsatra.wellsitenavigatorusa.common.widgets.DownloadBannerViewModel
import androidx.navigation.NavDirections as G

/**
 * The constructor casts itself to MainActivity, so any subclass other than MainActivity fails on
 * creation.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var viewModel: BaseActivityViewModel

    protected var locationDialog: AlertDialog? = null
    protected var rationaleDialog: AlertDialog? = null
    protected var noSpaceDialog: AlertDialog? = null
    protected var errorDialog: AlertDialog? = null
    protected var installingDialog: Dialog? = null
    protected var popUpDialog: Dialog? = null
    protected var loadingDialog: Dialog? = null

    private val sessionReceiver = ActivityBroadcastReceiver( this as MainActivity, 0 )
    /**
     * Lazily resolves the content root view through ActivityInitializer index 0, so the view is
     * looked up only after setContentView can have run.
     */
    private val rootView = lazy( ActivityInitializer( this as MainActivity , 0 ) )
    /**
     * Reads the application-wide preference file, so the application instance must exist before
     * this activity is built.
     */
    private val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences( "wellsite_preferences", Context.MODE_PRIVATE )

    /**
     * The loading dialog is not dismissed here.
     */
    fun dismissDialogs() {
        locationDialog?.dismiss()
        rationaleDialog?.dismiss()
        noSpaceDialog?.dismiss()
        errorDialog?.dismiss()
        installingDialog?.dismiss()
        popUpDialog?.dismiss()
    }

    abstract fun navigateTo( direction: G, destination: NavControllersEnum )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation is set right after super.onCreate, before observers are attached and before
        // any view work.
        requestedOrientation = (application as WellsiteApplication)
            .resolveScreenLayout( this )

        viewModel = ViewModelProvider( this )[BaseActivityViewModel::class.java]
        val viewModel2 = ViewModelProvider( this )[DownloadBannerViewModel::class.java]
        viewModel.loadMapStyle()

        viewModel.mapDataLoading.e( this, DialogStateObserver( this, 6 ) )
        viewModel.folderList.e( this, DialogStateObserver( this, 9 ) )
        viewModel.tileDownloadProgress.e( this, DialogStateObserver( this, 10 ) )

        viewModel.routeSummaries.e( this, DialogStateObserver( this, 11 ) )

        viewModel.snackbarMessage.e( this, DialogStateObserver( this, 0 ) )
        viewModel.toastMessage.e( this, DialogStateObserver( this, 1 ) )
        viewModel.trialState.e( this, DialogStateObserver( this, 2 ) )
        viewModel.offlineState.e( this, DialogStateObserver( this, 3 ) )
        viewModel.cameraEvents.e( this, DialogStateObserver( this, 4 ) )
        viewModel.navigationEvents.e( this, DialogStateObserver( this, 5 ) )
        viewModel.dialogEvents.e( this, DialogStateObserver( this, 7 )  )
        viewModel.shareEvents.e( this, DialogStateObserver( this, 8 ) )

        // The receiver is registered as not exported, so only broadcasts from this app reach it;
        // it is unregistered in onDestroy.
        val sessionFilter = IntentFilter().apply {
            addAction( "BROADCAST_SESSION_EXPIRED" )
            addAction( "BROADCAST_RETURN_ONBOARDING" )
        }
        ContextCompat.registerReceiver(
            this,
            sessionReceiver,
            sessionFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        (rootView.value as View).systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
    }


    override fun onDestroy() {
        // folderList, toastMessage, trialState and offlineState are not detached here.
        viewModel.mapDataLoading.k( this )
        viewModel.tileDownloadProgress.k( this )
        viewModel.routeSummaries.k( this )
        viewModel.snackbarMessage.k( this )
        viewModel.cameraEvents.k( this )
        viewModel.navigationEvents.k( this )
        viewModel.dialogEvents.k( this )
        viewModel.shareEvents.k( this )

        (this.rootView.value as View).viewTreeObserver.removeOnGlobalLayoutListener(  null )
        // Must pair with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(sessionReceiver)
        super.onDestroy()
    }

    /**
     * These checks rerun every time the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        viewModel.checkFavorites()
        viewModel.checkCustomMarkers()
        viewModel.checkEntrances()
        viewModel.checkCounters()
        viewModel.checkOneSignalExternalUserId()
        viewModel.checkHazmat()
        viewModel.checkStates()
    }

    override fun onStart() {
        super.onStart()
        // Each start passes the launching intent's data to the branch session along with a
        // callback.
        val branch = io.branch.referral.h_2.g()
        branch.q(intent.data, this )
        branch.l( com.mapbox.maps.h_2( this, 20 ), this )
    }
}
