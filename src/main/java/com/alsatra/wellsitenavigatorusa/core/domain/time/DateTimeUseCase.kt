package com.alsatra.wellsitenavigatorusa.core.domain.time

import datetime.DateTimeRepository
import javax.inject.Inject

/**
 * Generic abstraction for date/time conversions.
 */

class DateTimeUseCase @Inject constructor(
    private val dateTimeRepository: DateTimeRepository
) {

    }
