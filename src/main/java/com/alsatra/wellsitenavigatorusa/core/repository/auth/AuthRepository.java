/*
 * Exposes one shared instance through INSTANCE; the class declares nothing else.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.auth;

public final class AuthRepository {
    public static final AuthRepository INSTANCE = new AuthRepository();
}
