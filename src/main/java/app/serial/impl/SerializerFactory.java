/*
 * Produces an object for a given KClass and an accompanying ArrayList.
 */
package app.serial.impl;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface SerializerFactory {
    Object instantiate(KClass kClass, ArrayList arrayList);
}
