package com.alsatra.wellsitenavigatorusa.core.repository.inappmessaging

/**
 * Handed to InAppMessagingRepositoryImpl by the app component; the repository maps the purchased
 * subscription itself.
 */
class InAppMessagingMapper
