/*
 * Builds an asynchronous Handler for a given Looper through reflection, choosing the method by API
 * level. At class load it also wraps a main-looper handler in a MainDispatcher. The private
 * constructor means the class is only used through its companion.
 */
package app.lifecycle

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainHandlerFactory private constructor() {

    companion object {
        @JvmField
        val reserved: Int = 0

        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * If building the handler throws for any reason, runCatching turns that into a null
         * dispatcher instead of failing the class initializer.
         */
        private val mainDispatcher: MainDispatcher? =
            runCatching { MainDispatcher(createMainHandler(Looper.getMainLooper())) }.getOrNull()

        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            // Handler.createAsync exists from API 28. It is static, so it is invoked with a null
            // receiver.
            return if (Build.VERSION.SDK_INT >= 28) {
                val createAsync = Handler::class.java.getDeclaredMethod(
                    "createAsync", Looper::class.java
                )
                createAsync.invoke(null, looper) as Handler
            } else {
                try {
                    // Below API 28, this looks up the constructor that takes an async flag and
                    // passes true for it.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    )
                    constructor.newInstance(looper, null, true)
                } catch (ignore: NoSuchMethodException) {
                    // If that constructor is missing, this falls back to an ordinary synchronous
                    // Handler. Other reflection errors propagate.
                    Handler(looper)
                }
            }
        }
    }
}
