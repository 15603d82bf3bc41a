/*
 * Builds the More sheet's rows in a fixed order, with chat and the web portal shown only when
 * their checks pass: chat reads two flags from the app's shared preferences, and the portal looks
 * for its key in the stored user features. Rows that switch tabs hand a Tabs value to
 * onTabSelected, and the rest hand a NavDirections to onNavigate, so the caller decides how each
 * choice is carried out.
 */
package moreoptions

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.actions.ActionGlobalWebViewFragment
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.UserFeaturePrefs
import com.alsatra.wellsitenavigatorusa.domain_model.user.user_features.UserFeatures
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs

/**
 * The More sheet: one row for each screen the More item leads to. The More tab's own screens go to
 * [onTabSelected] (custom markers; chat for a business user with the chat feature, as the chat tab
 * asks), the main graph's to [onNavigate] (jobs, manage subscriptions, the web portal for a user who
 * may use it, settings).
 */
@Composable
fun MoreOptionsContent(
    modifier: Modifier?,
    onTabSelected: (Tabs) -> Unit,
    onNavigate: (NavDirections) -> Unit,
) {
    // Read afresh on every composition rather than observed, so a changed flag shows only once the
    // sheet composes again. A missing key counts as false, so chat needs both flags stored as
    // true.
    val preferences = LocalContext.current.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    val chatEnabled = preferences.getBoolean(PreferenceHelper.Key.USER_HAS_CHAT_FEATURE.key, false) &&
        preferences.getBoolean(PreferenceHelper.Key.USER_IS_BUSINESS.key, false)
    val portalEnabled = UserFeatures.CAN_ACCESS_PORTAL.key in UserFeaturePrefs.getUserFeatures()
    // A null modifier falls back to the empty Modifier before full width and vertical padding are
    // added.
    Column(modifier = (modifier ?: Modifier).fillMaxWidth().padding(vertical = 8.dp)) {
        MoreOptionRow(R.string.more_option_custom_markers) { onTabSelected(Tabs.CUSTOM_MARKERS) }
        if (chatEnabled) {
            MoreOptionRow(R.string.more_option_chat) { onTabSelected(Tabs.CHAT) }
        }
        // ActionOnlyNavDirections carries just the action id, so these destinations open without
        // arguments.
        MoreOptionRow(R.string.action_jobs) { onNavigate(ActionOnlyNavDirections(R.id.actionGlobalFullscreenAvailableJobsFragment)) }
        MoreOptionRow(R.string.more_option_manage_subscriptions) {
            onNavigate(ActionOnlyNavDirections(R.id.actionGlobalSettingsManageSubscriptionsFragment))
        }
        if (portalEnabled) {
            MoreOptionRow(R.string.more_option_web_portal) { onNavigate(ActionGlobalWebViewFragment("https://account.portal.example/auth/login")) }
        }
        MoreOptionRow(R.string.action_settings) { onNavigate(ActionOnlyNavDirections(R.id.actionGlobalSettingsFragment)) }
    }
}

@Composable
private fun MoreOptionRow(title: Int, onClick: () -> Unit) {
    // clickable sits before padding, so taps anywhere in the padded row, not only on the text
    // itself, trigger onClick.
    Text(
        stringResource(title),
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 16.dp),
    )
    // Each row draws its own divider beneath it, so the last row is followed by a divider too.
    HorizontalDivider()
}
