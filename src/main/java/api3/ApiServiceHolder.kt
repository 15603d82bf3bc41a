package api3

/**
 * The app's REST services, set once at start-up from [WellsiteAPIClientHelper]: [service] for the
 * main API, [jobsService] for the jobs board.
 */
object ApiServiceHolder {
    lateinit var service: ApiService
        private set

    lateinit var jobsService: ApiService
        private set

    fun initialize(helper: WellsiteAPIClientHelper) {
        service = helper.apiServices.baseService
        jobsService = helper.apiServices.jobsAPIService
    }

    /** The Authorization header value for [accessToken]. */
    fun bearer(accessToken: String): String = "Bearer $accessToken"

    fun authorizationHeader(accessToken: String): String = bearer(accessToken)
}
