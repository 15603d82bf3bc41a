/*
 * A compile-time constant String, so code that references it inlines its value at compilation.
 */
package app.version;

public final class SdkVersion {
    public static final String VERSION = "7.1.1";
}
