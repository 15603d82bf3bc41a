package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.work.impl.model.c_2
import com.google.firebase.crashlytics.internal.common.i_2

class DradeToStore(
    val database: RoomDatabase
) {
    val converters = i_2(14, 0.toByte())

    val updateAdapter = SimpleUpdateAdapter(3)

    val insertAdapter = c_2(ConvertingInsertAdapter(this, 3), ConvertingUpdateAdapter(this, 3))
}
