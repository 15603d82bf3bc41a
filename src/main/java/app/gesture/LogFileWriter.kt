/*
 * Appends log lines to a file from coroutines, keeping the file bounded. enqueueWrite queues a
 * line and, under a mutex, drains the queue by appending each line and then checking the size.
 * Once the file reaches 1,000,000 bytes it is rewritten with only its last 250 lines. Errors are
 * printed, never thrown.
 */
package app.gesture

import dispatch.IoDispatcher
import java.io.File
import java.io.IOException
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LogFileWriter(
    private val debugLogFile: File,
    private val ioDispatcher: IoDispatcher,

    ) {
    var flushing = false

    private val writeMutex = Mutex()

    private val pendingLines = LinkedList<String>()

    /**
     * createNewFile leaves an existing file as it is, so earlier logs survive a new instance.
     */
    init {
        try {
            debugLogFile.parentFile?.mkdirs()
            debugLogFile.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun flushPendingLogs() {
        try {
            while (pendingLines.isNotEmpty()) {
                val line = pendingLines.poll()
                // The inner catch makes a failed line get dropped while the rest of the queue
                // still drains.
                try {
                    debugLogFile.appendText("$line\n")
                    // Trimming is checked after every line; a file at 1,000,050 bytes after an
                    // append is cut to its last 250 lines right away.
                    trimLogFile()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Once the file reaches the size limit, only its last lines are kept
    private fun trimLogFile() {
        try {
            if (debugLogFile.length() < 1_000_000) return


            val maxLines = 250
            // Kept in the same directory so renameTo moves it within one filesystem.
            val tempFile = File(debugLogFile.parent, "temp_${debugLogFile.name}")


            try {
                // Copies the last 250 lines to a temp file beside the log, then swaps it in, so
                // the oldest lines before them are discarded.
                debugLogFile.bufferedReader().useLines { lines ->
                    tempFile.bufferedWriter().use { writer ->
                        lines.toList().takeLast(maxLines).forEach {
                            writer.write(it)
                            writer.newLine()
                        }
                    }
                }


                // If the delete fails, the original stays and the temp file is left behind; if the
                // rename then fails, the kept lines exist only in the temp file.
                if (!debugLogFile.delete()) throw IOException("Failed to delete original file")
                if (!tempFile.renameTo(debugLogFile)) throw IOException("Failed to rename temp file")


            } catch (e: Exception) {
                e.printStackTrace()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun enqueueWrite(logMessage: String) {


        // Each call launches its own coroutine, so the caller returns before the line reaches the
        // disk.
        CoroutineScope(ioDispatcher).launch {
            writeMutex.withLock {
                pendingLines.add(logMessage)
                // Since this body holds writeMutex, only one coroutine drains the queue at a time.
                if (!flushing) {
                    flushing = true
                    flushPendingLogs()
                    flushing = false
                }
            }
        }
    }

}
