package com.alsatra.wellsitenavigatorusa.sso.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// The texts of the SSO sheet: its titles, the field's error line and the continue button's label.

@Composable
internal fun SubTitle(
    text: String,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
) {
    Text(text = text, fontWeight = fontWeight, fontSize = fontSize, color = color)
}

/** The error under an input field, in the theme's error colour. */
@Composable
internal fun InputFieldError(errorMessage: String) {
    Text(text = errorMessage, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
}

/** A button label that reads [loadingText] while a request runs and [text] otherwise. */
@Composable
internal fun ButtonDynamicLoadingText(isLoading: Boolean, text: String, loadingText: String) {
    Text(text = if (isLoading) loadingText else text)
}
