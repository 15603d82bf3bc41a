/*
 * Declares a final class with no fields, methods or behavior.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo;

public final class TaldeZoDefaults {
}
