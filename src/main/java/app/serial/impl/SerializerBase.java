/*
 * Empty abstract class with no members, usable only as a common supertype.
 */
package app.serial.impl;

public abstract class SerializerBase {
}
