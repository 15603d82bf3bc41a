/*
 * Shows a navigation status banner above the map, chosen by a ManeuverBannerType. ManeuverBanner
 * pads a top-start box and calls one of three banner builders, and each builder places its text
 * inside BannerContainer's card. ManeuverBanner picks the background colour and passes it down as
 * a modifier, so the builders set only text, size and weight. ON_ROUTE draws nothing.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.darkmode.DarkModeColors
import app.darkmode.DarkModeConstants
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.ui.offRouteBannerContent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType

/** A full-width card, as tall as its content, at the top of the banner area. */
@Composable
fun BannerContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // IntrinsicSize.Min bounds the card to its content's minimum intrinsic height, which gives
    // weighted children, such as the title in BannerWithContext, a finite height to share.
    Card(
        modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min),
        shape = MaterialTheme.shapes.large,
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        content = content,
    )
}

/** The message banner for the navigation state: off route, re-routing, re-route not allowed or completed. */
@Composable
fun ManeuverBanner(modifier: Modifier = Modifier, state: ManeuverBannerType) {
    // Padding comes after the size modifiers, so the 16dp gap lies inside the full-width box,
    // between its edge and the card.
    Box(
        modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // One square shape is shared by every banner background below.
        val shape = RectangleShape
        // Each branch shows its own banner, so switching state never reuses another branch's
        // content.
        when (state) {
            ManeuverBannerType.OFF_ROUTE -> {
                val bannerModifier = Modifier.background(DarkModeConstants.MessageBannerColor, shape)
                BannerText(R.string.off_route_message, bannerModifier)
            }
            ManeuverBannerType.RE_ROUTE -> {
                StatusBanner(Modifier.background(DarkModeConstants.StatusBannerColor, shape))
            }
            ManeuverBannerType.RE_ROUTE_NOT_ALLOWED -> {
                // Uses the same off-route card and message colour as OFF_ROUTE, with a different
                // message resource.
                BannerText(2132083882, Modifier.background(DarkModeConstants.MessageBannerColor, shape))
            }
            ManeuverBannerType.NAVIGATION_COMPLETED -> {
                // NAVIGATION_COMPLETED is the only state that uses the context colour.
                BannerWithContext(Modifier.background(DarkModeConstants.ContextBannerColor, shape))
            }
            ManeuverBannerType.ON_ROUTE -> {
                // On route no banner is shown here; the maneuver view shows instead.
            }
        }
    }
}

/** The navigation complete message above a congratulations strip. */
@Composable
fun BannerWithContext(modifier: Modifier) {
    BannerContainer {
        // The caller's background modifier is on the column, so the context colour fills behind
        // the title, and the congrats strip paints its own status colour over it.
        Column(modifier, horizontalAlignment = Alignment.Start) {
            // weight(1f) lets the title take whatever height the column has left after the spacer
            // and the congrats strip.
            Text(
                text = stringResource(R.string.navigation_complete_message),
                modifier = Modifier.weight(1.0f).padding(16.dp),
                color = DarkModeColors.lightInverseOnSurface,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
            )
            Spacer(Modifier.height(12.dp))
            // Background comes before padding, so the status colour also covers the 16dp padding
            // around the congrats text.
            Text(
                text = stringResource(R.string.congrats),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DarkModeConstants.StatusBannerColor, RectangleShape)
                    .padding(16.dp),
                color = DarkModeColors.lightOnPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** The off-route card: the warning icon, the off-route title and the message [textRes]. */
@Composable
fun BannerText(textRes: Int, modifier: Modifier) {
    // The caller's modifier goes to offRouteBannerContent, not to BannerContainer, which keeps its
    // default modifier.
    BannerContainer(content = offRouteBannerContent(modifier, textRes))
}

/** The re-routing banner: the re-route message while a new route is fetched. */
@Composable
fun StatusBanner(modifier: Modifier) {
    BannerContainer {
        // The passed-in background comes before fillMaxWidth and padding, so the status colour
        // spans the full width and also covers the 16dp padding around the text.
        Text(
            text = stringResource(R.string.re_route_message),
            modifier = modifier.fillMaxWidth().padding(16.dp),
            color = DarkModeColors.lightOnPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
