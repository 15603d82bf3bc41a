package appcontext

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import kotlinx.coroutines.CoroutineScope

/**
 * The running application, its context and process-wide scope, and the main screen's navigation
 * controller, for code that has no context of its own.
 */
object AppContextProvider {
    val app: WellsiteApplication get() = WellsiteApplication.instance

    /** Lives as long as the process, so work launched here outlasts any screen. */
    val applicationScope: CoroutineScope get() = ProcessLifecycleOwner.get().lifecycleScope

    fun getInstance(): AppContextProvider = this

    fun application(): WellsiteApplication = app

    fun getApplication(): WellsiteApplication = app

    fun requireApplication(): WellsiteApplication = app

    fun getContext(): Context = app

    fun applicationContext(): Context = getContext().applicationContext

    fun appContext(): Context = getContext().applicationContext

    /** The controller of [activity]'s main navigation host. */
    fun findNavController(activity: Activity): NavController =
        activity.findNavController(R.id.nav_main_host_fragment)

    fun navController(activity: Activity): NavController = findNavController(activity)
}
