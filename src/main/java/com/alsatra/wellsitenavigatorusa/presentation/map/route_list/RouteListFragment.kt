/*
 * Hosts the routes list screen as Compose content inside a fragment view. onCreateView inflates a
 * ConstraintLayout root, finds its ComposeView and keeps both in a nullable binding, which
 * onDestroyView clears. onViewCreated reads the stored user role from shared preferences and maps
 * it to an analytics role. It reports a routes-tab-opened event and ignores any failure in doing
 * so, then sets the ComposeView's content to RouteListLambda, with the composition tied to the
 * fragment's view lifecycle.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.route_list

import analytics.tracking.AnalyticsTracker2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.routelist.ui.RouteListLambda
import appcontext.AppContextProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsConnectionStatus
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import app.databinding.ComposeHostBinding

class RouteListFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view; onViewCreated does nothing when it is null.
     */
    private var binding: ComposeHostBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the route list layout and bind its ComposeView
        val view =
            inflater.inflate(2131624051, container, false)
        // Throws with the view's resource name when the ComposeView is absent from the inflated
        // layout, so a layout mismatch fails at view creation instead of later.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131428775)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131428775)
            )
        // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        this.binding = ComposeHostBinding(layout, composeView, 0)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding?.let {
            // Analytics: Routes tab opened
            try {
                // Any failure in building or sending the analytics event is caught and ignored, so
                // the screen content below is still set.
                val sharedPreferences = AppContextProvider.applicationContext()
                    .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
                val userRole = try {
                    // A missing key yields the default, and a null result is replaced as well, so
                    // fromJson is always given a string.
                    val rolesJson = sharedPreferences.getString(PreferenceHelper.Key.USER_ROLES.key, "") ?: ""
                    val roleType = object : TypeToken<Role>() {}.type
                    val userRole = Gson().fromJson<Role>(rolesJson, roleType)
                    // Function names are compared case-insensitively. Admin, manager and
                    // supervisor all report as ADMIN; any other function, or a null role or
                    // function, reports as DRIVER. For example, "Supervisor" gives ADMIN and
                    // "driver" gives DRIVER.
                    when {
                        userRole?.function?.equals(
                            "admin",
                            true
                        ) == true -> com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsUserRole.ADMIN
                        userRole?.function?.equals(
                            "manager",
                            true
                        ) == true -> com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsUserRole.ADMIN
                        userRole?.function?.equals(
                            "supervisor",
                            true
                        ) == true -> com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsUserRole.ADMIN
                        else -> com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsUserRole.DRIVER
                    }
                } catch (e: Exception) {
                    // A parse failure, such as malformed JSON, also reports DRIVER, so the event
                    // is still sent.
                    com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsUserRole.DRIVER
                }
                // Connection status is always sent as ONLINE, and the event goes to AppsFlyer,
                // UXCam and Firebase Analytics.
                AnalyticsTracker2.trackEvent(
                    AnalyticsEvent.ROUTES_TAB_OPENED,
                    mapOf(
                        "user_role" to userRole.value,
                        "connection_status" to AnalyticsConnectionStatus.ONLINE.value
                    ),
                    setOf(
                        AnalyticsPlatform.APPSFLYER,
                        AnalyticsPlatform.UXCAM,
                        AnalyticsPlatform.FIREBASE_ANALYTICS
                    )
                )
            } catch (e: Exception) { }
            val composeView = it.composeView
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches from its window.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                RouteListLambda(
                    composeView = composeView
                )
            }
        }
    }
}
