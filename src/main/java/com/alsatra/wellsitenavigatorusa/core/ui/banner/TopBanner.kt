package com.alsatra.wellsitenavigatorusa.core.ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val LocalTopBannerController: ProvidableCompositionLocal<TopBannerController> = staticCompositionLocalOf { BannerState() }
val LocalTopBannerDefault: ProvidableCompositionLocal<TopBannerController> = staticCompositionLocalOf { BannerState() }

@Composable
fun rememberTopBannerController(): TopBannerController {
    // The state is saved and restored through TopBannerSaver, so a shown banner survives
    // configuration changes.
    val bannerState2 = rememberSaveable(saver = BannerState2.TopBannerSaver) { BannerState2() }
    // Keying on Unit means it is launched once per composition entry.
    LaunchedEffect(Unit) {
        bannerState2.bannerControllerEffect()
    }
    return bannerState2
}

/** Shows the title of the current banner of [LocalTopBannerDefault]; nothing while it is Empty. */
@Composable
fun TopBannerHost(modifier: Modifier = Modifier) {
    val banner = LocalTopBannerDefault.current.bannerState.value
    if (banner != WSNTopBanner.Empty) {
        Text(
            text = banner.title,
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primaryContainer)
                .padding(16.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}
