/*
 * Holds an app purchase's plan, prices, currency and untyped expiration date.
 */
package app.graphql

data class App(
    val plan: Plan,
    val price: Double,
    val priceUsd: Double,
    val priceCurrency: String,
    val expirationDate: Any?,
)
