/*
 * Turns RevenueCat offerings into MySubscription entries under the same keys as the input map.
 * toMySubscriptionMap builds product ids from the user type, frac flag and seat count, then passes
 * them to toMySubscription for each offering, which looks up the matching packages.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.subscription

import com.revenuecat.purchases.Offering
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType

fun Offering.toMySubscription(monthlyId: String, annualId : String, credits: Int,freeMonths: Int): MySubscription {
    // find returns the first package whose product id matches, or null, so an offering without
    // that product leaves that period null.
    val monthly = availablePackages.find { monthlyId.equals(it.product.id) }
    val annual = availablePackages.find { annualId.equals(it.product.id) }
    return MySubscription(
        id = identifier,
        title = identifier,
        description = serverDescription,
        monthly = monthly,
        annual = annual,
        businessSubscription = false,
        isStripe = false,
        credits = credits,
        freeMonths = freeMonths
    )
}

fun Map<String, Offering>.toMySubscriptionMap(
    seats: Int?,
    userType: UserType,
    fracUser: Boolean,
    freeMonths: Int): Map<String, MySubscription> {
    val output = mutableMapOf<String, MySubscription>()
    var postfix: String? = ".ultimate"
    var quantityPostfix: String? = null

    // Maps each user type to the product id segment, and NEW drops the segment entirely.
    when (userType) {
        UserType.NEW -> postfix = null
        UserType.LEGACY_ULTIMATE -> postfix = "legacy.ultimate"
        UserType.LEGACY_UNLIMITED -> postfix = "legacy.ultimate"
        UserType.LEGACY_UNLIMITED_IOS -> postfix = "legacy.ultimate"
        UserType.LEGACY_USA -> postfix = "legacy"
        UserType.LEGACY_ND ->  postfix = "legacy.nd"
        UserType.LEGACY_TX ->  postfix = "legacy.tx"
    }
    if(fracUser && userType == UserType.LEGACY_USA) {
        seats?.let {
            // zero seats adds no quantity suffix; anything outside 1..10 falls back to 10
            if (it != 0) {
                quantityPostfix = if(it in 1..10) "${it}m" else "10m"
            }
        }
    }

    // Example: a LEGACY_USA frac user with 3 seats gets
    // "com.wellsitenavigator.android.standard.monthly.legacy:p1m.3m", with the seat suffix placed
    // after the ":p1m" part.
    var monthlyId = "com.wellsitenavigator.android.standard.monthly${postfix?.let{".$postfix"} ?: ""}:p1m"
    var annualId = "com.wellsitenavigator.android.standard.annual${postfix?.let{".$postfix"} ?: ""}:p1y"
    monthlyId += quantityPostfix?.let{".$it"} ?: ""
    annualId += quantityPostfix?.let{".$it"} ?: ""
    // Once the "Permian Frac Sites Plan" key is reached, both ids are reassigned to the fixed frac
    // products.
    keys.forEach { key ->
        if(key == "Permian Frac Sites Plan") {
            monthlyId = "com.wellsitenavigator.android.frac.monthly:p1m"
            annualId = "com.wellsitenavigator.android.frac.annual:p1y"
        }
        // Credits carry the seat count only for frac users with a known seat count, and are 0
        // otherwise.
        output[key] = getValue(key).toMySubscription(monthlyId = monthlyId, annualId = annualId, credits=if(fracUser && seats != null) seats else 0, freeMonths = freeMonths)
    }
    return  output
}
