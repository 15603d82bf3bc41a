/*
 * Shows a price-increase notice in a modal by filling placeholder keys in a message body with
 * formatted price details and laying the result out with an icon, title, scrollable text, one
 * button and a footer. PriceIncreaseModal prepares the data, and PriceIncreaseContent only draws
 * what it is given. A timer started when the modal enters composition reports an auto-dismiss
 * through the callbacks, while a button press goes straight to dismissDialog.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.fromRes
import com.alsatra.wellsitenavigatorusa.core.common.text.isEmpty
import com.alsatra.wellsitenavigatorusa.core.common.text.replaceInText
import com.alsatra.wellsitenavigatorusa.core.taldezo.DismissMessageButton
import com.alsatra.wellsitenavigatorusa.core.taldezo.WellsiteInAppMessage
import com.alsatra.wellsitenavigatorusa.core.taldezo.WellsiteInAppMessageReplacementKey
import com.alsatra.wellsitenavigatorusa.core.taldezo.PriceIncreaseCallbacks
import buttons.PrimaryButton
import pricing.PriceIncreaseDetails
import icons.FeedbackIcons
import textui.toAnnotatedString
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * A modal that displays special price increase messaging, within our pre-defined format.
 *
 * @param callbacks Callbacks that are notified once the modal has been shown for five seconds.
 * @param wellsiteInAppMessage The message for this modal, which includes the text.
 * @param priceIncreaseDetails The details for the price increase.
 * @param dismissDialog Callback that is fired when the dialog should be dismissed.
 */
@Composable
fun PriceIncreaseModal(
    callbacks: PriceIncreaseCallbacks,
    wellsiteInAppMessage: WellsiteInAppMessage,
    priceIncreaseDetails: PriceIncreaseDetails,
    dismissDialog: () -> Unit,
) {
    // Keyed on Unit, so the effect runs once when the modal enters composition and is not
    // restarted on recomposition. If the modal leaves composition before five seconds, the
    // coroutine is cancelled and onAutoDismiss is not called. The timer does not call
    // dismissDialog itself.
    LaunchedEffect(Unit) {
        delay(5.seconds)
        callbacks.onAutoDismiss()
    }

    // The substitution is redone only when the body or the details change. Four chained
    // replaceInText calls each swap one placeholder pattern for its formatted value, in the order
    // effective date, plan name, current price, new price.
    val message = remember(wellsiteInAppMessage.body, priceIncreaseDetails) {
        wellsiteInAppMessage.body
            .replaceInText(
                WellsiteInAppMessageReplacementKey.PRICE_INCREASE_EFFECTIVE_DATE.pattern,
                priceIncreaseDetails.effectiveDateFormatted,
            )
            .replaceInText(
                WellsiteInAppMessageReplacementKey.PRICE_INCREASE_PLAN_NAME.pattern,
                priceIncreaseDetails.planNameFormatted,
            )
            .replaceInText(
                WellsiteInAppMessageReplacementKey.PRICE_INCREASE_CURRENT_PRICE.pattern,
                priceIncreaseDetails.currentPriceFormatted,
            )
            .replaceInText(
                WellsiteInAppMessageReplacementKey.PRICE_INCREASE_NEW_PRICE.pattern,
                priceIncreaseDetails.newPriceFormatted,
            )
    }

    // Falls back to a button labelled with the DISMISS string resource when the message has no
    // primary button.
    val button = wellsiteInAppMessage.primaryButton ?: DismissMessageButton(
        TextResource.fromRes(R.string.DISMISS),
    )

    // Only the button's text is used. A click always ends in dismissDialog, whatever button was
    // supplied.
    PriceIncreaseContent(
        wellsiteInAppMessage.title,
        message,
        button,
        { dismissDialog() },
    )
}

/**
 * Stateless layout. The caller's modifier applies to the outer column, and the click handler is
 * passed unchanged to the button.
 */
@Composable
fun PriceIncreaseContent(
    title: TextResource,
    message: TextResource,
    primaryButton: DismissMessageButton,
    onButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The two padding calls stack: 24dp plus 16dp gives 40dp on each side horizontally and 16dp at
    // the top and bottom. Children are spaced 13dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(13.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = FeedbackIcons.notificationIcon,
            contentDescription = "Notification Icon",
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = title.toAnnotatedString(),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )

        // An empty message adds no child, so no extra 13dp gap appears between the title and the
        // button.
        if (!message.isEmpty()) {
            // weight with fill = false gives this column only the height its text needs, up to the
            // space left over. Long text then scrolls inside it, which keeps the button and footer
            // visible.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = message.toAnnotatedString(),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )
            }
        }

        PrimaryButton(
            onClick = onButtonClicked,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp)
        ) {
            Text(text = primaryButton.text.toAnnotatedString())
        }

        // The footer is a hard-coded string rather than a resource, drawn at 60% of the
        // onSurfaceVariant alpha so it reads as secondary.
        Text(
            text = "You can manage your subscription\nvia Google Play Store",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            lineHeight = 17.5.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
            textAlign = TextAlign.Center
        )
    }
}
