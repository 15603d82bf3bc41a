/*
 * Exposes one shared instance through INSTANCE; the class declares nothing else.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.inappmessaging;

public final class InAppMessagingRepository {
    public static final InAppMessagingRepository INSTANCE = new InAppMessagingRepository();
}
