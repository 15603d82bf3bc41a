/*
 * Builds the settings screens from composables held in one object. settingsScreen forwards to
 * showSettingsList, which turns each section into a header item and clickable rows, then adds
 * fixed trailing items. The four profile editors each forward to the private editField with their
 * own label, hint and keyboard type. changePassword keeps three local field states. No piece
 * validates or stores anything; every change leaves through a callback the caller supplies.
 */
package settings.ui

import android.content.pm.PackageManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.CacheStats

/**
 * The settings screen's pieces: the home list, the client ID and version rows, the profile
 * editors and the password change.
 */
object SettingsComposables {

    /** Home: the sections' rows, then the cache, client ID, version and log out. */
    @Composable
    fun settingsScreen(
        items: List<SettingSectionData>,
        onLogout: () -> Unit,
        modifier: Modifier?,
        clientId: String,
        onCopyClientId: () -> Unit,
        cacheStats: CacheStats,
    ) = showSettingsList(items, onLogout, modifier, clientId, onCopyClientId, cacheStats)

    /**
     * Each section becomes one item for its title plus one item per drawn row. Two sections of
     * three rows give eight items, followed by the four fixed items for cache, client ID, version
     * and log out.
     */
    @Composable
    fun showSettingsList(
        items: List<SettingSectionData>,
        onLogout: () -> Unit,
        modifier: Modifier?,
        clientId: String,
        onCopyClientId: () -> Unit,
        cacheStats: CacheStats,
    ) {
        // A null modifier falls back to the plain Modifier, and either way the list is stretched
        // with fillMaxSize.
        LazyColumn(modifier = (modifier ?: Modifier).fillMaxSize()) {
            items.forEach { section ->
                item {
                    Text(
                        stringResource(section.title),
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
                    )
                }
                // Only SettingsSubSectionData entries are drawn, and any other kind of entry in
                // section.items is skipped.
                section.items.filterIsInstance<SettingsSubSectionData>().forEach { row ->
                    item {
                        // The whole row is the tap target. SpaceBetween keeps the title at the
                        // start and pushes the state text to the end.
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { row.onItemClick() }.padding(16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(stringResource(row.title), style = MaterialTheme.typography.bodyLarge)
                            // row.state is shown as given rather than looked up as a string
                            // resource, so it must already be display text.
                            Text(row.state, style = MaterialTheme.typography.bodyMedium)
                        }
                        HorizontalDivider()
                    }
                }
            }
            item {
                // Tile count and max tile count are passed to the string resource as format
                // arguments in that order.
                Text(
                    stringResource(R.string.settings_cache_usage, cacheStats.tileCount, cacheStats.maxTileCount),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(16.dp),
                )
            }
            // The copy action is whatever onCopyClientId does; this row only forwards the tap.
            item { showInstallId(clientId, onCopyClientId) }
            item { showAppVersion() }
            item {
                TextButton(onClick = onLogout, modifier = Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.settings_logout))
                }
            }
        }
    }

    /** The client ID under its header; a tap copies it. */
    @Composable
    fun showInstallId(text: String, action: () -> Unit) {
        // Padding is applied after clickable, so the padded area is part of the tap target.
        Column(modifier = Modifier.fillMaxWidth().clickable { action() }.padding(16.dp)) {
            Text(stringResource(R.string.settings_client_id_header), style = MaterialTheme.typography.bodyLarge)
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** The installed version name. */
    @Composable
    fun showAppVersion() {
        val context = LocalContext.current
        // A missing package entry and a null versionName both give an empty string, so the version
        // line still renders with an empty argument.
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        Text(
            stringResource(R.string.settings_app_version, versionName),
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    /**
     * The editors differ only in label, hint and keyboard type; the text state and the save button
     * come from editField.
     */
    @Composable
    fun editFirstName(value: String, onSave: (String) -> Unit, modifier: Modifier?) =
        editField(value, R.string.settings_change_first_name, R.string.settings_change_first_name_hint, KeyboardType.Text, onSave, modifier)

    @Composable
    fun editLastName(value: String, onSave: (String) -> Unit, modifier: Modifier?) =
        editField(value, R.string.settings_change_last_name, R.string.settings_change_first_name_hint, KeyboardType.Text, onSave, modifier)

    /**
     * The phone keyboard is only an input hint, and editField applies no filtering, so any text
     * can still be entered.
     */
    @Composable
    fun editPhone(value: String, onSave: (String) -> Unit, modifier: Modifier?) =
        editField(value, R.string.settings_change_phone_number, R.string.settings_change_phone_number_hint, KeyboardType.Phone, onSave, modifier)

    @Composable
    fun editEmployer(value: String, onSave: (String) -> Unit, modifier: Modifier?) =
        editField(value, R.string.settings_change_employer, R.string.settings_change_employer_hint, KeyboardType.Text, onSave, modifier)

    /** One text field seeded with the current value and a save button that hands on the text. */
    @Composable
    private fun editField(value: String, label: Int, hint: Int, keyboardType: KeyboardType, onSave: (String) -> Unit, modifier: Modifier?) {
        // remember is keyed on value. When the caller passes a new current value, the field resets
        // to it and any unsaved typing is dropped. With the same value, edits survive
        // recomposition.
        var text by remember(value) { mutableStateOf(value) }
        Column(modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                label = { Text(stringResource(label)) },
                placeholder = { Text(stringResource(hint)) },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Save hands on the text exactly as typed: untrimmed, and possibly empty.
            Button(onClick = { onSave(text) }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(stringResource(R.string.save))
            }
        }
    }

    /** Current, new and repeated password; save hands the three to onSubmit. */
    @Composable
    fun changePassword(onSubmit: (String, String, String) -> Unit) {
        // All three fields start empty and are held with plain remember, so they survive
        // recomposition but are lost when this composable leaves the composition.
        var current by remember { mutableStateOf("") }
        var new by remember { mutableStateOf("") }
        var confirm by remember { mutableStateOf("") }
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            passwordField(R.string.settings_current_password, current) { current = it }
            passwordField(R.string.settings_new_password, new) { new = it }
            passwordField(R.string.settings_confirm_password, confirm) { confirm = it }
            // The values go to onSubmit unchecked, in the order current, new, confirm. Any check
            // that new and confirm match is up to the callback.
            Button(onClick = { onSubmit(current, new, confirm) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(stringResource(R.string.save))
            }
        }
    }

    @Composable
    private fun passwordField(label: Int, value: String, onValueChange: (String) -> Unit) {
        // PasswordVisualTransformation masks only what is displayed; onValueChange still receives
        // the real characters.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(stringResource(label)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        )
    }
}
