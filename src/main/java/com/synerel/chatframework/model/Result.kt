/*
 * Holds an outcome: a Success value, or a Failure with an optional message and cause.
 */
package com.synerel.chatframework.model

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val message: String?, val throwable: Throwable?) : Result<Nothing>()
}
