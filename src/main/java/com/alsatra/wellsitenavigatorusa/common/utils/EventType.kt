/*
 * Lists the analytics events the app can report, each paired with a fixed name string. Most names
 * are snake_case forms of the constant, but several differ. SIGN_IN_FORGET_PASSWORD_PRESSED
 * carries "forgot", UPDATE_TO_ANNUAL_SAVE carries "update_to_annual_pressed_save", and the
 * ANALYTICS_ group drops its prefix.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

/**
 * eventName is separate from the constant's name, so renaming a constant leaves eventName
 * unchanged, and anything that reads name instead of eventName sees the constant.
 */
enum class EventType(val eventName: String) {

    LOGIN("login"),

    SIGN_IN_SIGN_IN_PRESSED("sign_in_sign_in_pressed"),
    SIGN_IN_FORGET_PASSWORD_PRESSED("sign_in_forgot_password_pressed"),
    SIGN_IN_FACEBOOK("sign_in_facebook"),
    SIGN_IN_GOOGLE("sign_in_google"),
    SIGN_IN_SSO("sign_in_sso"),
    SIGN_IN_SIGN_UP_PRESSED("sign_in_sign_up_pressed"),

    /**
     * This is the only camelCase name in the list; every other name is snake_case.
     */
    SIGN_UP("signUp"),

    SIGN_UP_FACEBOOK("sign_up_facebook"),
    SIGN_UP_GOOGLE("sign_up_google"),
    SIGN_UP_CREATE_PRESSED("sign_up_create_pressed"),
    SIGN_UP_START_FREE_TRIAL_PRESSED("sign_up_start_free_trial_pressed"),
    SIGN_UP_LOG_IN_PRESSED("sign_up_log_in_pressed"),

    MAP_STYLE_SWITCH("map_style_switch"),
    MAP_TYPE_SWITCH("map_type_switch"),
    MAP_LAYER_SWITCH("map_layer_switch"),
    ROUTE_TO("route_to"),

    MAP_TAB("map_tab"),
    SEARCH_TAB("search_tab"),
    FAVORITES_TAB("favorites_tab"),
    PINS_TAB("pins_tab"),
    CHAT_TAB("chat_tab"),
    ROUTE_LIST_TAB("route_list_tab"),

    SHARE_LOCATION("share_location"),
    SHARE_FOLDER("share_folder"),
    SHARE_PIN("share_pin"),

    LAYER_DOWNLOAD("layer_download"),

    ADD_ENTRANCE("add_entrance"),

    USER_SUBSCRIBED("user_subscribed"),
    USER_SHOWN_UPDATE_TO_ANNUAL("user_shown_update_to_annual"),

    UPDATE_TO_ANNUAL_SAVE("update_to_annual_pressed_save"),
    UPDATE_TO_ANNUAL_PRESSED_NO("update_to_annual_pressed_no"),
    UPDATE_TO_ANNUAL_BOUGHT_ANNUAL("update_to_annual_bought_annual"),
    UPDATE_TO_ANNUAL_PRESSED_SAVE_DONT_BUY("update_to_annual_pressed_save_dont_buy"),

    /**
     * The ANALYTICS_ prefix is not part of any eventName in this group. For example,
     * ANALYTICS_PURCHASE_ERROR carries "purchase_error".
     */
    ANALYTICS_CREATING_PURCHASE_PARAMS_WITH_SUB_ID("creating_purchase_params_with_sub_id"),
    ANALYTICS_CREATING_PURCHASE_PARAMS("creating_purchase_params"),
    ANALYTICS_CREATED_PURCHASE_PARAMS("created_purchase_params"),
    ANALYTICS_PURCHASE_ERROR("purchase_error"),

    ANALYTICS_PURCHASE_SUCCESS("purchase_success");

}
