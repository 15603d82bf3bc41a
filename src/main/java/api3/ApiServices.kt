package api3

/**
 * Holds the API service for the base endpoint and the one for the jobs endpoint.
 */
class ApiServices(val baseService: ApiService, val jobsAPIService: ApiService)
