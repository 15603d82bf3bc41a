// Stand-in for Mapbox bindgen's Expected, because no registry serves the Mapbox SDKs: a result that holds either an error or a value, as the SDK stand-ins hand them to the app.
package com.mapbox.bindgen

class Expected<E, V> internal constructor(
    private val errorOrNull: E?,
    private val valueOrNull: V?,
    val isValue: Boolean,
) {
    val isError: Boolean get() = !isValue
    val value: V? get() = valueOrNull
    val error: E? get() = errorOrNull

    fun interface Transformer<in T, out R> {
        fun invoke(input: T): R
    }

    fun interface Action<in T> {
        fun run(value: T)
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> fold(errorFun: Transformer<E, R>, valueFun: Transformer<V, R>): R =
        if (isValue) valueFun.invoke(valueOrNull as V) else errorFun.invoke(errorOrNull as E)

    @Suppress("UNCHECKED_CAST")
    fun onError(action: Action<E>): Expected<E, V> {
        if (!isValue) action.run(errorOrNull as E)
        return this
    }
}

object ExpectedFactory {
    @JvmStatic
    fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value, true)

    @JvmStatic
    fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null, false)
}
