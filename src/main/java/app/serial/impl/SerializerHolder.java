/*
 * Wraps a single KotlinType serializer in a final field set at construction.
 */
package app.serial.impl;

import app.serial.core.KotlinType;

public final class SerializerHolder {
    public final KotlinType serializer;

    public SerializerHolder(KotlinType serializer) {
        this.serializer = serializer;
    }
}
