/*
 * Function0 that computes one lazily derived value of a SetVoiceCommandStateAction, chosen by
 * mode: its child serializers, the descriptors of its type-parameter serializers, or a hash code.
 */
package app.serial.impl;

import app.serial.core.KotlinType;
import app.serial.descriptor.Descriptor;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyInitializer implements Function0 {
    public final int mode;
    public final SetVoiceCommandStateAction owner;

    public LazyInitializer(SetVoiceCommandStateAction serializerBuilder, int i) {
        this.mode = i;
        this.owner = serializerBuilder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        SetVoiceCommandStateAction serializerBuilder = this.owner;
        switch (i) {
            case 0:
                ComplexSerializer serializer = serializerBuilder.serializer;
                KotlinType[] serializers;
                // A null serializer and a null childSerializers result both fall back to the
                // shared empty array, so this mode never returns null.
                if (serializer != null && (serializers = serializer.childSerializers()) != null) {
                    return serializers;
                }
                return SerializationHelper.EMPTY_SERIALIZERS;
            case 1:
                ComplexSerializer serializer2 = serializerBuilder.serializer;
                KotlinType[] serializers2 = serializer2 == null ? null : serializer2.typeParametersSerializers();
                ArrayList arrayList = null;
                // When the serializer is null, the list stays null and toDescriptorArray receives
                // null.
                if (serializers2 != null) {
                    arrayList = new ArrayList(serializers2.length);
                    for (KotlinType kotlinType : serializers2) {
                        arrayList.add(kotlinType.getDescriptor());
                    }
                }
                return SerializationHelper.toDescriptorArray(arrayList);
            default:
                // Any mode other than 0 or 1 lands here; reading typeParameterDescriptors through
                // Lazy.getValue forces that lazy value before hashing.
                return SerializationHelper.computeHashCode(serializerBuilder, (Descriptor[]) ((Lazy) serializerBuilder.typeParameterDescriptors).getValue());
        }
    }
}
