/*
 * Looks up the protobuf ExtensionRegistry class once, at class load, and stores null when that
 * class is not on the classpath.
 */
package unnamed;

public abstract class ProtobufExtensionRegistryLoader {
    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> cls;
        try {
            cls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        extensionRegistryClass = cls;
    }
}
