/*
 * Resolves the KotlinType serializer for a given Kotlin class.
 */
package app.serial.impl;

import app.serial.core.KotlinType;

import kotlin.reflect.KClass;

public interface SerializerLookup {
    KotlinType getSerializer(KClass kClass);
}
