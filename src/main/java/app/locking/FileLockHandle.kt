/*
 * Gives each handle the single ReentrantLock kept for its file name in a companion map, creating
 * it on first request while holding the lruCache monitor. When lockFileRequired is set, the handle
 * also gets a LockFile whose lockFilename comes from N_2.k with the filename and ".lck".
 */
package app.locking

import androidx.compose.animation.N_2
import com.google.android.gms.measurement.internal.y_2
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import lockfile.LockFile

class FileLockHandle internal constructor(filename: String, lockFileRequired: Boolean) {
    companion object {
        private val lruCache = y_2(24)
        private val locks = LinkedHashMap<String, ReentrantLock>()
    }

    internal val lock: ReentrantLock
    internal val lockFile: LockFile?

    init {
        // One in-process lock per file name, shared by all handles.
        lock = synchronized(lruCache) {
            locks.getOrPut(filename) { ReentrantLock() }
        }

        lockFile = if (lockFileRequired) LockFile().apply { lockFilename = N_2.k(filename, ".lck") }
        else null
    }
}
