/*
 * Bundles route summaries, folders and route-to-folder mappings as mutable lists.
 */
package app.cache.local

data class RouteSummariesAndFolders (
    val localRouteSummaries: ArrayList<LocalRouteSummary>,
    val localFolders: ArrayList<LocalRouteFolder>,
    val localRouteToFolderMappings: ArrayList<LocalRouteToFolderMapping>
)
