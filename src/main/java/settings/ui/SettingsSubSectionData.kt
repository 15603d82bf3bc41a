package settings.ui

/**
 * State is a String handed to the row; clicks report a String.
 */
data class SettingsSubSectionData(
    val title: Int,
    val onItemClick: (String) -> Unit,
    val state: String
)
