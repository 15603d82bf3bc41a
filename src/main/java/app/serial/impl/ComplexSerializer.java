/*
 * A serializer that exposes its child serializers; type-parameter serializers default to the
 * shared empty array.
 */
package app.serial.impl;

import app.serial.core.KotlinType;

public interface ComplexSerializer extends KotlinType {
    KotlinType[] childSerializers();

    default KotlinType[] typeParametersSerializers() {
        return SerializationHelper.EMPTY_SERIALIZERS;
    }
}
