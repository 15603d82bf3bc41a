package com.alsatra.wellsitenavigatorusa.core.database.paging;

/**
 * Empty abstract base with no members; subclasses inherit nothing from it.
 */
public abstract class PagingSourceBase {
}
