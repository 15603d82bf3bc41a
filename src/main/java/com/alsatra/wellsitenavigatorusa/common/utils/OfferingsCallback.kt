/*
 * Function object whose constructor sets kind. The UserType constructor sets kind 0, which turns
 * RevenueCat Offerings into the shared subscription map and then passes them on. The String
 * constructor sets kind 1, which runs an UPDATE on the favorites table through a given SQLite
 * connection. Both kinds read the same fields in different ways.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.sqlite.SQLiteConnection
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.Offerings
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.toMySubscriptionMap
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType

class OfferingsCallback private constructor(
    private val kind: Int,
    private val intArg: Int,
    private val flag: Boolean,
    private val otherIntArg: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : (Any?) -> Any? {

    constructor(intArg: Int, otherIntArg: Int, firstArg: String?, secondArg: String, flag: Boolean) :
        this(1, intArg, flag, otherIntArg, firstArg, secondArg)

    constructor(intArg: Int, userType: UserType, flag: Boolean, otherIntArg: Int, onResult: ((Offerings) -> Unit)?) :
        this(0, intArg, flag, otherIntArg, userType, onResult)

    override fun invoke(p1: Any?): Any? {
        if (kind == 0) {
            val offerings = p1 as Offerings
            val all = offerings.all
            val num_of_shared_users = intArg
            val userType = firstArg as UserType
            val businessOfferings =
                all.toMySubscriptionMap(num_of_shared_users, userType, flag, otherIntArg)

            FirebaseCrashlytics.getInstance().log("Number of subscriptions received from Revenue Cat - ${businessOfferings.size} ")

            // The shared map is replaced before onResult is called, so the callback runs after the
            // new map is in place.
            mySubscriptionMap = businessOfferings
            (secondArg as ((Offerings) -> Unit)?)?.invoke(offerings)
        } else {
            val androidPlatform = p1 as SQLiteConnection
            val sql = "UPDATE favorites\n                SET nickname = ?,\n                status = ?,\n                mainFolder = ?,\n                color = ?\n                WHERE markerId = ?\n        "
            val statement = androidPlatform.prepare(sql)
            // Parameters are bound by 1-based position: nickname from firstArg (null allowed),
            // status from intArg, mainFolder as 1 or 0 from flag, color from secondArg, and the
            // markerId filter from otherIntArg.
            try {
                val path = firstArg as String?
                if (path == null) statement.bindNull(1) else statement.bindText(1, path)
                statement.bindInt(2, intArg)
                statement.bindInt(3, if (flag) 1 else 0)
                statement.bindText(4, secondArg as String)
                statement.bindInt(5, otherIntArg)
                statement.step()
            } finally {
                // Closing in finally releases the statement even if binding or step throws.
                statement.close()
            }
        }
        return Unit
    }
}
