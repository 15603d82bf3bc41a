package settings.ui

/**
 * One row: the value shown beside its title (a string resource id); a click runs onItemClick.
 */
data class SettingsSubSectionData(
    val state: String,
    val title: Int,
    val onItemClick: () -> Unit
)
