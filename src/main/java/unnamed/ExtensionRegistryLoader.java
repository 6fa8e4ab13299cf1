/*
 * Loading this class fills ExtensionRegistryLite.a once, using double-checked locking on the
 * ExtensionRegistryLite class.
 */
package unnamed;

public final class ExtensionRegistryLoader implements ExtensionRegistryAware {
   static {
      if (ExtensionRegistryLite.a == null) {
         synchronized (ExtensionRegistryLite.class) {
            if (ExtensionRegistryLite.a == null) {
               ExtensionRegistryLite registry = null;
               Class registryClass = ProtobufExtensionRegistryLoader.extensionRegistryClass;
               if (registryClass != null) {
                  try {
                     // Reflectively calls the static getEmptyRegistry of the configured class; any
                     // exception leaves registry null, so the code falls back to
                     // ExtensionRegistryLite.b.
                     registry = (ExtensionRegistryLite) registryClass.getDeclaredMethod("getEmptyRegistry").invoke((Object) null);
                  } catch (Exception ignored) {
                  }
               }

               if (registry == null) {
                  registry = ExtensionRegistryLite.b;
               }

               ExtensionRegistryLite.a = registry;
            }
         }
      }

   }
}
