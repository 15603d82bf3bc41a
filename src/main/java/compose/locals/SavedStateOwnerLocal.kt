package compose.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object SavedStateOwnerLocal {
    // Looks up the platform's composition local through reflection. A deprecated accessor,
    // a missing one or any other failure falls back to a local of our own.
    @Suppress("UNCHECKED_CAST")
    val savedStateRegistryOwnerLocal: ProvidableCompositionLocal<Any?> =
        runCatching {
            // The non-null assertion throws if the class has no loader, and runCatching turns that
            // into the fallback local.
            val method = SavedStateOwnerLocal::class.java.classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalSavedStateRegistryOwner")
            // A deprecated accessor yields null here, so the elvis below picks the fallback
            // instead.
            if (method.annotations.any { it is Deprecated })
                null  // a deprecated accessor is not used
            else
                method.invoke(null) as? ProvidableCompositionLocal<Any?>
        }.getOrNull() ?: staticCompositionLocalOf<Any?> { null }
}
