package api3

/**
 * The base URLs of the app's backends, read in this one place from Java system properties so
 * that the start command and the tests can point them at a server of their own.
 */
object WellsiteUrls {
    /** Main REST API (ApiService, AuthApi, RecordRouteService). */
    val apiUrl: String get() = System.getProperty("wellsite.api.url", "https://api.example/")

    /** Jobs board API. */
    val jobsUrl: String get() = System.getProperty("wellsite.jobs.url", "https://jobs.example/")

    /** GraphQL endpoint of the Apollo client. */
    val graphqlUrl: String get() = System.getProperty("wellsite.graphql.url", "https://api.example/graphql")

    /** Insights events API (InsightsApi). */
    val insightsUrl: String get() = System.getProperty("wellsite.insights.url", "https://api.example/")

    /** Key of the locations API (ApiService.trackLocations); empty unless set. */
    val locationsKey: String get() = System.getProperty("wellsite.locations.key", "")
}
