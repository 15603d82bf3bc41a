/*
 * Converts a number of seconds into an hours-and-minutes pair by running the repository conversion
 * on the default dispatcher, then unwrapping the result so callers get a plain pair.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.time

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import datetime.DateTimeRepository
import javax.inject.Inject
import app.util.holder.AppResult
import app.util.holder.getOrDefault
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class SecondsToHoursAndMinutesUseCase @Inject constructor(private val dateTimeRepository: DateTimeRepository,private val dispatcherProvider: DefaultDispatcherProvider) {

        // Falls back to zero hours and zero minutes when the conversion fails.
        suspend operator fun invoke(seconds: Int): Pair<Long, Long> {
            // A failure inside this block comes back as a failure result, which getOrDefault below
            // turns into the zero pair.
            return dispatcherProvider.runCatchingOnDefault {
                // The repository's pair is wrapped as a success so the block yields an AppResult.
                AppResult.Success(dateTimeRepository.secondsToHoursAndMinutes(seconds))
            }.getOrDefault(Pair(0L, 0L))
        }

    }
