/*
 * Returns bytes allocatable on the default internal volume, querying StorageManager within
 * runOnIO.
 */
package com.alsatra.wellsitenavigatorusa.core.common.storage

import android.content.Context
import android.os.storage.StorageManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

suspend fun getAvailableInternalStorageBytes(context: Context, dispatcherProvider: DefaultDispatcherProvider): Long {
    return dispatcherProvider.runOnIO {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        // Includes cache space the system can reclaim, so may exceed plain free space.
        storageManager.getAllocatableBytes(StorageManager.UUID_DEFAULT)
    }
}
