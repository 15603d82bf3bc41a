/*
 * Marker annotation with no members, kept at runtime for reflective inspection.
 */
package app.serial.impl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExperimentalMarker {
}
