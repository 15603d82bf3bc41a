/*
 * Runs one of three deferred jobs, chosen by kind, against target. Kind 0 calls b on a U_2 with
 * argument. Kind 1 checks and sends a ping on an HTTP/2 connection. Any other kind does the same
 * for a web socket. Each kind casts target to its own type, so kind and target must match. The
 * ping jobs return argument, except that the HTTP/2 job returns -1 once it has failed the
 * connection.
 */
package app.task

import androidx.compose.ui.graphics.U_2
import kotlin.jvm.functions.Function0
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.ByteString

class BackgroundTask(@JvmField val kind: Int, @JvmField val argument: Long, @JvmField val target: Any?) :
    Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> (target as U_2).b(argument)
        1 -> {
            val value = target as Http2Connection
            var packedValue = argument
            // a pong still missing for an earlier ping fails the connection
            val missingPong = synchronized(value) {
                // m and l are read and l is incremented under the connection's lock, so the check
                // and the increment happen together. When m is below l, a pong counts as missing.
                if (value.m < value.l) {
                    true
                } else {
                    value.l = value.l + 1L
                    false
                }
            }
            if (missingPong) {
                val errorCode = ErrorCode.PROTOCOL_ERROR
                value.e(errorCode, errorCode, null)
                packedValue = -1L
            } else {
                try {
                    // G is called outside the lock. An IOException here also fails the connection
                    // with PROTOCOL_ERROR, but the return value stays argument rather than -1.
                    value.x.G(1, 0, false)
                } catch (e: IOException) {
                    val errorCode = ErrorCode.PROTOCOL_ERROR
                    value.e(errorCode, errorCode, e)
                }
            }
            packedValue
        }
        else -> {
            val value = target as RealWebSocket
            val packedValue = argument
            var failedPing = -1
            // The writer, v and w are handled under the socket's lock. When u is set, nothing is
            // taken or sent. Otherwise, if a writer exists, failedPing takes v when w was already
            // set, and then v is incremented and w is set.
            val writer: WebSocketWriter? = synchronized(value) {
                if (value.u) {
                    null
                } else {
                    val currentWriter = value.k
                    if (currentWriter != null) {
                        failedPing = if (value.w) value.v else -1
                        value.v++
                        value.w = true
                    }
                    currentWriter
                }
            }
            if (writer != null) {
                // A failedPing other than -1 means an earlier ping got no pong, so the socket is
                // failed with a timeout message. For example, failedPing 5 reports "after 4
                // successful ping/pongs". Otherwise an empty ping frame is written; opcode 9 is
                // the ping opcode in the WebSocket protocol.
                if (failedPing != -1) {
                    RealWebSocket.j(
                        value,
                        SocketTimeoutException("sent ping but didn't receive pong within ${value.c}ms (after ${failedPing - 1} successful ping/pongs)"),
                        null,
                        2
                    )
                } else {
                    try {
                        writer.e(ByteString.EMPTY, 9)
                    } catch (e: IOException) {
                        RealWebSocket.j(value, e, null, 2)
                    }
                }
            }
            // argument is returned unchanged whether the ping was sent, failed, or skipped.
            packedValue
        }
    }
}
