/*
 * Holds one plan's display data with its optional monthly and annual RevenueCat packages, credits
 * and free months.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.subscription

import com.revenuecat.purchases.Package

data class MySubscription(
    val id: String,
    val title : String,
    val description : String,
    val isStripe : Boolean,
    val monthly: Package?,
    val annual: Package?,
    val businessSubscription: Boolean,
    val credits: Int,
    val freeMonths: Int
)
