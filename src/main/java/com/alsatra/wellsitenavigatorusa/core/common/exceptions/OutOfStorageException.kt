/*
 * An IOException subtype for low storage, so IOException handlers catch it.
 */
package com.alsatra.wellsitenavigatorusa.core.common.exceptions

import java.io.IOException

class OutOfStorageException(
    message: String = "Insufficient storage space available",
    cause: Throwable? = null,
) : IOException(message, cause)
