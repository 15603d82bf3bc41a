/*
 * Pairs an Int title with a list of items that may hold any values, nulls included.
 */
package settings.ui

data class SettingSectionData(
    val title: Int,
    val items: List<Any?>
)
