/*
 * Empty abstract class; subclasses inherit no fields or methods from it.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories;

public abstract class BaseRepository {
}
