/*
 * Declares an empty final class with no fields or methods.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

public final class CacheDaoHolder {}
