/*
 * Function object that reads or writes one shared Ref holder, with kind picking the action: kinds
 * 0 and 1 store a value in it, and any other kind checks a key against the Bundle it holds.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.os.Bundle
import com.revenuecat.purchases.CustomerInfo
import kotlin.jvm.internal.Ref

class CustomerInfoCallback(
    private val holder: Ref.ObjectRef<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {

        when (kind) {
            0 -> {
                val customerInfo = p1 as CustomerInfo
                // Stores epoch milliseconds, or null when the request date is null.
                holder.element = customerInfo.requestDate?.time
                return Unit
            }

            1 -> {
                val intent = p1
                holder.element = intent
                return Unit
            }

            else -> {
                val key = p1 as String
                val bundle = holder.element
                return if (bundle != null) {
                    !(bundle as Bundle).containsKey(key)
                } else {
                    // With nothing held yet, every key counts as absent.
                    true
                }
            }
        }
    }
}
