package com.alsatra.wellsitenavigatorusa.core.repository.converter

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.logging.tracing.FirebasePerformanceHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.withContext

/**
 * Compresses and decompresses JSON strings with Java's GZIP streams, recording
 * size metrics for each operation in a Firebase Performance trace.
 *
 * Each call creates its own compression streams.
 *
 * @param dispatcherProvider Dispatcher provider for coroutine dispatchers
 * @param performanceTracing Firebase Performance holder for performance tracking
 */
class JsonCompressorImpl(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val performanceTracing: FirebasePerformanceHolder,
) {

    /**
     * The work runs on the default dispatcher, so callers can invoke this from the main thread;
     * the trace covers encoding, compression and metric recording.
     */
    suspend fun compress(
        json: String,
        compressionContext: String,
    ): ByteArray = withContext(dispatcherProvider.defaultDispatcher) {
        // Trace name is specific to the operation and its context
        val uniqueTraceName = "JsonCompressorImpl-compress-$compressionContext"
        // Each call gets a new trace object, so concurrent calls with the same context do not
        // share start and stop state.
        val trace = performanceTracing.firebasePerformance.newTrace(uniqueTraceName)
        trace.start()

        try {
            val uncompressedBytes = json.toByteArray(Charsets.UTF_8)
            val outputStream = ByteArrayOutputStream()

            // GZIPOutputStream automatically closes when exiting the `use` block
            GZIPOutputStream(outputStream).use { gzipStream ->
                gzipStream.write(uncompressedBytes)
            }

            // This must be read after the use block closes the GZIP stream, because closing writes
            // the final deflate data and the GZIP trailer; reading earlier gives truncated output.
            val compressedBytes = outputStream.toByteArray()

            // Record size metrics on the trace
            trace.putMetric(METRIC_UNCOMPRESSED_SIZE, uncompressedBytes.size.toLong())
            trace.putMetric(METRIC_COMPRESSED_SIZE, compressedBytes.size.toLong())
            // Compressed size as a whole percentage of the input, truncated. For example, 1000
            // bytes compressed to 250 gives 25. An empty string gives an infinite ratio, which
            // toLong turns into Long.MAX_VALUE.
            trace.putMetric(
                METRIC_COMPRESSION_RATIO,
                ((compressedBytes.size.toDouble() / uncompressedBytes.size) * 100).toLong(),
            )

            compressedBytes
        } finally {
            // Stopped in finally so the trace still ends when encoding or compression throws.
            trace.stop()
        }
    }

    suspend fun decompress(
        compressedJson: ByteArray,
        compressionContext: String,
    ): String = withContext(dispatcherProvider.defaultDispatcher) {
        // Trace name is specific to the operation and its context
        val uniqueTraceName = "JsonCompressorImpl-decompress-$compressionContext"
        val trace = performanceTracing.firebasePerformance.newTrace(uniqueTraceName)
        trace.start()

        // Malformed or non-GZIP input throws from GZIPInputStream; the exception propagates after
        // the trace is stopped.
        try {
            // GZIPInputStream automatically closes when exiting the `use` block
            val decompressedBytes = GZIPInputStream(ByteArrayInputStream(compressedJson)).use { gzipStream ->
                gzipStream.readBytes()
            }

            // Record size metrics on the trace
            trace.putMetric(METRIC_COMPRESSED_SIZE, compressedJson.size.toLong())
            trace.putMetric(METRIC_DECOMPRESSED_SIZE, decompressedBytes.size.toLong())
            // Uses the same ratio direction as compress, compressed over decompressed, so values
            // from both operations are comparable. For example, 250 compressed bytes and 1000
            // decompressed bytes give 25.
            trace.putMetric(
                METRIC_COMPRESSION_RATIO,
                ((compressedJson.size.toDouble() / decompressedBytes.size) * 100).toLong(),
            )

            // Decodes as UTF-8 to match the encoding used in compress.
            String(decompressedBytes, Charsets.UTF_8)
        } finally {
            trace.stop()
        }
    }

    companion object {
        // Metric names for size tracking
        private const val METRIC_UNCOMPRESSED_SIZE = "uncompressed_size_bytes"
        private const val METRIC_COMPRESSED_SIZE = "compressed_size_bytes"
        private const val METRIC_COMPRESSION_RATIO = "compression_ratio_percent"
        private const val METRIC_DECOMPRESSED_SIZE = "decompressed_size_bytes"
    }
}
