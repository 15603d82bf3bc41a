/*
 * Holds a user's read-receipt and timestamp dates. fromData reads Firebase Timestamp values under
 * the Keys strings and converts them to Date.
 */
package com.synerel.chatframework.model.user

import com.google.firebase.Timestamp
import java.util.Date

data class UserTimestamps(
    val readReceipt : Date,
    val timestamp : Date
) {

    enum class Keys(val key: String) {

        TIMESTAMP("timestamp"), READ_RECEIPT("read_receipt")
    }

    companion object {

        fun fromData(data : Map<String, Any>) : UserTimestamps? {

            // If either entry is missing or is not a Timestamp, the result is null.
            val readReceipt = data[Keys.READ_RECEIPT.key] as? Timestamp ?: return null
            val timestamp = data[Keys.TIMESTAMP.key] as? Timestamp ?: return null

            return UserTimestamps(
                readReceipt = readReceipt.toDate(),
                timestamp = timestamp.toDate()
            )
        }
    }
}
