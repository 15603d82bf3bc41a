/*
 * Lists the five status values a LocalDradeTo entry can take.
 */
package com.alsatra.wellsitenavigatorusa.core.database.entities

enum class LocalDradeToStatus {
    DRAFT,
    CREATED,
    RECORDING,
    PAUSED,
    COMPLETED
}
