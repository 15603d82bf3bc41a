/*
 * Hosts the app's main navigation graph and runs the start-up flow. onCreate injects dependencies,
 * registers a receiver for download, installing, location and pin broadcasts, applies the stored
 * or system night mode, and picks the graph's start screen from whether an access token exists.
 * For signed-in users the activity chains permission requests: location first, then notifications
 * on API 33 and up. Results come back through onRequestPermissionsResult under request codes 1 and
 * 2, and the shared permissionRequestPending flag stops onStart from asking again while a request
 * is out. onResume rechecks GPS and matches the installing dialog to the SHOW_INSTALLING_POP_UP
 * preference.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import logging.ExceptionLogger
import analytics.tracking.AnalyticsTracker
import analytics.tracking.InsightTracker
import analytics2.AnalyticsProvider
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgument
import androidx.navigation.NavDirections
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.cache.RemoteConfigProvider
import app.databinding.DialogBinding
import app.databinding.DialogGpsDisabledBinding
import app.databinding.InstallingDialogBinding
import appcontext.AppContextProvider
import client.NetworkDependencies
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker as AppAnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import com.alsatra.wellsitenavigatorusa.common.utils.NavControllersEnum
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.get
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.set
import com.alsatra.wellsitenavigatorusa.common.utils.hasAccessToken
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.insights.InsightEvents
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModel
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import dagger.hilt.android.AndroidEntryPoint
import directions.Navigation
import analytics.AnalyticsHelper as NavigationHintHelper
import io.sentry.android.navigation.SentryNavigationListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : BaseActivity() {
    /**
     * Kept so that a second denial while this dialog is up does not open another copy. It is
     * dismissed and cleared once location permission is granted.
     */
    private var locationPermissionDialog: AlertDialog? = null
    /**
     * Rationale dialog for notifications. It is dismissed and set to null when the permission is
     * granted, or found already granted without a rationale.
     */
    private var notificationPermissionDialog: AlertDialog? = null
    /**
     * Each resume of a signed-in user dismisses this dialog and sets it to null.
     * showGpsDisabledDialog then builds a fresh one only if GPS is still off.
     */
    var gpsDisabledDialog: AlertDialog? = null
    /**
     * Set in onCreate so that onDestroy can remove both destination listeners from the same
     * controller and then drop the reference.
     */
    private var navController: NavController? = null
    private val destinationListener =
        WellsNavDestinationListener(this)
    private val sentryNavigationListener = SentryNavigationListener()

    /**
     * Read when the activity is constructed, through the application singleton, so
     * WellsiteApplication.instance must already be set by then. onResume opens the same file again
     * by name.
     */
    val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * Companion fields are shared by every MainActivity instance and outlive a recreation of the
     * activity within the process.
     */
    companion object {
        // True from the moment a permission request is sent until onRequestPermissionsResult runs.
        // onStart skips its location request while this is set.
        @JvmField var permissionRequestPending = false
        // Once true, requestNotificationPermission returns at once on API 33 and up, and
        // showNotificationRationale shows nothing.
        @JvmField var notificationsDismissed = false
    }

    /**
     * dagger.Lazy delays building the controller until get(), which this class calls only on a
     * signed-out cold start.
     */
    @Inject lateinit var navigationController: dagger.Lazy<WellsiteNavigationController>
    /**
     * Installing dialog, where null means none exists. onResume uses null versus non-null to
     * choose between building the dialog and switching it to its finished state.
     * dismissInstallingDialog resets it to null.
     */
    var installingDialog2: AlertDialog? = null
    @Inject lateinit var remoteConfigProvider: RemoteConfigProvider
    /**
     * When true, both installing layouts hide the editText button and show the record-route texts
     * instead.
     */
    var isDradeTo: Boolean = false
    @Inject lateinit var analyticsHelper: NetworkDependencies

    /**
     * Registered in onCreate with the action filter built there, and unregistered in onDestroy.
     */
    private val broadcastReceiver = ActivityBroadcastReceiver(this, 1)

    /**
     * Replaced each time showInstallingDialog runs and read by updateInstallingDialog, so both
     * work on the views of the most recently built dialog.
     */
    private var installingBinding:InstallingDialogBinding? = null


    @Inject
    lateinit var wellsiteInsights: WellsiteInsights


    /**
     * NAV_MAIN goes to the main host, and every other enum value goes to the records host. A new
     * enum value therefore lands on the records host unless this when gets its own branch.
     */
    override fun navigateTo(action: NavDirections, navControllersEnum: NavControllersEnum) {
        when(navControllersEnum){
            NavControllersEnum.NAV_MAIN -> findNavController(R.id.nav_main_host_fragment).navigate(action)
            else -> findNavController(R.id.nav_records_host_fragment).navigate(action)
        }
    }

    override fun onBackPressed() {
        // Looked up on each press instead of using the navController field. It is nullable, so a
        // missing host fragment falls back to the default back handling.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_main_host_fragment) as NavHostFragment?
        val mainNavController = navHostFragment?.navController
        val currentDestinationId = mainNavController?.currentDestination?.id
        // On these destinations back restarts the main graph instead of leaving it
        if (currentDestinationId != 2131428330 && currentDestinationId != 2131428332) {
            super.onBackPressed()
            return
        }
        // Non-null here, because the id checks above only get this far when the controller has a
        // destination. The graph is inflated again and assigned whole, which resets the back stack
        // to the start screen chosen below.
        val navGraph = mainNavController!!.navInflater.inflate(R.navigation.navigation_main)
        // The same start-screen choice as in onCreate: signed-in users restart at the wellsite
        // screen with loadBundle defaulting to false, and everyone else at the login/register
        // screen.
        if (hasAccessToken()) {
            val loadBundleArgument = NavArgument.Builder()
                .setDefaultValue(false)
                .build()
            navGraph.setStartDestination(R.id.wellsiteScreen)
            navGraph.addArgument("loadBundle", loadBundleArgument)
        } else {
            navGraph.setStartDestination(R.id.loginRegisterScreen)
        }
        mainNavController.graph = navGraph
    }

    /**
     * Registers the broadcast receiver for download and installing events and sets up the main navigation graph
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected fields are set first, as Hilt does for an entry-point activity.
        ((application as WellsiteApplication).generatedComponent() as ApplicationComponentImpl).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        // Check for a potential crash that we recovered from
        val crashMessage = intent?.getStringExtra("CRASH_MESSAGE")
        // Only a non-null CRASH_MESSAGE triggers the report and the dialog. A missing count or
        // time is read as 0, and the OK button only closes the dialog.
        if (crashMessage != null) {
            val crashCount = intent?.getIntExtra("crash_count", 0) ?: 0
            val crashTime = intent?.getLongExtra("crash_time", 0L) ?: 0L
            
            AnalyticsTracker.trackError(
                RuntimeException("App recovered from crash: $crashMessage"),
                "MainActivity Recovery - Count: $crashCount",
                mapOf(
                    "crash_recovery" to "true",
                    "crash_count" to crashCount.toString(),
                    "crash_time" to crashTime.toString()
                )
            )

            // Show recovery message to user
            AlertDialog.Builder(this)
                .setTitle(R.string.dialog_error_title)
                .setMessage(getString(R.string.error))
                .setPositiveButton(android.R.string.ok) { _, _ -> }
                .show()
        }
        
        setContentView(R.layout.activity_main)
        
        setDefaultSharedPreferences(viewModel)


        // Register for download broadcast
        val filter = IntentFilter().apply {
            // Custom actions are plain strings and must exactly match the actions senders put in
            // their intents. PROVIDERS_CHANGED_ACTION is the system broadcast sent when location
            // providers change.
            addAction("action_download_finish")
            addAction("BROADCAST_SHOW_INSTALLING_POP_UP")
            addAction("BROADCAST_DISMISS_INSTALLING_POP_UP")
            addAction("BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR")
            addAction("BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR_ERROR_NO_SPACE_AVAILABLE")
            addAction("BROADCAST_CHECK_LOCATION_PERMISSION")
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            addAction("BROADCAST_PIN_ADD_TO_MY_PINS")
        }
        // Not exported, so other apps cannot send these actions in, while system broadcasts such
        // as the provider change still arrive.
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // This cast is not null-safe: the layout set above must contain this host fragment, or
        // onCreate throws here.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_main_host_fragment) as NavHostFragment
        val nav = navHostFragment.navController

        // Inflated here but assigned only after the signed-in check, once its start destination
        // and arguments are set.
        val navGraph = nav.navInflater.inflate(R.navigation.navigation_main)

        // The completion callback is empty, so onCreate neither waits for the fetch nor reacts to
        // it.
        remoteConfigProvider.fetchAndActivate {
        }

        navController = nav
        lifecycleScope.launch {
            // Stores the analytics instance in the helper's shared field, which the user-id and
            // company-id code below reads, and turns collection on.
            NavigationHintHelper.firebaseAnalytics = AnalyticsProvider.getAnalytics()
            NavigationHintHelper.firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        }

        // Apply the stored dark mode preference
        val darkModePreferenceKey = PreferenceHelper.Key.USER_DARK_MODE
        // A null result takes the else branch, which copies the system night mode into the
        // preference so later launches take the true or false branch. For example, a system in
        // dark mode with no stored value gives MODE_NIGHT_YES and stores true.
        val userDarkMode: Boolean? = preferences[darkModePreferenceKey]

        when (userDarkMode) {
            true -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                preferences[darkModePreferenceKey] = true
            }
            false -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                preferences[darkModePreferenceKey] = false
            }
            else -> {
                // Get system preference and apply it
                val currentNightMode = applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // uiMode also carries device-type bits, and the mask keeps only the night bits.
                // UNDEFINED falls to the light default.
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        preferences[darkModePreferenceKey] = true
                    }
                    Configuration.UI_MODE_NIGHT_NO -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        preferences[darkModePreferenceKey] = false
                    }
                    else -> {
                        // Default to light mode if system preference is not set or unknown
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        preferences[darkModePreferenceKey] = false
                    }
                }
            }
        }

        // Both listeners go on the same controller that navController holds, which is why
        // onDestroy can remove them through that field.
        navHostFragment.navController.addOnDestinationChangedListener(destinationListener)

        // Register the Sentry navigation listener
        navController?.addOnDestinationChangedListener(sentryNavigationListener)

        if (hasAccessToken()) {

            // Report the initial GPS status
            viewModel.initialGpsStatusOnLogin(isGpsEnabled())

            val loadBundleArgument = NavArgument.Builder()
                .setDefaultValue(false)
                .build()
            navGraph.setStartDestination(R.id.wellsiteScreen)
            navGraph.addArgument("loadBundle", loadBundleArgument)

            // Starts the permission chain: location first, and from there notifications.
            requestLocationPermission()

            // Identify the user for analytics
            lifecycleScope.launch(Dispatchers.IO) {
                // Read on the IO dispatcher. The user is identified with the app tracker only when
                // id, email and auth type are all present, while Firebase gets the id and the
                // email each on its own when present.
                val userId: Int? = preferences[PreferenceHelper.Key.USER_ID]
                val userEmail: String? = preferences[PreferenceHelper.Key.USER_EMAIL]
                val authType: String? = preferences[PreferenceHelper.Key.AUTH_TYPE]
                
                if (userId != null && userEmail != null && authType != null) {
                    AppAnalyticsTracker.identifyUser(userId, userEmail, authType)
                }
                userId?.let {
                    NavigationHintHelper.firebaseAnalytics.setUserId(it.toString())
                }
                userEmail?.let {
                    NavigationHintHelper.firebaseAnalytics.setUserProperty("email", it)
                }
            }

            // Validate subscription
            viewModel.validateSubscription()
            
            // Load company ID asynchronously
            lifecycleScope.launch(Dispatchers.IO) {
                val companyId: String? = preferences[PreferenceHelper.Key.COMPANY_ID]
                val hasCompanyId = !companyId.isNullOrEmpty()
                NavigationHintHelper.firebaseAnalytics.setUserProperty("has_company_id", hasCompanyId.toString())
            }

            // Validate subscription
            viewModel.validateSubscription()
            // Report whether a company ID is set
            val companyId: String? = preferences[PreferenceHelper.Key.COMPANY_ID]
            val hasCompanyId = !companyId.isNullOrEmpty()
            NavigationHintHelper.firebaseAnalytics.setUserProperty("has_company_id", hasCompanyId.toString())
        } else {
            navGraph.setStartDestination(R.id.loginRegisterScreen)
        }
        // Assigning the graph opens its start destination. So this must come after the start
        // destination and argument are set, and before the sign-up navigation below, which the
        // assignment would otherwise replace.
        nav.graph = navGraph

        // Open sign-up when the launching intent asks for it
        val bundle = intent.extras
        if (bundle != null) {
            val showSignUpForm = bundle.getString("GLOBAL_ACTION")
            // GO_TO_SIGNUP in the GLOBAL_ACTION extra opens the email sign-up screen on top of
            // whichever start screen was chosen.
            if (showSignUpForm != null && showSignUpForm == "GO_TO_SIGNUP") {
                navigateTo(ActionOnlyNavDirections(R.id.emailSignUpScreen), NavControllersEnum.NAV_MAIN)
            }
        }
        
        // Observe refresh events
        viewModel.refreshEvents.observe(this) { refreshAction ->
            refreshAction?.let { action ->
                val refreshIntent = Intent("REFRESH_WELLSITE_DATA")
                // Each non-null refresh event is broadcast locally as REFRESH_WELLSITE_DATA, with
                // the action's toString in the action extra. A LocalBroadcastManager broadcast
                // does not reach the receiver registered above, which goes through the system.
                refreshIntent.putExtra("action", action.toString())
                LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent)
            }
        }
        // Check if this is a fresh app launch (no saved instance state)
        val isColdStart = savedInstanceState == null
        // savedInstanceState is null only on a first creation, not after rotation or a restored
        // process, so the session event and resume dialogs are not repeated on recreation. The
        // deep-link check looks for _branch_referrer in the launch URI's query.
        val shouldSkipResumeCheck = intent.getBooleanExtra("skipResumeSessionCheck", false)
        val isBranchDeepLink = intent?.data?.query?.contains("_branch_referrer") == true

        // Track app session start
        if (isColdStart && hasAccessToken()) {
            InsightTracker.logInsightEvent(wellsiteInsights, InsightEvents.APP_SESSION_STARTED)
        }

        // Only show dialogs if this is a fresh app launch and we should not skip the resume check and it is not a branch deep link
        if (isColdStart && !shouldSkipResumeCheck && !isBranchDeepLink) {
            if (hasAccessToken()) {
                // Show dialogs only if user is logged in
                // A check can end within onCreate, before the nav host has its controller: its dialog opens from the next message.
                viewModel.showResumeNavigationDialog(applicationContext) {
                    // Both dialogs navigate through the main host, so they depend on the graph
                    // already assigned above.
                    window.decorView.post { navigateTo(ActionOnlyNavDirections(R.id.action_global_resumeNavigationDialogFragment), NavControllersEnum.NAV_MAIN) }
                }
                viewModel.showResumeRecordRouteDialog(applicationContext) {
                    window.decorView.post { navigateTo(ActionOnlyNavDirections(R.id.action_global_resumeRecordingDialogFragment), NavControllersEnum.NAV_MAIN) }
                }
            } else {
                // User not logged in - end any stale navigation
                val wellsiteNavigationController = navigationController.get()
                // The first get() on the Lazy builds the controller here.
                wellsiteNavigationController.endNavigation(true)
            }
        }
    }

    /**
     * Clear context allocated by lifecycle of this activity
     *
     */
    override fun onDestroy() {

        // Undoes the registration from onCreate. Unregistering a receiver that was never
        // registered throws, so the two calls must stay paired.
        unregisterReceiver(broadcastReceiver)
        navController?.removeOnDestinationChangedListener(destinationListener)
        navController?.removeOnDestinationChangedListener(sentryNavigationListener)
        navController = null
        super.onDestroy()
    }

    override fun onNewIntent(intent:Intent){
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new extras. The launch
        // checks in onCreate do not run again for it.
        setIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Cleared before any request code is checked, so a later onStart may ask again.
        permissionRequestPending = false
        // Code 1 is the location request. Only the first result, fine location, is checked. An
        // empty result, as when the request is interrupted, counts as denied.
        if (requestCode == 1) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The dialog cannot be cancelled, and its button only asks again, so it stays
                // until location is granted. If a denial arrives while the dialog is already
                // showing, that dialog is kept and the new one is never created.
                val binding = DialogBinding.inflate(LayoutInflater.from(this))
                val builder = AlertDialog.Builder(this)
                 binding.confirmButton.setOnClickListener {
                    requestLocationPermission()
                }

                builder.setView(binding.root)
                builder.setCancelable(false)
                if (locationPermissionDialog?.isShowing == true) {
                    return
                }
                locationPermissionDialog = builder.create()
                locationPermissionDialog?.show()
            } else {
                // Granting location moves straight on to the notification step.
                onLocationPermissionGranted()
                // Continue with permission chain
                requestNotificationPermission()
            }
            return
        }

        // Code 2 is the notification request. A denial or an empty result shows the rationale, and
        // a grant closes it.
        if (requestCode == 2) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showNotificationRationale()
                return
            } else {
                // Notifications allowed, dismiss dialog
                notificationPermissionDialog?.dismiss()
                notificationPermissionDialog = null
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Dropping the GPS dialog on every resume means returning from location settings with GPS
        // on clears it, while GPS still off rebuilds it below.
        if (hasAccessToken()) {
            gpsDisabledDialog?.dismiss()
            gpsDisabledDialog = null

            // Update GPS status in ViewModel
            viewModel.onLocationStatusChanged(isGpsEnabled())
            // With GPS off the method returns before the installing check, so that dialog waits
            // for a resume with GPS on.
            if (!isGpsEnabled()) {
                showGpsDisabledDialog()
                return
            }

            val appPreferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            // A missing value counts as false. True with no dialog builds one, and false with a
            // dialog present switches it to its finished state. The other two combinations leave
            // things as they are.
            val showInstallingPopUp: Boolean = appPreferences.get<Boolean>(PreferenceHelper.Key.SHOW_INSTALLING_POP_UP)
                ?:false
            if (showInstallingPopUp && installingDialog2 == null) {
                showInstallingDialog()
            } else if (!showInstallingPopUp && installingDialog2 != null) {
                updateInstallingDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Asks on every start for signed-in users unless a request is already out. Once location
        // is granted, this passes straight through to the notification step.
        if (hasAccessToken() && !permissionRequestPending) {
            requestLocationPermission()
        }
    }


    /**
     * Navigates up within the main navigation host
     */
    override fun onSupportNavigateUp(): Boolean {
        // Only the main host is navigated up from here.
        return findNavController(R.id.nav_main_host_fragment).navigateUp()
    }

    private fun onLocationPermissionGranted() {
        locationPermissionDialog?.dismiss()
        locationPermissionDialog = null
        // Binds the location service through the application, then sends the grant through
        // sendBroadcast rather than LocalBroadcastManager.
        AppContextProvider.requireApplication().bindToLocationService()
        this.sendBroadcast(Intent("BROADCAST_LOCATION_PERMISSION_GRANTED"))
    }


    fun updateInstallingDialog() {
        val dialog = installingDialog2
        // This is only called when installingDialog2 is non-null, as checked in onResume.
        if (!installingDialog2!!.isShowing) {
            installingDialog2!!.show()
        }

        if (dialog != null) {
            // Finished: either button closes the dialog and opens the installed layer; the second
            // also goes to search.
            installingBinding?.recyclerView?.setOnClickListener(MainActivityClickListener(this, 2))
            installingBinding?.editText?.setOnClickListener(MainActivityClickListener(this, 1))
            // Finished layout: the toolbar is shown and the button is hidden, and INVISIBLE keeps
            // the button's space in the layout.
            installingBinding?.toolbar?.visibility = View.VISIBLE
            installingBinding?.button?.visibility = View.INVISIBLE
            if (isDradeTo) {
                installingBinding?.editText?.visibility = View.INVISIBLE
                (installingBinding?.recyclerView as TextView?)?.text = getString(R.string.record_route_showing_installing_text)
            } else {
                installingBinding?.editText?.visibility = View.VISIBLE
                (installingBinding?.recyclerView as TextView?)?.text = getString(R.string.installing_progress)
            }

        }
    }

    fun showGpsDisabledDialog() {
        // Builds a dialog only when none exists, so repeated calls while one is up do nothing.
        if (gpsDisabledDialog == null) {
            val binding = DialogGpsDisabledBinding.inflate(LayoutInflater.from(this))
            val builder = AlertDialog.Builder(this)
            // The button opens location settings but leaves the dialog up. The next onResume
            // dismisses it.
            binding.confirmButton.setOnClickListener {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            builder.setView(binding.root)
            builder.setCancelable(false)
            gpsDisabledDialog = builder.create()
            gpsDisabledDialog?.show()
        }
    }

    fun showInstallingDialog() {
        // A new binding replaces the old one, so a later updateInstallingDialog works on this
        // dialog's views.
        installingBinding = InstallingDialogBinding.inflate(LayoutInflater.from(this))
        
        installingBinding?.recyclerView?.setOnClickListener {
            // hide() keeps the dialog object, so onResume won't build a new one while
            // installingDialog2 is set.
            installingDialog2!!.hide()
        }
        
        installingBinding?.editText?.setOnClickListener {
            installingDialog2!!.hide()
            // Hides the dialog and opens the download dialog on the main graph.
            navigateTo(ActionOnlyNavDirections(R.id.downloadDialog), NavControllersEnum.NAV_MAIN)
        }

        //disable navigation if the user is recording a route
        if (isDradeTo) {
            installingBinding?.editText?.visibility = View.INVISIBLE
            (installingBinding?.recyclerView as TextView?)?.text = getString(R.string.record_route_installing_started_text)
        }

        // Built even when offline but shown only when online. installingDialog2 is set either way,
        // so onResume will not build another, and updateInstallingDialog can show it later.
        val builder = AlertDialog.Builder(this)
        builder.setView(installingBinding?.root)
        builder.setCancelable(false)
        installingDialog2 = builder.create()

        if (!viewModel.isOffline) {
            installingDialog2!!.show()
        }
    }



    /**
     * Listeners are wired before the early returns, but nothing is shown when notifications were
     * dismissed or this dialog is already up.
     */
    private fun showNotificationRationale() {
        val dialogBinding = DialogBinding.inflate(LayoutInflater.from(this))
        val builder = AlertDialog.Builder(this)

         // The button asks again, and the dialog stays open until the permission result closes it.
         dialogBinding.confirmButton.setOnClickListener {
            requestNotificationPermission()
        }
        dialogBinding.messageView.setText(getString(R.string.notification_permission_message))
        dialogBinding.titleView.setText(getString(R.string.notification_permission_title))

        builder.setView(dialogBinding.root)
        builder.setOnDismissListener {
            MainActivityDismissListener().onDismiss(it)
        }
        if (notificationsDismissed) {
            return
        }
        if (notificationPermissionDialog?.isShowing == true) {
            return
        }
        notificationPermissionDialog = builder.create()
        notificationPermissionDialog?.show()
    }

    fun navigateToSearch() {
        // Passes SEARCH as the source argument of the global search action.
        navigateTo(
            Navigation.actionGlobalSearch(source = "SEARCH"),
            NavControllersEnum.NAV_MAIN
        )

    }

    /**
     * Opens the downloaded layer database and stores its layer type for the map
     * This function runs on IO dispatcher to avoid blocking the UI thread
     */
    fun setDbAfterDownload() {
        // Does nothing when no download id is set.
        val layerId = DownloadHelper.downloadId ?: return

        val database = WellsiteDatabase.getInstance(applicationContext)
        val dbLayerRepository = LayerRepository(database)
        // Use a coroutine scope that isn't tied to the Activity lifecycle
        GlobalScope.launch(Dispatchers.IO) {
            val stringType = dbLayerRepository.getLayerType(layerId)
            // Any type string other than the online key counts as offline.
            val layerType = if (stringType == MyLayerType.ONLINE.key) MyLayerType.ONLINE else MyLayerType.OFFLINE
            val readOnlyDatabase = WellsiteDatabaseReadOnly.getInstance(applicationContext, layerId)
            // Stored in a static field on MapViewModel, so it applies to every map view model, not
            // one instance.
            MapViewModel.currentLayerType = layerType
            try {
                // The result is unused. The query touches the read-only database, and any
                // exception is logged instead of ending the coroutine.
                readOnlyDatabase.markerDao()?.hasMarkers()
            } catch (e: Exception) {
                ExceptionLogger.log("Database", e)
                e.printStackTrace()
            }
        }

    }

    fun dismissInstallingDialog() {
        // Setting the field to null lets the next onResume build a fresh dialog if the preference
        // still asks for one.
        installingDialog2?.dismiss()
        installingDialog2 = null
    }

    fun isGpsEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Checks the GPS provider only, so location from the network provider alone counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun requestLocationPermission() {
        // Only fine location is checked even though both are requested, so a user with coarse
        // access alone is asked again.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Set before the request so onStart will not send a second one.
            // onRequestPermissionsResult clears it.
            permissionRequestPending = true
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
                1,
            )
        } else {
            // When permission is already held, the grant steps run on every call, including each
            // onStart, so the service bind and the broadcast repeat each time.
            onLocationPermissionGranted()
            // Continue with permission chain
            requestNotificationPermission()
        }
    }

    private fun requestNotificationPermission() {
        // Notification permission is requested only from API 33, and below that the chain ends
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (notificationsDismissed) return

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionRequestPending = true
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                    2
                )
            } else {
                // The permission is already granted at this point. The rationale check chooses
                // between showing the rationale and closing any open one.
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                    showNotificationRationale()
                } else {
                    // Already has permission, dismiss any dialog
                    notificationPermissionDialog?.dismiss()
                    notificationPermissionDialog = null
                }
            }
        }
    }

}
