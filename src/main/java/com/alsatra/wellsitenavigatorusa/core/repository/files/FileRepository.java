/*
 * Declares an interface with no methods, so implementers take on no obligations.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.files;

public interface FileRepository {
}
