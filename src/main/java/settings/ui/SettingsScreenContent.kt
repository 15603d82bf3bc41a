package settings.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s_2
import androidx.compose.ui.m_2
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.CacheStats
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsCallback2
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsLoadingAction
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel
import kotlin.jvm.functions.Function3
import routing.RouteStateHolder
import screens.ClassNameResolver

internal class SettingsScreenContent(
    private val viewModel: SettingsViewModel, private val state: RouteStateHolder, private val items: List<SettingSectionData>, private val modifier: m_2, private val selectedKey: String,
    private val onBack: () -> Unit, private val sectionConfig: CacheStats
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * The remembered slot values come back untyped and are cast back to the callback types stored
     * in them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the low two bits are clear, padding stability is unknown, so 4 marks it changed and
        // 2 marks it unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as s_2).f(innerPadding)) 4 else 2
        }
        val composerImpl = composer as s_2
        // Work is skipped only when the masked flags equal 18, meaning nothing relevant changed;
        // skipping calls R instead.
        if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
            // Each callback is kept in the composition and recreated when the view model changes
            val empty = androidx.compose.runtime.m_2.a

            // h reports whether the view model differs from the stored one; any change rebuilds
            // the cached callback.
            val refreshFirstName = composerImpl.h(viewModel)
            var cachedFirstName = composerImpl.L()
            // A slot still holding the empty marker has never been filled, so the callback is
            // created on first composition.
            if (refreshFirstName || cachedFirstName === empty) {
                cachedFirstName = SettingsCallback2(viewModel, 9)
                composerImpl.j0(cachedFirstName)
            }
            val onFirstNameChange = cachedFirstName as (String) -> Unit

            // Every slot follows the same read, check and store order; changing the order or count
            // shifts which value each read sees.
            val refreshLastName = composerImpl.h(viewModel)
            var cachedLastName = composerImpl.L()
            if (refreshLastName || cachedLastName === empty) {
                cachedLastName = SettingsCallback2(viewModel, 10)
                composerImpl.j0(cachedLastName)
            }
            val onLastNameChange = cachedLastName as (String) -> Unit

            val refreshPhone = composerImpl.h(viewModel)
            var cachedPhone = composerImpl.L()
            if (refreshPhone || cachedPhone === empty) {
                cachedPhone = SettingsCallback2(viewModel, 11)
                composerImpl.j0(cachedPhone)
            }
            val onPhoneChange = cachedPhone as (String) -> Unit

            val refreshEmployer = composerImpl.h(viewModel)
            var cachedEmployer = composerImpl.L()
            if (refreshEmployer || cachedEmployer === empty) {
                cachedEmployer = SettingsCallback2(viewModel, 12)
                composerImpl.j0(cachedEmployer)
            }
            val onEmployerChange = cachedEmployer as (String) -> Unit

            val refreshContactDetails = composerImpl.h(viewModel)
            var cachedContactDetails = composerImpl.L()
            if (refreshContactDetails || cachedContactDetails === empty) {
                // This slot stores a three-string callback, used for contact details, rather than
                // a one-string setter.
                cachedContactDetails = com.mapbox.maps.extension.compose.ornaments.compass.a_2(viewModel, 7)
                composerImpl.j0(cachedContactDetails)
            }
            val onContactDetails = cachedContactDetails as Function3<String, String, String, Unit>

            val refreshLoading = composerImpl.h(viewModel)
            var cachedLoading = composerImpl.L()
            if (refreshLoading || cachedLoading === empty) {
                cachedLoading = SettingsLoadingAction(viewModel, 1)
                composerImpl.j0(cachedLoading)
            }
            val onLoading = cachedLoading as () -> Unit

            // Null field values become empty strings so the screen always receives text.
            val firstName = viewModel.firstName.value ?: ""
            val lastName = viewModel.lastName.value ?: ""
            val phone = viewModel.phone.value ?: ""
            val employer = viewModel.employer.value ?: ""

            ClassNameResolver.settingsScreen(
                state,
                items,
                firstName,
                onFirstNameChange,
                lastName,
                onLastNameChange,
                phone,
                onPhoneChange,
                employer,
                onEmployerChange,
                onContactDetails,
                onLoading,
                androidx.compose.foundation.layout.g.s(modifier, innerPadding),
                selectedKey,
                onBack,
                sectionConfig,
                composerImpl,
                0
            )
        } else {
            // Skipping composition leaves the previously emitted content and remembered callbacks
            // untouched.
            composerImpl.R()
        }
    }
}
