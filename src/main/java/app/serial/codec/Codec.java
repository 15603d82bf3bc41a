/*
 * Reads the elements of a structured value one at a time, each addressed by a descriptor and an
 * element index. It has typed readers for primitives, strings, enums, inline values and nested
 * serializable or nullable elements. endStructure closes the structure, and getSerializersModule
 * returns a SavedStateStore.
 */
package app.serial.codec;

import app.gesture.SavedStateStore;

import app.serial.core.KotlinType;
import app.serial.descriptor.Descriptor;

import app.serial.impl.MessageSuccessCallback;

public interface Codec {
    boolean readBoolean(Descriptor descriptor, int index);

    int readSize(Descriptor descriptor);

    double readDouble(Descriptor descriptor, int index);

    /**
     * The char, float, short and byte readers take a MessageSuccessCallback decoder in place of a
     * descriptor.
     */
    char readChar(MessageSuccessCallback decoder, int index);

    void endStructure(Descriptor descriptor);

    SavedStateStore getSerializersModule();

    float readFloat(MessageSuccessCallback decoder, int index);

    Object decodeSerializableElement(Descriptor descriptor, int index, KotlinType deserializer, Object previousValue);

    Object decodeNullableElement(Descriptor descriptor, int index, KotlinType deserializer, Object previousValue);

    long readLong(Descriptor descriptor, int index);

    AddAudioToNoteAction decodeInline(MessageSuccessCallback decoder, int index);

    int decodeEnumElement(Descriptor descriptor, int index);

    String readString(Descriptor descriptor, int index);

    short readShort(MessageSuccessCallback decoder, int index);

    byte readByte(MessageSuccessCallback decoder, int index);
}
