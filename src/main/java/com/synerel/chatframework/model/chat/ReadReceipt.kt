/*
 * Pairs a user id with the read time, which is marked as a Firestore server timestamp.
 */
package com.synerel.chatframework.model.chat

import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class ReadReceipt(
    val userId: String,

    @field:ServerTimestamp
    val timestamp: Date
)
