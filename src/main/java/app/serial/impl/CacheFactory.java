/*
 * Supplies a new, empty SerializerCache each time invoke is called.
 */
package app.serial.impl;

import kotlin.jvm.functions.Function0;

public final class CacheFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new SerializerCache();
    }
}
