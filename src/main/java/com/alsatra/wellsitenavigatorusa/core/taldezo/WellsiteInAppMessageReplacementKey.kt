/*
 * Each entry holds the literal double-brace token for one price-increase value, for example
 * {{price_increase_plan_name}}.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo

/**
 * Replacement keys for in-app message text
 */
enum class WellsiteInAppMessageReplacementKey(val pattern: String) {
    PRICE_INCREASE_EFFECTIVE_DATE("{{price_increase_effective_date}}"),
    PRICE_INCREASE_PLAN_NAME("{{price_increase_plan_name}}"),
    PRICE_INCREASE_CURRENT_PRICE("{{price_increase_current_price}}"),
    PRICE_INCREASE_NEW_PRICE("{{price_increase_new_price}}")
}
