/*
 * Base for the app's main activity: it holds the Hilt component, the shared view model and the
 * dialog fields, and wires the activity lifecycle. onCreate sets orientation, builds the view
 * model, attaches one index-keyed DialogStateObserver per LiveData, registers the session receiver
 * and sets layout flags on the content view. onDestroy removes observers and unregisters that
 * receiver. onResume has the view model re-check its stored data, and onStart passes a Branch link
 * to DeepLinkHelper. Helpers cover preferences, analytics events, the paywall and closing dialogs,
 * while subclasses implement the actual navigation.
 */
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
import io.branch.referral.Branch
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHelper
import com.alsatra.wellsitenavigatorusa.common.utils.NavControllersEnum
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalCallToAction
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalData
import com.alsatra.wellsitenavigatorusa.common.widgets.DownloadBannerViewModel
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /** The activity's Hilt component, which the fragments' Hilt bases build their components from. */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock: Any = Any()

    /**
     * Double-checked locking: the volatile read skips the lock once a manager exists, and the
     * second check inside the lock keeps two threads from each creating one.
     */
    override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    lateinit var viewModel: BaseActivityViewModel

    var locationDialog: AlertDialog? = null
    var rationaleDialog: AlertDialog? = null
    var noSpaceDialog: AlertDialog? = null
    var errorDialog: AlertDialog? = null
    var installingDialog: Dialog? = null
    var popUpDialog: Dialog? = null
    var loadingDialog: Dialog? = null

    /**
     * Both fields cast this to MainActivity during construction, so any subclass other than
     * MainActivity fails with a ClassCastException.
     */
    private val sessionReceiver = ActivityBroadcastReceiver( this as MainActivity, 0 )
    /**
     * The lazy wrapper defers findViewById until first use in onCreate, after super.onCreate has
     * run.
     */
    private val rootView = lazy( ActivityInitializer( this as MainActivity , 0 ) )
    private val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences( "wellsite_preferences", Context.MODE_PRIVATE )

    /**
     * Closes each listed dialog that is set and skips null fields; the fields themselves stay
     * assigned.
     */
    fun dismissDialogs() {
        locationDialog?.dismiss()
        rationaleDialog?.dismiss()
        noSpaceDialog?.dismiss()
        errorDialog?.dismiss()
        installingDialog?.dismiss()
        popUpDialog?.dismiss()
    }

    /**
     * Subclasses send the direction to the controller the enum names. extractNavigationData and
     * the deep link callback both rely on this.
     */
    abstract fun navigateTo( direction: NavDirections, destination: NavControllersEnum )

    /** A stored text preference, or [default] when none is stored. */
    fun getFromPreference( key: PreferenceHelper.Key, default: String ): String =
        preferences.getString( key.key, null ) ?: default

    /** The popup modal's close icon closes it. */
    fun closePopupModalAnalytics() {
        installingDialog?.dismiss()
    }

    /** A popup modal's call to action runs through the view model, then the popup closes. */
    fun popUpModalActionCtaAnalytics( popUpModal: PopUpModalData, cta: PopUpModalCallToAction, isPrimary: Boolean = true ) {
        viewModel.onPopupModalCallToAction( popUpModal.id, cta )
        installingDialog?.dismiss()
    }

    /** Logs [name] with the given parameters. */
    fun addUniversalAnalytics( name: String, vararg params: Pair<String, String> ) =
        AnalyticsTracker.logEvent( name, params.toMap() )

    /** Opens the paywall through [actionId] and logs [source]; the paywall reads no arguments, so [email] is not passed on. */
    fun extractNavigationData( actionId: Int, source: String, email: String ) {
        addUniversalAnalytics( "paywall_opened", "source" to source )
        navigateTo( ActionOnlyNavDirections( actionId ), NavControllersEnum.NAV_MAIN )
    }

    /** Stops waiting for the paywall's purchase: the loading dialog closes and the cancel is logged. */
    fun cancelChoosePlanTransactionHandling( source: PaywallCancellationSource ) {
        loadingDialog?.dismiss()
        addUniversalAnalytics( "paywall_cancelled", "source" to source.name.lowercase() )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation is set straight after super.onCreate, before the view model and its
        // observers exist.
        requestedOrientation = (application as WellsiteApplication)
            .resolveScreenLayout( this )

        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes.
        viewModel = ViewModelProvider( this )[BaseActivityViewModel::class.java]
        val viewModel2 = ViewModelProvider( this )[DownloadBannerViewModel::class.java]
        viewModel.loadMapStyle()

        // Each observer gets an index so one observer class can react differently per LiveData.
        // All of them are bound to this activity's lifecycle.
        viewModel.mapDataLoading.observe( this, DialogStateObserver( this, 6 ) )
        viewModel.folderList.observe( this, DialogStateObserver( this, 9 ) )
        viewModel.tileDownloadProgress.observe( this, DialogStateObserver( this, 10 ) )

        viewModel.routeSummaries.observe( this, DialogStateObserver( this, 11 ) )

        viewModel.snackbarMessage.observe( this, DialogStateObserver( this, 0 ) )
        viewModel.toastMessage.observe( this, DialogStateObserver( this, 1 ) )
        viewModel.trialState.observe( this, DialogStateObserver( this, 2 ) )
        viewModel.offlineState.observe( this, DialogStateObserver( this, 3 ) )
        viewModel.cameraEvents.observe( this, DialogStateObserver( this, 4 ) )
        viewModel.navigationEvents.observe( this, DialogStateObserver( this, 5 ) )
        viewModel.dialogEvents.observe( this, DialogStateObserver( this, 7 )  )
        viewModel.shareEvents.observe( this, DialogStateObserver( this, 8 ) )

        // Only the two session actions are filtered. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from within this app.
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
        // Observers go first, then the receiver is unregistered, then super.onDestroy runs.
        // unregisterReceiver pairs with the registration in onCreate and throws if the receiver is
        // not registered.
        viewModel.mapDataLoading.removeObservers( this )
        viewModel.tileDownloadProgress.removeObservers( this )
        viewModel.routeSummaries.removeObservers( this )
        viewModel.snackbarMessage.removeObservers( this )
        viewModel.cameraEvents.removeObservers( this )
        viewModel.navigationEvents.removeObservers( this )
        viewModel.dialogEvents.removeObservers( this )
        viewModel.shareEvents.removeObservers( this )

        (this.rootView.value as View).viewTreeObserver.removeOnGlobalLayoutListener(  null )
        unregisterReceiver(sessionReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // These checks run on every resume, not only the first.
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
        // A Branch session starts on every onStart with the launching intent's URI. When
        // DeepLinkHelper returns no controller, the main one is used.
        Branch.sessionBuilder( this ).withCallback { referringParams, error ->
            // A link whose data leads somewhere opens that destination on its controller.
            if (error == null && referringParams != null) {
                DeepLinkHelper().handleDeepLink( this, referringParams )?.let { (direction, controller) ->
                    navigateTo( direction as NavDirections, controller ?: NavControllersEnum.NAV_MAIN )
                }
            }
        }.withData( intent.data ).init()
    }

    companion object {
        /**
         * Starts the main activity in a new task; the signup screens call it right after
         * finishAffinity, so no activity of theirs stays behind it.
         */
        fun initMainActivity() {
            // The application context has no task of its own, which is why FLAG_ACTIVITY_NEW_TASK
            // is needed. CLEAR_TASK removes the task's existing activities.
            val context = WellsiteApplication.instance
            context.startActivity(
                android.content.Intent(context, MainActivity::class.java)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
