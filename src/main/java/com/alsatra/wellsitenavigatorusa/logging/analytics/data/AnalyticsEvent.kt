/*
 * Lists each analytics event the app can log, each bound to the fixed snake_case name that is
 * actually reported. Constants are grouped by feature area in comments. Only eventName leaves the
 * app, so renaming a constant keeps the logged event the same, while editing a string changes what
 * is recorded.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsEvent(val eventName: String) {
    // App & Auth
    LOGIN("login"),

    // Search & Routing
    SEARCH_RESULT_TAPPED("search_result_tapped"),
    RETRIEVE_MARKERS("retrieve_markers"),
    /**
     * Off-route handling spans several distinct names: going off route, the re-route reason, the
     * re-route itself, and two separate back-on-route events.
     */
    USER_OFF_ROUTE("user_off_route"),
    RE_ROUTE_REASON("re_route_reason"),
    RE_ROUTE_NAVIGATION("re_route_navigation"),
    USER_DETECTED_BACK_ON_ROUTE("user_detected_back_on_route"),
    /**
     * Distinct from user_detected_back_on_route; the two strings are separate events and are never
     * merged.
     */
    USER_BACK_ON_ROUTE("user_back_on_route"),
    ROUTE_COMPLETED("route_completed"),
    ARRIVE_AT_DESTINATION("arrive_at_destination"),

    // Commerce
    SUBSCRIPTION_PLAN_PAID("subscription_plan_paid"),

    // Route Recording
    ROUTE_RECORDED("route_recorded"),
    ROUTE_STARTED("route_started"),
    /**
     * The reported name ends in _shown, which the constant name lacks. Searching logs by the
     * constant's name will therefore miss it.
     */
    UNABLE_TO_LOAD_ROUTE_DIALOG("unable_to_load_route_dialog_shown"),

    // Connectivity
    CONNECTIVITY_LOST("connectivity_lost"),
    CONNECTIVITY_RECONNECT("connectivity_reconnect"),
    CONNECTION_STATUS_CHANGED("connection_status_changed"),

    // Routes Tab
    ROUTES_TAB_OPENED("routes_tab_opened"),
    ROUTE_FILTER_SELECTED("route_filter_selected"),
    ROUTE_SEARCH_PERFORMED("route_search_performed"),
    ROUTE_ACTION_VIEW("route_action_view"),
    ROUTE_ACTION_SHARE("route_action_share"),
    ROUTE_ACTION_EDIT("route_action_edit"),
    ROUTE_ACTION_DELETE("route_action_delete"),
    ROUTE_ACTION_DOWNLOAD("route_action_download"),
    ROUTE_LIST_ERROR("route_list_error"),
    ROUTE_SELECTED("route_selected"),
    ROUTE_FOLDER_SEARCH_PERFORMED("route_folder_search_performed"),
    ROUTE_FOLDER_SELECTED("route_folder_selected"),
    ROUTE_FOLDER_SELECTION_CLEARED("route_folder_selection_cleared"),
    ROUTE_FOLDER_CACHED("route_folder_cached"),
    /**
     * Tab-specific variants that are separate from routes_tab_opened; each reports its own name.
     */
    ROUTES_TAB_OPENED_COMPANY_ROUTES("routes_tab_opened_company_routes"),
    ROUTES_TAB_OPENED_MY_RECORDINGS("routes_tab_opened_my_recordings"),
    ROUTE_LIST_CACHED("route_list_cached"),
    /**
     * Outcome events for the route-list download action. They are separate from the
     * route_download_* events in the Offline group.
     */
    ROUTE_ACTION_DOWNLOAD_SUCCESS("route_action_download_success"),
    ROUTE_ACTION_DOWNLOAD_FAILED("route_action_download_failed"),

    // Cloud Sync — Ended Recording
    RECORDED_ROUTE_SYNCED("recorded_route_synced"),
    RECORDED_ROUTE_SYNC_FAILED("recorded_route_sync_failed"),

    // In-App Messaging
    IN_APP_MESSAGE_RECEIVED("in_app_message_received"),
    IN_APP_MESSAGE_DISPLAYED("in_app_message_displayed"),
    IN_APP_MESSAGE_ERROR("in_app_message_error"),
    IN_APP_MESSAGE_API_ERROR("in_app_message_api_error"),
    IN_APP_MESSAGE_DISMISSED("in_app_message_dismissed"),
    IN_APP_MESSAGE_IMPRESSION_DETECTED("in_app_message_impression_detected"),
    IN_APP_MESSAGE_CLICKED("in_app_message_clicked"),
    IN_APP_MESSAGE_SKIPPED("in_app_message_skipped"),

    // Offline
    ROUTE_DOWNLOAD_INITIATED("route_download_initiated"),
    ROUTE_DOWNLOAD_COMPLETED("route_download_completed"),
    ROUTE_DOWNLOAD_FAILED("route_download_failed"),
    CACHE_EVICTION_TRIGGERED("cache_eviction_triggered"),
    DOWNLOAD_QUEUE_PROCESSED("download_queue_processed"),
    NETWORK_REQUEST_FAILED("network_request_failed"),
    STORAGE_LIMIT_EXCEEDED("storage_limit_exceeded"),
    BACKGROUND_SYNC_CHAIN_STARTED("background_sync_chain_started"),
    /**
     * Started, completed and failed form one sync lifecycle under a shared prefix.
     */
    ROUTE_CACHE_SYNC_STARTED("route_cache_sync_started"),
    ROUTE_CACHE_SYNC_COMPLETED("route_cache_sync_completed"),
    ROUTE_CACHE_SYNC_FAILED("route_cache_sync_failed"),
    /**
     * These tile maintenance events each log only a completion, with no matching start event.
     */
    TILE_CLEANUP_COMPLETED("tile_cleanup_completed"),
    TILE_CACHE_EVICTION_COMPLETED("tile_cache_eviction_completed"),
    EXPIRED_TILE_REFRESH_COMPLETED("expired_tile_refresh_completed"),
    BACKGROUND_TILE_DOWNLOAD_COMPLETED("background_tile_download_completed"),
    TILES_DOWNLOAD_CLEANUP_COMPLETED("tiles_download_cleanup_completed"),
}
