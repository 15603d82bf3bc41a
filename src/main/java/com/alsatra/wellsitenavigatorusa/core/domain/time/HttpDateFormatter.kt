package com.alsatra.wellsitenavigatorusa.core.domain.time

import datetime.DateTimeRepository
import javax.inject.Inject

/**
 * Helper for formatting dates in HTTP date format ("EEE, dd MMM yyyy HH:mm:ss 'GMT'").
 */
class HttpDateFormatter @Inject constructor(
    private val dateTimeRepository: DateTimeRepository
) {

    /**
     * Format a timestamp to HTTP date format.
     * 
     * @param timestamp The timestamp in milliseconds
     * @return Formatted HTTP date string, or empty string if formatting fails
     */
    fun format(timestamp: Long): String {
        // The fallback to an empty string on failure, as documented above, depends on the
        // repository, because this method catches nothing itself.
        return dateTimeRepository.formatToHttpDate(timestamp)
    }

    /** Parses an HTTP date header to epoch milliseconds; 0 when it is absent or unreadable. */
    operator fun invoke(httpDate: String): Long = dateTimeRepository.parse(httpDate)
}
