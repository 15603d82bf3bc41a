/*
 * Checks once, when the class loads, whether java.lang.ClassValue exists; any failure leaves
 * HAS_CLASS_VALUE false.
 */
package app.serial.impl;

public abstract class ClassValueSupport {
    public static final boolean HAS_CLASS_VALUE;

    static {
        boolean z = false;
        try {
            Class.forName("java.lang.ClassValue");
            z = true;
        } catch (Throwable unused) {
        }
        HAS_CLASS_VALUE = z;
    }
}
