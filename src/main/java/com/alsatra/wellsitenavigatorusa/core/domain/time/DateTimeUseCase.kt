package com.alsatra.wellsitenavigatorusa.core.domain.time

import datetime.DateTimeRepository
import javax.inject.Inject

/**
 * Generic abstraction for date/time conversions.
 */

class DateTimeUseCase @Inject constructor(
    private val dateTimeRepository: DateTimeRepository
) {
    /** The current time in epoch milliseconds. */
    operator fun invoke(): Long = dateTimeRepository.now()

    /** Formats epoch milliseconds with the given pattern. */
    operator fun invoke(millis: Long, pattern: String): String = dateTimeRepository.formatDate(millis, pattern)
}
