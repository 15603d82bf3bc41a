package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile

/** The outcome of a tile cache step: a value, or the exception that stopped it. */
sealed interface TileResult<out T>

data class SuccessResult<out T>(val value: T) : TileResult<T>

data class ErrorResult(val exception: Exception) : TileResult<Nothing>

fun Exception.errorResult(): TileResult<Nothing> = ErrorResult(this)
